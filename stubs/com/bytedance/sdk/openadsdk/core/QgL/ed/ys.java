// Stand-in for Pangle's (not served) video surface listener under its R8 name, as app.surface's render views
// call it: the surface or texture was created, changed or destroyed. Only the members they call.
package com.bytedance.sdk.openadsdk.core.QgL.ed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface ys {
    void ZAy(SurfaceHolder holder);

    void ZAy(SurfaceHolder holder, int format, int width, int height);

    void ed(SurfaceHolder holder);

    void ZAy(SurfaceTexture surface, int width, int height);

    boolean ZAy(SurfaceTexture surface);
}
