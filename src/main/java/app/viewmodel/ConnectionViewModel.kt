/*
 * Bridges the global device and ad managers to LiveData for a screen. Init registers a device
 * event listener and an ad update listener, and onCleared removes both, so every instance must be
 * cleared to stop receiving callbacks. Device events are sorted by enum position into three
 * LiveData streams, and ad updates post a timestamp. The other members read the connected device,
 * the remaining free time and the billing state from singletons. The companion forwards key codes
 * to a device, stopping local playback first for some of them.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdManager
import app.connect.CastManager
import app.core.FreeAdvantageManager
import app.billing.CastSettings
import remote.market.iap.IAPManager
import app.core.MediaPlaybackController
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceEventListener
import device3.DeviceInfo
import remote.common.media.MediaItem

class ConnectionViewModel : ViewModel() {
    val deviceEvents = MutableLiveData<DeviceEvent>()
    val statusEvents = MutableLiveData<DeviceEvent>()
    val connectionEvents = MutableLiveData<DeviceEvent>()
    val connectionListener: DeviceEventListener
    val lastUpdate = MutableLiveData<Long>()
    val timeListener: AdManager.Listener

    init {
        connectionListener = object : DeviceEventListener {
            override fun onEvent(event: DeviceEvent) {
                // Routing uses the ordinal of event.type, so reordering that enum changes which
                // stream gets each event. Ordinal 2 and any ordinal above 3 are dropped. postValue
                // lets this run off the main thread.
                when (event.type.ordinal) {
                    0 -> connectionEvents.postValue(event)
                    1 -> statusEvents.postValue(event)
                    3 -> deviceEvents.postValue(event)
                }
            }
        }

        val listener = object : AdManager.Listener {
            override fun onUpdate() {
                // Posting the current time gives observers a new value on each update, so they
                // refresh even when nothing else changed.
                lastUpdate.postValue(System.currentTimeMillis())
            }
        }
        timeListener = listener

        AdManager.addListener(timeListener)

        DeviceManager.addEventListener(connectionListener)
    }

    override fun onCleared() {
        AdManager.removeListener(timeListener)
        DeviceManager.removeEventListener(connectionListener)
    }

    fun getConnectedDevice(): DeviceInfo? {
        val connected = DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED)
        // When several devices report CONNECTED, the first one in the returned list is treated as
        // the current device.
        return if (connected.isEmpty()) null else connected[0]
    }

    fun hasActiveSession(): Boolean {
        // True only when strictly more than zero remains; zero or a negative amount counts as no
        // session.
        return FreeAdvantageManager.getFreeAdvantageRemaining() > 0L
    }

    /** FragmentSetting's subscription rows: the licence and billing state. */
    fun isSubscribed(): Boolean = CastSettings.isVip()

    fun isBillingAvailable(): Boolean = CastSettings.isBillingReady()

    /** No plan can be bought: the store offers none of the app's SKUs. */
    val billingLocked: Boolean
        get() = (IAPManager.inAppSkus + IAPManager.subsSkus).none { IAPManager.isSKUCanPurchase(it) }

    /** The paywall sells VIP plans (else it offers ad removal). */
    val vipEnabled: Boolean
        get() = CastSettings.isVipRequired()

    companion object {
        fun sendKeyEvent(device: DeviceInfo?, keyCode: Int) {
            // A null device returns at once, so neither the playback stop nor the key is sent.
            if (device == null) return

            when (keyCode) {
                // For these codes, the current cast item is reported as stopped and playback is
                // halted before the key is forwarded. If nothing is playing, only the key is sent.
                // Other codes are only forwarded.
                4, 26, 84, 111, 259 -> {
                    val item: MediaItem? = CastManager.getPlayer().getCurrentItem()
                    if (item != null) {
                        MediaPlaybackController.onStop(item)
                        CastManager.getPlayer().stopPlayback(true)
                    }
                }
            }

            DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.KEY_EVENT, keyCode)
        }
    }
}
