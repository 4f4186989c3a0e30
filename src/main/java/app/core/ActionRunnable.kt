/*
 * Performs one small action on target, chosen by kind. Kind 0 saves device data, 1 sets an
 * AtomicBoolean, 2 starts a v_2 thread for a listener's service, and 3 starts a pairing countdown
 * timer. Kinds 4 to 7 hand target to static calls, 8 lowers a playback session's volume, and any
 * other kind loads cached web shortcuts for WebBrowseActivity and posts a copy to the UI.
 */
package app.core

import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager
import com.connectsdk.service.PairingCountDownTimer
import com.connectsdk.service.PlayMediaResponseListener
import com.connectsdk.service.TizenBaseService
import com.connectsdk.service.v_2
import com.google.gson.reflect.TypeToken
import com.inmobi.media.K0_2
import com.inmobi.media.S0_2
import com.inmobi.media.l9
import com.inmobi.media.o6_2
import app.connect.PlaybackManager
import ui.UiAction
import device.JsonUtils
import device.MainThreadExecutor
import java.util.concurrent.atomic.AtomicBoolean

class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> PrivateDeviceSearchManager.saveDevice(target as PrivateDeviceSearchManager.DeviceData)
            1 -> (target as AtomicBoolean).set(true)
            2 -> {
                val service = (target as PlayMediaResponseListener).service
                // A thread is started only while service.d is null. Once stored, later runs leave
                // it alone.
                if (service.d == null) {
                    val thread = v_2(service)
                    thread.start()
                    service.d = thread
                }
            }
            3 -> {
                val remoteService = target as TizenBaseService
                val timer = PairingCountDownTimer(remoteService)
                // The timer is stored as the service's helper before it starts.
                remoteService.helper = timer
                timer.start()
            }
            4 -> K0_2.b(target as S0_2)
            5 -> com.inmobi.media.b_2.b(target as com.inmobi.media.b_2)
            6 -> l9.b(target as l9)
            7 -> o6_2.A(target as o6_2)
            8 -> {
                val sessionId = target as String
                // An unknown session id, or a session without volume control, does nothing;
                // volumeDown gets no listener.
                val session = PlaybackManager.sessionsById[sessionId]
                session?.volumeControl?.volumeDown(null)
            }
            else -> {
                val activity = target as WebBrowseActivity
                val webShortcuts = activity.shortcuts
                try {
                    val spUtils = PrefsHelper.spUtils
                    // A missing value is treated as an empty cache, which skips parsing.
                    val cache = spUtils.prefs.getString("SP_WEB_SHORTCUT_CACHE_KEY", "") ?: ""
                    if (cache.length > 0) {
                        var cachedShortcuts: List<WebBrowseActivity.WebShortcut>? = null
                        try {
                            val listType = object : TypeToken<List<WebBrowseActivity.WebShortcut>>() {}.type
                            // A parse failure is logged and leaves cachedShortcuts null, so
                            // nothing is added.
                            cachedShortcuts = JsonUtils.gson.fromJson<List<WebBrowseActivity.WebShortcut>>(cache, listType)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (cachedShortcuts != null) {
                            for (shortcut in cachedShortcuts) {
                                // Shortcuts without a custom name get an empty one.
                                if (shortcut.customName == null) {
                                    shortcut.customName = ""
                                }
                            }
                            // Cached shortcuts are appended after whatever activity.shortcuts
                            // already holds.
                            webShortcuts.addAll(cachedShortcuts)
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                // an empty entry is appended while there is still room for another shortcut
                if (webShortcuts.size < activity.viewModel.maxResults + activity.defaultShortcuts.size) {
                    webShortcuts.add(WebBrowseActivity.WebShortcut(0, 0, ""))
                }
                // A separate list is posted, so the UI action does not hold activity.shortcuts
                // itself.
                val shortcutsCopy = ArrayList<WebBrowseActivity.WebShortcut>()
                shortcutsCopy.addAll(webShortcuts)
                MainThreadExecutor.post(UiAction(4, activity, shortcutsCopy))
            }
        }
    }
}
