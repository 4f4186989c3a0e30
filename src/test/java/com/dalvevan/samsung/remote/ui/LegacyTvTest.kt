package com.dalvevan.samsung.remote.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.ui3.ConnectPairNoticeDialog
import com.connectsdk.service.SamsungLegacyService
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.SamsungApplication
import device.brand.DeviceBrand
import device.control.DeviceManager
import control.DeviceEntry
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import remote.market.iap.TestStore
import tvstandin.SamsungLegacyTvStandIn
import tvstandin.findable
import tvstandin.forget
import tvstandin.pass
import tvstandin.waitFor

/** An older Samsung TV: the Connect screen lists it, pairs it by the PIN that it shows, and the Remote tab's key and text reach it; once paired, it reconnects without a PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SamsungApplication::class)
class LegacyTvTest {
    private val tv = SamsungLegacyTvStandIn(ssdpPort = 0, pairingPort = 0, socketPort = 0)

    @Before
    fun start() {
        findable(tv)
        // The ports are set before any screen opens, so the first connection attempt already sees
        // them.
        System.setProperty(SamsungLegacyService.PAIRING_PORT_PROPERTY, tv.pairingPort.toString())
        System.setProperty(SamsungLegacyService.SOCKET_PORT_PROPERTY, tv.socketPort.toString())
    }

    @After
    fun stop() {
        // becomeVip in the test makes the user VIP, and stopping billing here keeps that from
        // carrying over to later tests.
        TestStore.stopBilling()
        System.clearProperty(SamsungLegacyService.PAIRING_PORT_PROPERTY)
        System.clearProperty(SamsungLegacyService.SOCKET_PORT_PROPERTY)
        forget(tv)
    }

    @Test
    fun aWrongPinFailsTheRightPinConnectsAndTheRemoteReachesTheTv() {
        // frames only as the clock moves: the loading placeholders (LoadingAnimationWrapper) slide without end
        ShadowChoreographer.setPaused(true)
        val connect = Robolectric.buildActivity(ConnectActivity::class.java, Intent().putExtra("CONNECT_TYPE", 0)).setup().get()
        fun tapTheTv() = waitFor("the TV in the list") {
            pass()
            val holder = connect.binding.rvDevices.findViewHolderForAdapterPosition(0)
            holder?.takeIf { (connect.deviceAdapter.data.firstOrNull() as? DeviceInfo)?.friendlyName == tv.name }
        }.itemView.performClick()
        // Waits for a ConnectPairNoticeDialog in PIN mode whose input is visible, then types the
        // PIN and confirms it.
        fun enterPin(pin: String) {
            val dialog = waitFor("the PIN entry") {
                pass()
                connect.supportFragmentManager.fragments.filterIsInstance<ConnectPairNoticeDialog>().firstOrNull()
                    ?.takeIf { it.showPin && it.binding?.connectDialogInput?.visibility == View.VISIBLE }
            }
            dialog.binding!!.connectDialogInput.setText(pin)
            dialog.binding!!.btnConnOk.performClick()
            pass()
        }

        tapTheTv()
        assertEquals(DeviceBrand.SAMSUNG_LEGACY, (connect.deviceAdapter.data.first() as DeviceInfo).brand)
        val shown = waitFor("the PIN on the TV") { tv.pin.takeIf { it.isNotEmpty() } }
        // The PIN entered always differs from the one shown. For example, if the TV shows "0000"
        // the test enters "1111", and for any other PIN it enters "0000".
        enterPin(if (shown == "0000") "1111" else "0000")
        // a legacy TV's failure shows the connect error toast
        waitFor("the failure toast") { pass(); ShadowToast.getLatestToast()?.view as? ImageView }
        assertFalse(DeviceManager.hasConnectedDevices())

        tapTheTv()
        // Each PIN the TV shows is logged as a "PIN " message. Waiting for a count of two makes
        // tv.pin the new PIN, not the rejected one.
        waitFor("a new PIN") { tv.received.count { it.startsWith("PIN ") }.takeIf { it == 2 } }
        enterPin(tv.pin)
        waitFor("connected") { pass(); DeviceManager.hasConnectedDevices().takeIf { it } }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass()
        // Drains every screen that MainActivity started on opening.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val remote = main.fragments[0] as RemoteFragment
        fun press(id: Int) { remote.requireView().findViewById<View>(id).performClick(); pass() }
        press(R.id.ll_volume_up)
        assertEquals("KEY KEY_VOLUP", tv.await("KEY"))
        // text is VIP's: the voice key is the search key, which asks for the text to send
        TestStore.becomeVip()
        press(R.id.ic_mic)
        val dialog = remote.analysisDialog!!
        dialog.binding!!.dialogInput.setText("hi")
        dialog.binding!!.dialogBtnOk.performClick()
        pass()
        assertEquals("TEXT hi", tv.await("TEXT "))

        // once paired, it reconnects without a PIN
        val device = DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED).single()
        // The legacy service is kept so the wait below can see its webSocket close.
        val service = (device.rawDevice as DeviceEntry).device.services.filterIsInstance<SamsungLegacyService>().single()
        DeviceManager.notifyDeviceRemoved(device)
        // Both conditions must hold: the socket is gone and no device is connected.
        waitFor("disconnected") { pass(); true.takeIf { service.webSocket == null && !DeviceManager.hasConnectedDevices() } }
        DeviceManager.notifyDeviceAdded(device)
        waitFor("connected again") { pass(); DeviceManager.hasConnectedDevices().takeIf { it } }
        // Still two PIN messages, so the reconnect asked for no new PIN.
        assertEquals(2, tv.received.count { it.startsWith("PIN ") })
        // The key is sent through DeviceManager rather than the screen, so it tests only the
        // reconnected link.
        DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.KEY_EVENT, 25)
        assertEquals("KEY KEY_VOLDOWN", tv.await("KEY KEY_VOLDOWN"))
    }
}
