package ads.internal

import android.util.Log

/**
 * Kind 2: the open-ad landing dialog went away. The ad show it posted checks the dialog's activity
 * itself, so nothing is left to undo.
 */
class DismissHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
        Log.d("DismissHandler", "open ad landing dialog dismissed")
    }
}
