/*
 * Observes device events for three owners, selected by type. With 0 the owner is the connect
 * activity. On an UNAUTHORIZED, TIME_OUT or CONNECT_FAILED status it shows the pair dialog for
 * Tizen devices, counting repeated denials, or a centred custom toast for legacy Samsung devices.
 * With 1 the apps fragment takes the connected device on each DEVICE_STATUS event and refreshes
 * channels, apps and views. Any other type refreshes the remote fragment's banner ad on every
 * event.
 */
package app.actions

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Observer
import app.core.AnalyticsLogger
import app.window.AdAppRegistry
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.RemoteFragment
import device.brand.DeviceBrand
import device3.ConnectStatus
import device3.DeviceEvent
import device3.DeviceInfo

/**
 * target is cast to the owner class for its type, so a mismatch throws once an event reaches that
 * cast.
 */
class EventObserver<T : Any?>(
    private val target: T,
    private val type: Int
) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        val owner = target
        val event = value
        
        when (type) {
            0 -> {
                val status = event.value
                
                // 未授权、超时或连接失败
                val shouldShow = status == ConnectStatus.UNAUTHORIZED ||
                    status == ConnectStatus.TIME_OUT ||
                    status == ConnectStatus.CONNECT_FAILED
                
                if (shouldShow) {
                    val deviceInfo = event.data
                    if (deviceInfo is DeviceInfo) {
                        val brand = deviceInfo.brand
                        
                        if (brand == DeviceBrand.SAMSUNG_TIZEN) {
                            (owner as ConnectActivity).showPairDialog(null, false)
                            
                            if (status == ConnectStatus.UNAUTHORIZED) {
                                // shownCount counts UNAUTHORIZED statuses, and any other failure
                                // status on a Tizen device resets it. For example, a first denial
                                // sets it to 1 with no log, and a second denial sets it to 2 and
                                // logs the deny-then-click-again event.
                                val i = AdAppRegistry.shownCount + 1
                                AdAppRegistry.shownCount = i
                                if (i > 1) {
                                    AnalyticsLogger.logEvent(
                                        "tizen_samsung_deny_then_click_again",
                                        null
                                    )
                                }
                            } else {
                                AdAppRegistry.shownCount = 0
                            }
                        } else if (brand == DeviceBrand.SAMSUNG_LEGACY) {
                            // 老款三星设备：显示自定义布局的提示
                            val systemService = SamsungApplication.instance.getSystemService("layout_inflater")
                            if (systemService is LayoutInflater) {
                                val view = systemService.inflate(R.layout.layout_connect_toast_error, null)
                                val toast = Toast(SamsungApplication.instance)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                toast.setDuration(Toast.LENGTH_SHORT)
                                toast.setView(view)
                                toast.show()
                            }
                        }
                    }
                }
            }
            1 -> {
                if (event.type == DeviceEvent.DeviceEventType.DEVICE_STATUS) {
                    val fragment = owner as FragmentApps
                    
                    val connectedDevice = fragment.viewModel.getConnectedDevice()
                    // The device is overwritten even with null, and updateViewVisibility runs
                    // either way, so a null device still reaches the view update.
                    fragment.device = connectedDevice
                    
                    connectedDevice?.let { device ->
                        if (fragment.active) {
                            fragment.fetchChannels()
                        }
                        fragment.updateAppList(device, false)
                    }
                    fragment.updateViewVisibility()
                }
                return
            }
            else -> {
                val fragment = owner as RemoteFragment
                fragment.updateBannerAd()
                return
            }
        }
    }
}
