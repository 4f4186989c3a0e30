package com.dalvevan.samsung.remote.ui

import android.view.View
import app.prefs.PrefsHolder
import codec.ByteUtils
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import com.dalvevan.samsung.remote.Screenshots
import device.control.DeviceManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import remote.market.iap.TestStore
import ssdp.SsdpClient
import tvstandin.SamsungTvStandIn
import tvstandin.connectApp
import tvstandin.forget
import tvstandin.pass
import tvstandin.waitFor
import wakeup.SamsungConnectTask

/**
 * The remote's panel keys reach the TV as their labels say; number and text keys of the limited version ask an unpaid
 * user for VIP, and a VIP types text and picks colour keys; power with the TV gone wakes it (Wake-on-LAN).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteTabTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)

    @After
    fun stop() {
        TestStore.stopBilling()
        forget(tv)
    }

    @Test
    fun panelKeysReachTheTvNumberKeysAskForVipAVipTypesTextAndPicksColoursAndPowerWakesTheTv() {
        connectApp(tv)
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val remote = main.fragments[0] as RemoteFragment
        fun press(id: Int, of: View = remote.requireView()) { of.findViewById<View>(id).performClick(); pass() }
        fun sends(key: String, id: Int, of: View = remote.requireView()) {
            tv.received.clear()
            press(id, of)
            assertEquals("KEY $key", tv.await("KEY"))
        }

        sends("KEY_VOLUP", R.id.ll_volume_up)
        sends("KEY_MUTE", R.id.mute)
        // OK, and the channel keys of the function bar (CH +, CH -) and of the upper panel (next, previous)
        sends("KEY_ENTER", R.id.circle_shape)
        sends("KEY_CHUP", R.id.channelUp)
        sends("KEY_CHDOWN", R.id.channelDown)
        sends("KEY_CHUP", R.id.ll_next)
        sends("KEY_CHDOWN", R.id.ll_previous)

        press(R.id.one)
        assertEquals("Remote", shadowOf(main).nextStartedActivity.getStringExtra("OPEN_VIP_SOURCE"))
        assertNull(tv.await("KEY KEY_1", 300))

        // text is VIP's (the limited version gates it with the number keys): the voice key is the search key,
        // which asks for the text to send
        TestStore.becomeVip()
        press(R.id.ic_mic)
        val dialog = remote.analysisDialog!!
        pass(500)
        Screenshots.save(dialog.requireDialog().window!!.decorView, "send_text")
        dialog.binding!!.dialogInput.setText("hi")
        dialog.binding!!.dialogBtnOk.performClick()
        pass()
        assertEquals("TEXT hi", tv.await("TEXT"))

        // the colour key opens the four colours, each of which the TV gets
        for ((key, id) in listOf("KEY_RED" to R.id.news, "KEY_GREEN" to R.id.tv_topic, "KEY_YELLOW" to R.id.c_page, "KEY_BLUE" to R.id.main)) {
            press(R.id.remote_e_num)
            assertTrue(remote.numberPopup!!.isShowing)
            if (key == "KEY_RED") pass(500).also { Screenshots.save(remote.numberPopup!!.contentView.rootView, "colour_keys") }
            sends(key, id, of = remote.numberPopup!!.contentView)
        }

        // power with the TV connected saves its MAC, from its SSDP answer; once the TV is gone, power wakes it
        waitFor("the TV's MAC") { SsdpClient.wakeupMacs[tv.host] }
        press(R.id.remote_power)
        assertEquals("KEY KEY_POWER", tv.await("KEY KEY_POWER"))
        assertEquals(tv.mac, PrefsHolder.lastMacAddress())
        DatagramSocket(0, InetAddress.getLoopbackAddress()).use { lan ->
            lan.soTimeout = 5000
            System.setProperty(SamsungConnectTask.ADDRESS_PROPERTY, "127.0.0.1:${lan.localPort}")
            forget(tv)
            waitFor("the TV gone") { pass(); DeviceManager.getDevicesWithStatus().isEmpty().takeIf { it } }
            press(R.id.remote_power)
            val packet = DatagramPacket(ByteArray(256), 256).also { lan.receive(it) }
            val mac = ByteUtils.toBytes(tv.mac)
            val magic = ByteArray(6) { -1 } + (1..16).flatMap { mac.asList() }
            assertEquals(magic.toList(), packet.data.take(magic.size))
        }
    }
}
