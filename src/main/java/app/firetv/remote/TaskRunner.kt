/*
 * Runs one of several jobs, chosen by kind, on whatever thread executes it. subject and options
 * carry the job's two inputs, and each branch casts them to the types it expects, so a mismatched
 * pair throws ClassCastException. Several branches only forward their pair to another object's
 * helper or callback. The main local logic rebuilds a device's cached app list (kind 10) and
 * handles the back action of a reward dialog according to its stage (kind 11).
 */
package app.firetv.remote

import ads_mobile_sdk.rl1
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.callbacks.FireTvDevice
import app.channels.CacheUpdateFunction
import app.channels.ChannelManager
import app.ui3.RewardAd
import app.ui3.RewardAd.RewardStage
import app.ui3.RewardLandingUiUpdater
import app.ui3.RewardUpdateTask
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.RewardLandingRunnable
import com.dalvevan.samsung.remote.apps.AppsCacheControl
import com.inmobi.media.Ia
import com.inmobi.media.q8_2
import com.inmobi.media.we
import com.vungle.ads.internal.util.g_2
import ad.mediation.BannerAdController
import banner.Banner
import device.control.DeviceManager
import device3.ChannelInfo
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceInfo
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException

class TaskRunner constructor(val kind: Int, val subject: Any?, val options: Any?) : Runnable {
    /**
     * This overload swaps its last two arguments, so a String passed last becomes subject; for
     * kind 0 that String is the ip and options is the udn.
     */
    constructor(kind: Int, options: Any?, subject: String?) : this(kind, subject, options)
    override fun run() {
        when(kind){
            0 -> {
                val udn = options as String
                val ip = subject as String

                try {
                    // The body describes a forward key-down press at speed 1 lasting 10 seconds.
                    val forwardCharacteristic =
                        "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"forward\"}"

                    // ForwardCallback receives the same udn and ip to handle the reply, and a
                    // JSONException thrown while posting is only printed.
                    RemoteController.postRequest(
                        udn,
                        ip,
                        forwardCharacteristic,
                        ForwardCallback(udn, ip)
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val listener = subject as ResultCallback<Result>
                val result = options as Result
                listener.onResult(result)
            }
            2 -> {
                val activity = subject as ComponentActivity
                val invoker = options as OnBackPressedDispatcher
                // The back-invoked dispatcher is wired when the observer sees ON_CREATE; an
                // observer added later is brought up to the lifecycle's current state, so that
                // event is still delivered.
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_CREATE) invoker.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher) })
            }
            3 -> {
                val callback = options as rl1
                val url = subject as String?
                rl1.a(callback, url)
            }
            4 -> {
                val handler = subject as ActivityHandler
                val adjustAdRevenue = options as AdjustAdRevenue
                handler.trackAdRevenue(adjustAdRevenue)
            }
            5 -> {
                val url = subject as String?
                @Suppress("UNCHECKED_CAST")
                val callback = options as (Any?, Any?) -> Unit
                g_2.b(url, callback)
            }
            6 -> {
                val controller = subject as BannerAdController
                val result = options as Banner
                (controller.refreshCallback)?.invoke(result)
            }
            7 -> {
                val callback = options as Ia
                val url = subject as String?
                Ia.a(callback, url)
            }
            8 -> {
                val controller = subject
                val task = options as q8_2
                q8_2.a(controller, task)
            }
            9 -> {
                val controller = subject as we
                val map = options as Map<*, *>
                we.b(controller, map)
            }
            10 ->{
                // Replaces one device's cached and stored apps with a fresh list, keeping each
                // app's enabled flag and timestamp from the previous cache.
                val device = subject as DeviceInfo
                val rawApps = options as List<*>

                val cacheGroups: LinkedHashMap<String, CopyOnWriteArrayList<ChannelInfo>> = ChannelManager.cacheGroups
                try {
                    val deviceId = device.deviceId
                    // A new process reads the apps it cached, favourites included, back first.
                    if (cacheGroups.isEmpty()) AppsCacheControl.getAllApps { CacheUpdateFunction(0)(it) }

                    // Old entries for this device; their per-app state is carried over below
                    val oldApps = cacheGroups[deviceId]
                    val hasOldApps = oldApps != null && oldApps.isNotEmpty()
                    // The old list was captured above, before this empty list replaces it, so the
                    // old per-app state is still reachable in the loop below.
                    cacheGroups[deviceId] = CopyOnWriteArrayList()

                    // remove all app items available under the passed device uuid
                    AppsCacheControl.deleteAllSameUUIDApps(deviceId)
                    var appList: List<*> = rawApps
                    if (appList.isEmpty()) {
                        // An empty incoming list falls back to ChannelManager.createApps for this
                        // device.
                        appList = ChannelManager.createApps(deviceId)
                    }
                    // If both lists are empty, the device keeps an empty cache entry, its stored
                    // apps stay deleted, and no event is sent.
                    if (appList.isNotEmpty()) {
                        for (obj in appList) {
                            // Entries that are not ChannelInfo are skipped; each accepted app is
                            // written to both the in-memory group and the AppsCacheControl store.
                            if (obj is ChannelInfo) {
                                val applicationInfo = obj
                                applicationInfo.deviceId = deviceId
                                if (hasOldApps && oldApps != null) {
                                    for (oldApp in oldApps) {
                                        // Matches on channelId; the first old entry with that id
                                        // supplies enabled and timestamp.
                                        if (oldApp.channelId == applicationInfo.channelId) {
                                            applicationInfo.enabled = oldApp.enabled
                                            applicationInfo.timestamp = oldApp.timestamp
                                            break
                                        }
                                    }
                                }
                                cacheGroups[deviceId]?.add(applicationInfo)
                                AppsCacheControl.addAppItem(applicationInfo)
                            }
                        }
                        // Sorting runs once after all inserts, and then a CHANNEL_LIST custom
                        // event tells listeners that the list changed.
                        ChannelManager.sortAndCount(cacheGroups[deviceId])
                        ChannelManager.dispatchEvent(
                            DeviceEvent(
                                DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT,
                                CustomEvent.DeviceCustomEventType.CHANNEL_LIST,
                                true
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception stops the rebuild at that point and is only printed.
                    e.printStackTrace()
                }
            }
            11 -> {
                val initFrom = subject as String?
                val dialogFragment = options as RewardAd
                RewardAd.log("backStatus_preStage:" + dialogFragment.currentStage + " from:" + initFrom)
                // The loading stages, the watch-video stages and one-hour success each post a UI
                // update with true flags to the activity's UI thread instead of closing the
                // dialog; any other stage dismisses it. If the fragment has no activity, nothing
                // is posted.
                when (dialogFragment.currentStage) {
                    RewardStage.REWARD_LOADING_ONE_HOUR -> {
                        dialogFragment.activity?.runOnUiThread(RewardLandingUiUpdater(dialogFragment, true))
                        return
                    }
                    RewardStage.REWARD_LOADING_24_HOUR -> {
                        dialogFragment.activity?.runOnUiThread(RewardLandingRunnable(1, dialogFragment, true))
                        return
                    }
                    RewardStage.REWARD_ONE_HOUR_SUCCESS -> {
                        dialogFragment.activity?.runOnUiThread(RewardUpdateTask(dialogFragment, true, true))
                        return
                    }
                    RewardStage.REWARD_ONE_HOUR_WATCH_VIDEO -> {
                        dialogFragment.activity?.runOnUiThread(RewardLandingUiUpdater(dialogFragment, true))
                        return
                    }
                    RewardStage.REWARD_24_HOUR_WATCH_VIDEO -> {
                        dialogFragment.activity?.runOnUiThread(RewardLandingRunnable(1, dialogFragment, true))
                        return
                    }
                    else -> {
                        dialogFragment.dismissAllowingStateLoss()
                        return
                    }
                }
            }
            else -> {
                // getPlayer() must return non-null here or !! throws; the status is recorded under
                // the player's unique identifier, with the last two arguments null.
                val deviceUuid = (subject as FireTvDevice).getPlayer()!!.uniqueIdentifier
                DeviceManager.updateDeviceStatus(deviceUuid, options as ConnectionStatus, null, null)
            }
        }
    }
}
