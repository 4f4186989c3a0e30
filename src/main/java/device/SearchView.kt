package device

import android.app.Activity
import android.graphics.Rect

/**
 * Watches an activity's window for the soft keyboard: [listener] hears when it comes up and when
 * it goes, with the height of the window part left visible.
 */
class SearchView(activity: Activity?) {
    interface KeyboardListener {
        fun onKeyboardHidden(height: Int)
        fun onKeyboardShown()
    }

    var listener: KeyboardListener? = null
    private var shown = false

    init {
        val root = activity?.window?.decorView
        root?.viewTreeObserver?.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            // A keyboard covers more than a sixth of the window; system bars alone cover less.
            val nowShown = root.height - frame.bottom > root.height / 6
            if (nowShown != shown) {
                shown = nowShown
                if (nowShown) listener?.onKeyboardShown() else listener?.onKeyboardHidden(frame.height())
            }
        }
    }
}
