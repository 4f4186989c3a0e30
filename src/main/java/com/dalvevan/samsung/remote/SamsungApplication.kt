package com.dalvevan.samsung.remote

import android.app.Application
import app.common.AppContextHolder
import network.NetworkMonitor
import remote.common.ui.LifecycleManager
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager

/** The app's start: sets up the singletons that the screens read before any of them runs. */
class SamsungApplication : Application() {
    companion object {
        lateinit var instance: SamsungApplication
    }

    var startTime = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        startTime = System.currentTimeMillis()
        AppContextHolder.appContext = this
        registerActivityLifecycleCallbacks(LifecycleManager)
        NetworkMonitor.init(this)
        ConfigManager.init(this, R.xml.remote_config_defaults, 0)
        AnalyticsManager.init(this)
        IAPManager.init(this)
    }
}
