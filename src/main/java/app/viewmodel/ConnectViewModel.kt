/*
 * Turns DeviceManager events and "Connect" native-ad loads into LiveData for a connect screen, and
 * forwards connect and command calls to DeviceManager. Both listeners are added in init and
 * removed in onCleared. The companion lists known devices and limits them to Samsung brands when
 * the Samsung-only setting is on.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.BannerController
import app.ads.NativeAdWrapper
import app.ads.NativeManager
import device.brand.DeviceBrand
import device.control.DeviceManager
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import device3.CustomEvent
import app.billing.CastSettings

class ConnectViewModel : ViewModel() {
    val discoveredState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val connectingState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val connectedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val failedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    val dismissedState: MutableLiveData<DeviceEvent> = MutableLiveData()
    /**
     * Routes each event type to one field: DEVICE_LIST to connectedState, DEVICE_STATUS to
     * connectingState, custom events to failedState, WIFI to discoveredState and ERROR to
     * dismissedState. Other types are dropped. Observers depend on exactly this mapping.
     */
    val deviceListener: DeviceEventListener = DeviceEventListener { event: DeviceEvent ->
        when (event.type) {
            DeviceEvent.DeviceEventType.DEVICE_LIST -> {
                connectedState.postValue(event)
            }
            DeviceEvent.DeviceEventType.DEVICE_STATUS -> {
                connectingState.postValue(event)
            }
            DeviceEvent.DeviceEventType.DEVICE_CUSTOM_EVENT -> {
                failedState.postValue(event)
            }
            DeviceEvent.DeviceEventType.WIFI -> {
                discoveredState.postValue(event)
            }
            DeviceEvent.DeviceEventType.ERROR -> {
                dismissedState.postValue(event)
            }
            else -> {
            }
        }
    }
    val appStatus: MutableLiveData<NativeAdWrapper> = MutableLiveData()


    /**
     * Has no initializer and is assigned in init, just before it is registered with NativeManager.
     */
    val connectListener: NativeManager.NativeLoadListener

    /**
     * Clears the loaded native ad, drops that pending handler message and stops the banner for the
     * given placement.
     */
    fun stopConnect(placement: String) {
        NativeManager.clearNative()
        NativeManager.handler().removeMessages(113)
        BannerController.stopBanner(placement)
    }


    init {
        DeviceManager.addEventListener(deviceListener)
        connectListener = NativeManager.NativeLoadListener { order, success, nativeAd ->
            if ("Connect".equals(order)) {
                appStatus.postValue(NativeAdWrapper(nativeAd, success))
            }
        }
        NativeManager.addListener(connectListener)
    }

    fun connectDevice(device: DeviceInfo) = DeviceManager.notifyDeviceAdded(device)

    fun sendCommand(device: DeviceInfo, command: CustomEvent.CommandType, param: Any?) =
        DeviceManager.notifyCustomEvent(device, command, param)

    override fun onCleared() {
        DeviceManager.removeEventListener(deviceListener)
        NativeManager.removeListener(connectListener)
    }

    companion object {

        /**
         * Compares brands by identity, keeping Tizen and legacy Samsung devices, and returns a new
         * list on each call.
         */
        fun getSamsungDevices(): ArrayList<DeviceInfo> {
            val samsungInfos: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
            val allDevices: Iterable<DeviceInfo> = DeviceManager.getDevicesWithStatus()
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
         * Recomputed on every read, so a change to CastSettings.isSamsungOnly takes effect at the
         * next access.
         */
        val availableDevices: List<DeviceInfo>
            get() = if (CastSettings.isSamsungOnly) {
            getSamsungDevices()
        } else DeviceManager.getDevicesWithStatus()
    }
}
