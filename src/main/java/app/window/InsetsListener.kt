package app.window

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.View

/**
 * Window insets listener that hands the system bar insets to
 * [InsetsAwareActivity.onApplyInsets] and returns the insets unchanged.
 */
class InsetsListener(
    private val activity: InsetsAwareActivity<*>,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = system bars
        val bars = insets.getInsets(7)
        // The same insets object is returned, so this listener leaves them unchanged.
        activity.onApplyInsets(bars)
        return insets
    }
}
