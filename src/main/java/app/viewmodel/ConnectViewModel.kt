package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.BannerController
import app.ads.NativeAdWrapper
import app.ads.NativeManager
import app.core.CharCategory
import device.brand.DeviceBrand
import device.control.DeviceManager
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import app.billing.CastSettings

class ConnectViewModel : ViewModel() {
    val discoveredState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val connectingState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val connectedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val failedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val dismissedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    /**
     * Each event type posts to exactly one LiveData; any other type is ignored.
     */
    val deviceListener: DeviceEventListener = DeviceEventListener { event: DeviceEvent ->
        when (event.type) {
            DeviceEvent.EventType.DEVICE_FOUND -> {
                connectedState.postValue(event)
            }
            DeviceEvent.EventType.CONNECTED -> {
                connectingState.postValue(event)
            }
            DeviceEvent.EventType.CUSTOM_EVENT -> {
                failedState.postValue(event)
            }
            DeviceEvent.EventType.CHANNEL_CHANGED -> {
                discoveredState.postValue(event)
            }
            DeviceEvent.EventType.CONNECTION_FAILED -> {
                dismissedState.postValue(event)
            }
            else -> {
            }
        }
    }
    val appStatus: MutableLiveData<NativeAdWrapper> = MutableLiveData()


    /**
     * Assigned in init, after deviceListener is registered, and removed again in onCleared.
     */
    val connectListener: NativeManager.NativeLoadListener

    /**
     * Clears native content, drops pending handler messages with that code, and stops the banner
     * for placement.
     */
    fun stopConnect(placement: String) {
        NativeManager.clearNative()
        NativeManager.handler().removeMessages(113)
        BannerController.stopBanner(placement)
    }


    init {
        DeviceManager.getInstance().addEventListener(deviceListener)
        connectListener = NativeManager.NativeLoadListener { order, success, nativeAd ->
            if ("Connect".equals(order)) {
                appStatus.postValue(NativeAdWrapper(nativeAd, success))
            }
        }
        NativeManager.addListener(connectListener)
    }

    override fun onCleared() {
        DeviceManager.getInstance().removeEventListener(deviceListener)
        NativeManager.removeListener(connectListener)
    }

    companion object {

        fun getSamsungDevices(): ArrayList<DeviceInfo> {
            val samsungInfos: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
            val allDevices: Iterable<DeviceInfo> = CharCategory.allDevices()
            // Keeps devices of either Samsung brand, in the order allDevices yields them.
            for (info in allDevices) {
                if (info.brand === DeviceBrand.SAMSUNG_TIZEN
                    || info.brand === DeviceBrand.SAMSUNG_LEGACY
                ) {
                    samsungInfos.add(info)
                }
            }
            return samsungInfos
        }

        /**
         * Recomputed on every read, so a change to isSamsungOnly applies on the next access.
         */
        val availableDevices: List<DeviceInfo>
            get() = if (CastSettings.isSamsungOnly) {
            getSamsungDevices()
        } else CharCategory.allDevices()
    }
}
