/*
 * Exposes device list changes, native ad results for the mirror page and ad update ticks as
 * LiveData. Init registers three listeners with global managers, and onCleared removes them. The
 * native ad listener is removed by editing NativeManager's listener list directly. cancelMirror
 * stops NativeManager's timeout timer and its pending 112 messages.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import app.ads.AdManager
import app.ads.NativeManager
import app.ads.NativeAdWrapper
import device.control.DeviceManager
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceEvent.DeviceEventType

class MirrorViewModel : ViewModel() {
    val connectionEvents = MutableLiveData<DeviceEvent>()
    val deviceListener: DeviceEventListener
    val mirrorState = MutableLiveData<NativeAdWrapper>()
    val mirrorListener: NativeManager.NativeLoadListener
    val lastUpdate = MutableLiveData<Long>()
    val timeListener: AdManager.Listener

    /** Picks the paywall source label of the mirror page's VIP icon (ClickDispatcher 5). */
    var isDeepClean = false

    init {
        deviceListener = object : DeviceEventListener {
            override fun onEvent(event: DeviceEvent) {
                when (event.type) {
                    // Only device list events are forwarded; every other event type is ignored.
                    DeviceEventType.DEVICE_LIST -> connectionEvents.postValue(event)
                    else -> {}
                }
            }
        }

        mirrorListener = object : NativeManager.NativeLoadListener {
            override fun onResult(source: String, success: Boolean, nativeAd: NativeAd?) {
                // NativeManager reports results for all sources, and only the "Mirror" source is
                // kept here. The result is wrapped with its success flag even when nativeAd is
                // null, so observers also learn about failures.
                if ("Mirror" == source) {
                    mirrorState.postValue(NativeAdWrapper(nativeAd, success))
                }
            }
        }

        val listener = object : AdManager.Listener {
            override fun onUpdate() {
                lastUpdate.postValue(System.currentTimeMillis())
            }
        }

        timeListener = listener
        AdManager.addListener(timeListener)

        DeviceManager.addEventListener(deviceListener)

        NativeManager.addListener(mirrorListener)
    }

    override fun onCleared() {
        AdManager.removeListener(timeListener)
        DeviceManager.removeEventListener(deviceListener)
        val listeners = NativeManager.listeners
        if (listeners.contains(mirrorListener)) {
            listeners.remove(mirrorListener)
        }
    }

    fun cancelMirror(action: String) {
        val message = "clear mirror native from $action"
        // The timer and handler belong to NativeManager, so this cancels them for that shared
        // object rather than for this view model alone.
        NativeManager.timeoutTimer.cancel()
        NativeManager.handler().removeMessages(112)
    }
}
