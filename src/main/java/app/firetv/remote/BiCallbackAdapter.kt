/*
 * Serves as a two-argument callback whose behavior depends on kind: kind 0 reports a token-check
 * HTTP result to a TokenCheckCallback, and any other kind adds a web shortcut to a
 * WebBrowseActivity, then refreshes and saves its list. The target field holds the callback or
 * activity that the chosen branch casts to, so kind and target must match when the adapter is
 * built, or the cast throws.
 */
package app.firetv.remote

import android.util.Log
import androidx.core.os.bundleOf
import app.core.AnalyticsLogger
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import okhttp3.Response
import java.io.IOException

class BiCallbackAdapter constructor(val target: Any?, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind){
            0 -> {
                val resp = p1 as Response?
                val e = p2 as IOException?

                val callback = target as TokenCheckCallback
                // A null response is reported as a failure with code -1, and the accompanying
                // IOException is logged.
                if (resp == null) {
                    Log.e("HttpsRemoteController", "checkToken failed!", e)
                    callback(false, -1)
                } else {
                    val code = resp.code
                    callback(resp.isSuccessful, code)
                    // The response is closed only after the callback has read its success flag and
                    // status code.
                    resp.close()
                }
            }
            else -> {
                val create = p1 as Boolean
                val item = p2 as WebBrowseActivity.WebShortcut?

                val code = WebBrowseActivity.NONE_CODE
                if (item != null) {
                    val activity = target as WebBrowseActivity
                    if (create) {
                        // Shortcuts are added only when the list already holds more than the
                        // defaults and no more than maxResults beyond them; with 4 defaults and
                        // maxResults 8, list sizes 5 through 12 qualify.
                        if (activity.shortcuts.size > activity.defaultShortcuts.size && activity.shortcuts.size <= activity.viewModel.maxResults + activity.defaultShortcuts.size) {
                            // Analytics receives at most the first 100 characters of the URL.
                            val shortUrl = if (item.url.length > 100) item.url.substring(0, 100) else item.url
                            val bundle = bundleOf("adds_url" to shortUrl)
                            AnalyticsLogger.logEvent("add_web_navigation", bundle)
                            // At exactly the cap (12 in that example), the max event is logged and
                            // the last entry is removed if it is an empty shortcut.
                            if (activity.shortcuts.size == activity.viewModel.maxResults + activity.defaultShortcuts.size) {
                                AnalyticsLogger.logEvent("add_web_navigation_max", null)
                                val last = activity.shortcuts[activity.shortcuts.size-1]
                                if(WebBrowseActivity.isEmptyShortcut(last)) activity.shortcuts.remove(last)
                            }
                            // New items are inserted right after the default shortcuts, at index
                            // defaultShortcuts.size.
                            activity.shortcuts.add(activity.defaultShortcuts.size, item)
                        }
                    }

                    // refreshShortcuts runs only when clearSelection returns false; saving happens
                    // either way, and also when create is false.
                    if (!activity.clearSelection()) activity.refreshShortcuts()

                    activity.saveShortcuts()
                }
            }
        }

        // Both branches return Unit, and a null item in the shortcut branch changes nothing.
        return Unit
    }
}
