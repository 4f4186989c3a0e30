package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.os.Looper
import com.connectsdk.discovery.DiscoveryManager
import com.dalvevan.samsung.remote.SamsungApplication
import device.control.DeviceManager
import device3.DeviceInfo
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ssdp.SsdpSocket
import tvstandin.SamsungTvStandIn
import tvstandin.onWifi
import tvstandin.waitFor
import java.time.Duration

/** The Connect screen lists the TV that discovery finds, and a tap on it connects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class ConnectScreenTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @Before
    fun start() {
        tv.start()
        onWifi()
        System.setProperty(SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:${tv.ssdpPort}")
        DiscoveryManager.getInstance().run { stop(); start() }
    }

    @After
    fun stop() {
        System.setProperty(SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:1901")
        tv.stop()
    }

    /** The clock moves a little, for the screen and for DeviceManager's thread. */
    private fun pass() {
        shadowOf(DeviceManager.controlThread.looper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun theScreenListsTheTvAndATapConnectsIt() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        tv.prompt = SamsungTvStandIn.Prompt.ALLOW
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, Intent().putExtra("CONNECT_TYPE", 0)).setup().get()
        val row = waitFor("the TV in the list") {
            pass()
            val holder = connect.binding.rvDevices.findViewHolderForAdapterPosition(0)
            holder?.takeIf { (connect.deviceAdapter.data.firstOrNull() as? DeviceInfo)?.friendlyName == tv.name }
        }
        row.itemView.performClick()
        waitFor("connected") { pass(); DeviceManager.hasConnectedDevices().takeIf { it } }
    }
}
