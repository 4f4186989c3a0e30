/*
 * TextureView form of RenderSurface that registers itself as its own SurfaceTextureListener once
 * setListener is called. It forwards texture availability and destruction to a strongly held ys
 * listener. It has no SurfaceHolder, and it ignores texture size and update events.
 */
package app.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.QgL.ed.ys;

public final class TextureRenderView extends TextureView implements TextureView.SurfaceTextureListener, RenderSurface {
    public ys listener;

    @Override
    public SurfaceHolder getHolder() {
        // Callers going through RenderSurface must handle null here, because this view draws to a
        // SurfaceTexture rather than a holder.
        return null;
    }
    public void setWindowVisibilityChangedListener(RenderSurface.WindowVisibilityListener listener) {
    }
    @Override
    public View getView() {
        return this;
    }
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    @Override
    public final void onDetachedFromWindow() {
        // Any Throwable from the superclass detach is caught and dropped, so detaching never
        // throws out of this view.
        try {
            super.onDetachedFromWindow();
        } catch (Throwable e) {
        }
    }
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.listener != null) {
            this.listener.ZAy(surface, width, height);
        }
    }
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Without a listener it returns false, which tells TextureView not to release the
        // SurfaceTexture itself.
        if (this.listener == null) {
            return false;
        }
        // The listener's answer decides who releases the SurfaceTexture: true lets TextureView
        // release it, and false leaves release to the listener.
        return this.listener.ZAy(surface);
    }
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
    @Override
    public final void setSize(int width, int height) {
        // As in SurfaceRenderView, getLayoutParams() is null until the view has a parent, so
        // calling this earlier throws NullPointerException.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);
    }
    @Override
    public final void setListener(ys listener) {
        this.listener = listener;
        // Registration happens here rather than in the constructor, so no texture callbacks reach
        // this view before a listener is set.
        setSurfaceTextureListener(this);
    }
    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
