/*
 * Turns list clicks into actions, chosen by id. With id 0 a DeviceInfo tapped in ConnectActivity
 * either opens or installs a mapped app for its brand, or, for the two Samsung brands, connects,
 * asks for pairing or shows a connect dialog depending on its status. Any other id takes a
 * recommended app key from FragmentSetting, opens or installs that app and logs its event. Every
 * path returns Unit.
 */
package app.actions

import android.view.View
import app.core.AnalyticsLogger
import app.core.IntentUtils
import app.dispatch.SerialUtils
import app.firetv.remote.MultiResultSupplier
import app.ui3.ConnectDeviceDialog
import app.window.AdAppRegistry
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentSetting
import device.brand.DeviceBrand
import device3.DeviceInfo

class ItemClickHandler2(
    private val activity: Any, private val id: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                val v = p2 as View
                val item = p3
                // A click on anything other than a DeviceInfo is ignored.
                if (item !is DeviceInfo) return Unit
                val activity = activity as ConnectActivity
                // 导流表中的品牌：打开或安装对应的应用
                val map = AdAppRegistry.drainageByStore
                // A brand found in the drainage map never reaches the connection logic below, even
                // for the Samsung brands.
                val isDrainage = map.containsKey(item.brand)
                if (isDrainage) {
                    val objects = map[item.brand]
                    if (objects != null) {
                        // This map keeps the package at index 1, the event name at index 0 and the
                        // url at index 3. Nothing is launched or logged unless both the package
                        // and the event name are strings.
                        val pn = objects[1]
                        val refer = objects[0]
                        val url = objects[3]
                        if (pn is String && refer is String) {
                            IntentUtils.launchOrInstall(activity, url.toString(), pn)
                            AnalyticsLogger.logEvent(refer, null)
                        }
                    }
                    return Unit
                }
                when (item.brand) {
                    DeviceBrand.SAMSUNG_TIZEN, DeviceBrand.SAMSUNG_LEGACY -> {
                        SerialUtils.enabled = true
                        // Only ordinals 3, 1 and 2 act: connect, pair dialog, or connect dialog.
                        // Any other status leaves the click without effect.
                        when (item.status.ordinal) {
                            3 -> {
                                AnalyticsLogger.logLaunchConnect("manual", item)
                                // Set only when still null, so retries keep the time of the first
                                // manual attempt.
                                if (null == activity.startTime) activity.startTime =
                                    System.currentTimeMillis()
                                activity.viewModel.connectDevice(item)
                            }

                            1 -> {
                                activity.showPairDialog(
                                    item, item.brand == DeviceBrand.SAMSUNG_LEGACY
                                )
                            }

                            2 -> {
                                val devicesDialog = ConnectDeviceDialog()
                                devicesDialog.deviceName = item.friendlyName
                                devicesDialog.show(
                                    activity.supportFragmentManager, "ConnDialog"
                                )
                                // The callback is attached after show(), with the same activity
                                // and device, so it can act on them when the dialog is dismissed.
                                devicesDialog.dismissCallback2 = MultiResultSupplier(2, activity, item)
                            }
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                val v = p2
                v as View
                val recommendedApp = p3 as String
                val objects = FragmentSetting.recommendedAppsMap[recommendedApp]
                // The size check guards the read of index 4. This map puts the package at 0 and
                // the event at 1, unlike the drainage map.
                if (objects != null && objects.size > 4) {
                    val pn = objects[0]
                    val refer = objects[1]
                    var url = objects[4]

                    if (pn is String && refer is String) {
                        val context = (activity as FragmentSetting).context
                        if (context != null) {
                            IntentUtils.launchOrInstall(context, url.toString(), pn)
                        }
                        // The event is logged even when the fragment has no context and nothing is
                        // launched.
                        AnalyticsLogger.logEvent(refer, null)
                    }
                }
            }
        }
        return Unit
    }

}
