/*
 * Handles the answer from a delete-shortcut confirmation on the web browse screen. On ok it
 * removes the shortcut, adds an empty placeholder when there is room, then refreshes and saves the
 * list. On cancel it clears the selection. Both outcomes log one event naming the close source.
 */
package app.actions

import app.core.AnalyticsLogger
import androidx.core.os.bundleOf

class DeleteNavigationAction(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) : (Any?, Any?) -> Any {

    override fun invoke(objetos: Any?, objetos2: Any?): Any {
        val isOk = objetos as Boolean
        val shortcut = objetos2 as com.dalvevan.samsung.remote.ui.WebBrowseActivity.WebShortcut?
        val activity = activity
        if (isOk) {
            // A null or absent shortcut leaves the list unchanged, but the refresh and save below
            // still run.
            activity.shortcuts.remove(shortcut)
            // Capacity is maxResults plus the default shortcuts, and the last entry must exist
            // because it is read. For example, with maxResults 8 and 4 defaults, 11 entries ending
            // in a real shortcut get one placeholder back to 12. An empty last entry blocks a
            // second one.
            if (activity.shortcuts.size < activity.viewModel.maxResults + activity.defaultShortcuts.size &&
                !com.dalvevan.samsung.remote.ui.WebBrowseActivity.isEmptyShortcut(activity.shortcuts.get(activity.shortcuts.size - 1))
            ) {
                activity.shortcuts.add(com.dalvevan.samsung.remote.ui.WebBrowseActivity.WebShortcut(0, 0, ""))
            }
            activity.refreshShortcuts()
            activity.saveShortcuts()
        } else {
            com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
            activity.clearSelection()
        }
        val closeSource = if (isOk) "ok" else "cancel"
        AnalyticsLogger.logEvent(
            "delete_web_navigation",
            bundleOf(Pair("close_source", closeSource))
        )
        return Unit
    }
}
