/*
 * Static wrappers over platform RenderEffect and WindowInsets calls.
 */
package app.callbacks2;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RenderEffectHelper {
    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        // MIRROR tile mode samples reflected pixels past the edges, so the blurred borders do not
        // fade to transparent.
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.MIRROR);
    }

    public static RoundedCorner getRoundedCorner(WindowInsets insets) {
        // Returns null when the insets report no rounded corner at position 3.
        return insets.getRoundedCorner(3);
    }
}
