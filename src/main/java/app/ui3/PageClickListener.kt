/*
 * Sends a click to the photo player's back dispatcher, so registered back callbacks run just as
 * for the system back key.
 */
package app.ui3

import android.view.View
import com.dalvevan.samsung.remote.ui.CastImageActivity

/** Kind 2: the photo player's back arrow. */
class PageClickListener(private val activity: CastImageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
