/*
 * SurfaceView that reports its surface lifecycle to a weakly held ys listener. Each instance puts
 * a WeakSurfaceCallback proxy in a static list when constructed. setListener registers that proxy
 * with the holder, so the holder reaches the view only through a weak reference, and it also
 * prunes listed proxies whose view has been collected. Surface events arrive through the proxy and
 * are passed on only while the listener is still reachable.
 */
package app.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.QgL.ed.ys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class SurfaceRenderView extends BaseSurfaceView implements SurfaceHolder.Callback, RenderSurface {
    /**
     * Gains one entry for each constructed view and loses entries only when setListener runs and
     * finds proxies whose view is gone.
     */
    public static final ArrayList<WeakSurfaceCallback> liveProxies = new ArrayList<>();
    /**
     * Held weakly, so this view does not keep the listener alive. Callbacks stop once the listener
     * is collected.
     */
    public WeakReference<ys> listener;
    public WeakSurfaceCallback proxy;

    public void setWindowVisibilityChangedListener(WindowVisibilityListener listener) {
    }
    @Override
    public View getView() {
        return this;
    }
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
    @Override
    public final void setSize(int width, int height) {
        // getLayoutParams() is null before the view has a parent, so setSize must follow
        // attachment or it throws NullPointerException.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);
    }
    @Override
    public final void setListener(ys listener) {
        this.listener = new WeakReference<>(listener);
        SurfaceHolder holder = getHolder();
        // TRANSLUCENT pixel format gives the surface an alpha channel.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // Drop proxies whose target view has already been collected
        Iterator<WeakSurfaceCallback> iterator = liveProxies.iterator();
        while (iterator.hasNext()) {
            WeakSurfaceCallback callback = iterator.next();
            if (callback != null) {
                SurfaceHolder.Callback callback2 = (SurfaceHolder.Callback) callback.callbackRef.get();
                if (callback2 == null) {
                    holder.removeCallback(callback);
                    iterator.remove();
                }
            }
        }
        WeakSurfaceCallback callback = this.proxy;
        // The holder gets the proxy, not this view, so it keeps only a weak link back to the view.
        holder.addCallback(callback);
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Both checks are needed because listener stays null until setListener runs, and its
        // referent can be collected at any time.
        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().ZAy(holder, format, width, height);
        }
    }
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().ZAy(holder);
        }
    }
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.listener != null && this.listener.get() != null) {
            this.listener.get().ed(holder);
        }
    }
    public SurfaceRenderView(Context context) {
        super(context);
        // The proxy is created and listed at construction, so it already exists when setListener
        // adds it to the holder.
        this.proxy = new WeakSurfaceCallback(this);
        liveProxies.add(this.proxy);
    }
}
