package com.dalvevan.samsung.remote.ui

import android.content.Intent
import com.dalvevan.samsung.remote.SamsungApplication
import device.control.DeviceManager
import device3.DeviceInfo
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor
import tvstandin.findable
import tvstandin.forget
import tvstandin.pass

/** The Connect screen lists the TV that discovery finds, and a tap on it connects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class ConnectScreenTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @Before
    fun start() {
        findable(tv)
    }

    @After
    fun stop() {
        forget(tv)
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
        // takeIf turns false into null, so the wait goes on until a device is connected.
        waitFor("connected") { pass(); DeviceManager.hasConnectedDevices().takeIf { it } }
    }
}
