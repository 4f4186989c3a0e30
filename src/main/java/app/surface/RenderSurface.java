/*
 * Shared contract for the SurfaceView and TextureView render views, so callers can size, show,
 * hide and attach a ys listener to either one the same way.
 */
package app.surface;

import android.view.SurfaceHolder;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.QgL.ed.ys;

public interface RenderSurface {
    View getView();
    SurfaceHolder getHolder();
    void setListener(ys listener);
    void setSize(int width, int height);
    void setVisibility(int visibility);
    /**
     * Empty type; both implementations accept it in setWindowVisibilityChangedListener and ignore
     * it.
     */
    public interface WindowVisibilityListener {

    }
}
