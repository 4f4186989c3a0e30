package actions

import adsdk.AdLoadError
import adsdk.AdResponseInfo
import adsdk.AdValue
import ad.mediation.InterstitialAdController
import androidx.lifecycle.Observer
import app.ads.AdManager
import app.firetv.remote.DispatchCallback
import app.viewmodel.ConnectViewModel
import com.dalvevan.samsung.remote.ui.ConnectActivity
import device3.ConnectionStatus
import device3.DeviceEvent

/**
 * ConnectActivity's device-status events (kind 0): the list shows each device's new status. Once a
 * device is CONNECTED after a manual connect, the interstitial loaded for it is shown; the page
 * then closes and asks MainActivity to go on (DispatchCallback 1).
 */
class ConnectingObserver(private val activity: ConnectActivity, private val kind: Int) : Observer<DeviceEvent> {
    override fun onChanged(value: DeviceEvent) {
        activity.setDeviceList(ConnectViewModel.availableDevices)
        if (value.value != ConnectionStatus.CONNECTED || activity.isFinishing) return
        val done = DispatchCallback(activity, 1)
        val ad = AdManager.connectInterstitialAd
        val interstitial = ad.loadedAd
        if (activity.startTime == null || interstitial == null || !AdManager.isAdReady()) {
            done(false)
            return
        }
        ad.listener = object : InterstitialAdController.InterstitialListener {
            override fun onLoaded() {}
            override fun onAdClicked() {}
            override fun onFailedToLoad(adError: AdLoadError) {}
            override fun onPaidEvent(adValue: AdValue, responseInfo: AdResponseInfo?, unitId: String) {}
            override fun onShown(showed: Boolean) {
                done(showed)
            }
            override fun onAdDismissed() {
                done(false)
            }
        }
        interstitial.show(activity)
    }
}
