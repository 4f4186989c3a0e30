package app.task

import com.dalvevan.samsung.remote.ui.MainActivity

/**
 * Shows MainActivity's loading overlay before the mirror interstitial (kind 2); the overlay runs
 * the show it is handed once its wait is over.
 */
class MirrorPermissionHandler(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(show: Any?): Any? {
        val loading = activity.lazyDialog.value
        activity.lifecycle.addObserver(loading)
        @Suppress("UNCHECKED_CAST")
        loading.setVisible(true, show as () -> Any?)
        return Unit
    }
}
