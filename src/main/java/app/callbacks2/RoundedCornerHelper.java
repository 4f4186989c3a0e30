/*
 * Static wrapper that returns the window's rounded corner at position 2, or null when the insets
 * report none there.
 */
package app.callbacks2;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RoundedCornerHelper {
    public static RoundedCorner getRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }
}
