/*
 * Sets up the app's singletons in onCreate. It keeps the instance and start time, points several
 * helpers at one shared "AppConfig" preferences wrapper, and starts config, analytics, market, ad,
 * billing and cache services on every start. The rest runs only the first time in the process: it
 * starts the device, channel and remote worker threads, each with a Handler on its looper. It then
 * links DeviceManager to the channel manager, network monitor, Fire TV controller and cast
 * controller, and registers those controllers as DeviceManager providers.
 */
package com.dalvevan.samsung.remote

import android.app.Application
import android.os.Handler
import ad.mediation.PamHelper
import app.ads.AdRevenueTracker
import app.ads.AdjustTracker
import app.ads.RemoteConfigListener
import app.ads.StatusListener
import app.billing.CastSettings
import app.callbacks.FireTvController
import app.cast.CastSessionController
import app.channels.ChannelManager
import app.common.AppContextHolder
import app.core.AnalyticsLogger
import app.core.GdprUtil
import app.core.PrefsHelper
import app.core.RateFetchListener
import app.firetv.remote.RemoteController
import com.common.impl.amazon.https.TokenCache
import com.dalvevan.samsung.remote.apps.AppsCacheControl
import com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager
import control.ConnectSdkControlImpl
import control.TokenCache2
import device.SharedPrefsWrapper
import device.control.DeviceManager
import network.NetworkMonitor
import remote.common.ui.LifecycleManager
import remote.market.Market
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager

/** The app's start: sets up the singletons that the screens read before any of them runs. */
class SamsungApplication : Application() {
    companion object {
        /**
         * Set first in onCreate; being lateinit, reading it any earlier throws.
         */
        lateinit var instance: SamsungApplication
    }

    /**
     * Wall-clock milliseconds taken when onCreate began.
     */
    var startTime = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        startTime = System.currentTimeMillis()
        AppContextHolder.appContext = this
        registerActivityLifecycleCallbacks(LifecycleManager)
        // One wrapper is shared by four helpers below, so their keys all land in the same
        // "AppConfig" store.
        AnalyticsLogger.spUtils = SharedPrefsWrapper("AppConfig")
        PrefsHelper.spUtils = AnalyticsLogger.spUtils
        AdRevenueTracker.spUtils = AnalyticsLogger.spUtils
        TokenCache2.spUtils = AnalyticsLogger.spUtils
        // Uses the same file name as the platform's default shared preferences, so both read the
        // same settings.
        GdprUtil.prefs = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        NetworkMonitor.init(this)
        ConfigManager.init(this, R.xml.remote_config_defaults, 0)
        // Both fetch listeners are registered only after the config manager is set up with its
        // defaults.
        ConfigManager.registerOnFetchResultListener(RemoteConfigListener())
        ConfigManager.registerOnFetchResultListener(RateFetchListener())
        AnalyticsManager.init(this)
        Market.init(this, emptyMap())
        AdjustTracker.initAdjust(this)
        PamHelper.initialize(this)
        IAPManager.init(this)
        TokenCache.init(this)
        AppsCacheControl.init(this)
        // The singletons below live as long as the process; a new Application in the same process
        // (as under tests) finds them started.
        if (DeviceManager.controlThread.state != Thread.State.NEW) return
        // Added after the guard, so a second start in the process does not add a duplicate
        // listener.
        CastSettings.listeners.add(StatusListener())
        PrivateDeviceSearchManager.init(this)
        DeviceManager.controlThread.start()
        // Each Handler is built just after its thread starts, since it takes that thread's looper.
        DeviceManager.handler = Handler(DeviceManager.controlThread.looper)
        ChannelManager.channelThread.start()
        ChannelManager.handler = Handler(ChannelManager.channelThread.looper)
        // The channel manager hears device events only after both threads are running.
        DeviceManager.addEventListener(ChannelManager.eventListener)
        RemoteController.workerThread.start()
        RemoteController.workHandler = Handler(RemoteController.workerThread.looper)
        NetworkMonitor.registerListener(DeviceManager.connectivityListener)
        // The Connect SDK control is started before DeviceManager gets it as a provider.
        DeviceManager.addProvider(ConnectSdkControlImpl().also { it.start() })
        // The Fire TV controller gets its status callback before it is added as a provider.
        FireTvController.callback = DeviceManager.deviceStatusCallback
        RemoteController.eventListeners.add(FireTvController.connectListener)
        DeviceManager.addProvider(FireTvController)
        CastSessionController.listeners.add(DeviceManager.discoveryListener)
        DeviceManager.addProvider(CastSessionController.also { it.start() })
    }
}
