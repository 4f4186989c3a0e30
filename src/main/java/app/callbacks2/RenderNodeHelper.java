/*
 * Static wrapper that applies a RenderEffect to a RenderNode. Passing null clears any effect set
 * earlier.
 */
package app.callbacks2;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setRenderEffect(RenderNode renderNode, RenderEffect effect) {
        renderNode.setRenderEffect(effect);
    }
}
