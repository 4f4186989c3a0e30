/*
 * Plain SurfaceView subclass with only a context constructor, used as the base of
 * SurfaceRenderView.
 */
package app.surface;

import android.content.Context;
import android.view.SurfaceView;

public class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(Context context) {
        super(context);
    }
}
