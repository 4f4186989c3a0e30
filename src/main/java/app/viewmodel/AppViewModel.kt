/*
 * Bridges app-wide device, channel, ad and native-ad managers into LiveData fields for the UI.
 * Listeners are registered in init and removed in onCleared, so each instance is subscribed only
 * while it lives. Every callback publishes with postValue, so it may arrive on any thread, and
 * several values posted close together can reach observers as only the last one.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.ads.NativeAdWrapper
import app.ads.NativeManager
import app.channels.ChannelManager
import device.control.DeviceManager
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo

class AppViewModel : ViewModel(){
    val connectedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val channelListState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val channelState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val appState: MutableLiveData<NativeAdWrapper> = MutableLiveData()
    val elapsedTime: MutableLiveData<Long> = MutableLiveData()
    /**
     * Publishes the wall-clock time in milliseconds whenever the ad manager calls back, so
     * observers learn only when it happened.
     */
    val appListener = AdManager.Listener {
        elapsedTime.postValue(System.currentTimeMillis())
    }
    val errorState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The same listener is registered with ChannelManager and DeviceManager, so events from both
     * arrive here. The non-null assertion throws if either passes null. Custom events pass only
     * for CHANNEL_LIST, and errors only for CUSTOM_ERROR, which posts false. Other types are
     * dropped.
     */
    val listener = DeviceEventListener { event: DeviceEvent? ->
        when (event!!.type) {
            DeviceEvent.DeviceEventType.DEVICE_STATUS -> {
                connectedState.postValue(event)
            }
            DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT -> {
                if (event.value === CustomEvent.DeviceCustomEventType.CHANNEL_LIST) {
                    channelListState.postValue(event)
                }

            }
            DeviceEvent.DeviceEventType.WIFI -> {
                channelState.postValue(event)
            }
            DeviceEvent.DeviceEventType.ERROR -> {
                if (event.value === ConnectStatus.CUSTOM_ERROR) {
                    errorState.postValue(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only loads whose order equals "App" reach appState, wrapped together with their success
     * flag.
     */
    val nativeListener = NativeManager.NativeLoadListener { order, success, nativeAd ->
        if ("App".equals(order)) {
            appState.postValue(NativeAdWrapper(nativeAd, success))
        }
    }

    init {
        ChannelManager.listeners.add(listener)
        AdManager.addListener(appListener)
        DeviceManager.addEventListener(listener)
        NativeManager.addListener(nativeListener)

    }

    override fun onCleared() {
        AdManager.removeListener(appListener)
        ChannelManager.listeners.remove(listener)
        DeviceManager.removeEventListener(listener)
        NativeManager.removeListener(nativeListener)
    }

    /**
     * Returns the first device that DeviceManager lists as CONNECTED, or null when there is none.
     */
    fun getConnectedDevice(): DeviceInfo? {
        val connectionStatuses = DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED)
        if(!connectionStatuses.isEmpty()) {
            return connectionStatuses.get(0)
        }

        return null
    }

    fun clearAppNative(placement: String) {
        NativeManager.clearNative()
        NativeManager.handler().removeMessages(111)
    }


}
