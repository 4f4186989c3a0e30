/*
 * Stateless static pass-through helpers: two record a view's styleable attribute data for
 * inspection through saveAttributeDataForStyleable, and one sets stable insets on a
 * WindowInsets.Builder.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class LayoutCompat {

    public static void saveViewPagerAttributes(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Unlike the view pager helper, which passes 0, this passes a nonzero value in the
        // default-style-attribute slot.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 2130968888, 0);
    }

    /**
     * WindowInsets.Builder exists only from API level 29, so callers need a matching version
     * check.
     */
    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
