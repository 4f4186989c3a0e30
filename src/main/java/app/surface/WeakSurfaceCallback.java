/*
 * Each SurfaceRenderView creates one instance and hands it, not itself, to its SurfaceHolder.
 * Every callback method reads the reference once and silently drops the event when the view has
 * been collected. SurfaceRenderView.setListener checks for a cleared referent to find stale
 * instances and remove them.
 */
package app.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

// Forwards surface callbacks to a weakly held target so the holder does not keep the view alive.
public final class WeakSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Typed as a general Callback, though the constructor accepts only a SurfaceRenderView.
     */
    public final WeakReference<SurfaceHolder.Callback> callbackRef;

    public WeakSurfaceCallback(SurfaceRenderView renderView) {
        super();
        this.callbackRef = new java.lang.ref.WeakReference<>(renderView);
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The referent is read into a local once, so it cannot be cleared between the null check
        // and the call.
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
