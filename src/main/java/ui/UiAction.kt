package ui

import com.dalvevan.samsung.remote.ui.WebBrowseActivity

/**
 * A UI update posted to the main thread. Kind 4 shows the web shortcuts that ActionRunnable
 * loaded (data) in the WebBrowseActivity's shortcut grid.
 */
class UiAction(private val kind: Int, private val target: Any, private val data: Any?) : Runnable {
    override fun run() {
        if (kind == 4) {
            @Suppress("UNCHECKED_CAST")
            (target as WebBrowseActivity).shortcutAdapter.setDatas(data as List<WebBrowseActivity.WebShortcut>)
        }
    }
}
