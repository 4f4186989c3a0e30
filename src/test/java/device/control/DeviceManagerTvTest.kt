/*
 * Runs DeviceManager end to end against a local SamsungTvStandIn. Each test registers a listener
 * that records every DeviceEvent and makes the TV findable. It then waits for a DEVICE_LIST naming
 * the TV before asking DeviceManager to connect. Waiting works by idling DeviceManager's
 * control-thread looper inside waitFor, so events posted there reach the recorded list. Setup adds
 * the listener before findable starts discovery, so no list sent after that point is missed.
 * Teardown removes the listener and stops the TV, so the next test starts with neither left
 * behind.
 */
package device.control

import com.connectsdk.service.TizenBaseService
import control.DeviceEntry
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.CustomEvent
import device3.DeviceEvent
import device3.DeviceEvent.DeviceEventType
import device3.DeviceEventListener
import device3.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import tvstandin.findable
import tvstandin.forget

/** From the app's start (SamsungApplication.onCreate registers the providers), DeviceManager drives the TV stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeviceManagerTvTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)
    /**
     * The listener can run on DeviceManager's control thread while the test thread filters the
     * list, so a copy-on-write list lets both proceed without locking.
     */
    private val events = CopyOnWriteArrayList<DeviceEvent>()
    private val listener = DeviceEventListener { events.add(it) }

    @Before
    fun start() {
        DeviceManager.addEventListener(listener)
        findable(tv)
    }

    @After
    fun stop() {
        DeviceManager.removeEventListener(listener)
        forget(tv)
    }

    private fun idle() = shadowOf(DeviceManager.controlThread.looper).idle()

    /**
     * Scans every DEVICE_LIST recorded so far, because an early list may not yet hold the TV, and
     * returns the first DeviceInfo whose friendlyName matches the TV's name; waitFor retries until
     * one does.
     */
    private fun listedTv(): DeviceInfo = waitFor("the TV in a DEVICE_LIST") {
        idle()
        events.filter { it.type == DeviceEventType.DEVICE_LIST }
            .flatMap { (it.data as List<*>).filterIsInstance<DeviceInfo>() }
            .firstOrNull { it.friendlyName == tv.name }
    }

    /**
     * Searches all recorded events, not only new ones, so callers clear the list whenever an
     * earlier status with the same value would end the wait too soon.
     */
    private fun status(wanted: ConnectionStatus) = waitFor("status $wanted") {
        idle()
        events.firstOrNull { it.type == DeviceEventType.DEVICE_STATUS && it.value == wanted }
    }

    @Test
    fun findsConnectsAndSendsKeyAndText() {
        tv.prompt = SamsungTvStandIn.Prompt.ALLOW
        val device = listedTv()
        DeviceManager.notifyDeviceAdded(device)
        status(ConnectionStatus.CONNECTED)
        // Key code 24 must arrive at the TV as KEY_VOLUP, and the text must arrive unchanged.
        DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.KEY_EVENT, 24)
        assertEquals("KEY KEY_VOLUP", tv.await("KEY"))
        DeviceManager.notifyCustomEvent(device, CustomEvent.CommandType.SEND_TEXT, "hi")
        assertEquals("TEXT hi", tv.await("TEXT"))
    }

    @Test
    fun tokenFromTheFirstPromptIsReusedOnReconnect() {
        tv.prompt = SamsungTvStandIn.Prompt.ALLOW
        val device = listedTv()
        DeviceManager.notifyDeviceAdded(device)
        status(ConnectionStatus.CONNECTED)
        // Cleared so the disconnect wait looks only at events after the removal.
        events.clear()
        DeviceManager.notifyDeviceRemoved(device)
        status(ConnectionStatus.DISCONNECTED)
        val service = (device.rawDevice as DeviceEntry).device.services.filterIsInstance<TizenBaseService>().single()
        // Waits until the Tizen service has dropped its socket, so the next connect opens a new
        // session rather than finding the old one still open.
        waitFor("the old socket closed") { true.takeIf { service.webSocket == null } }
        events.clear()
        // The TV now denies every prompt, so reaching CONNECTED again shows the first token was
        // sent back; a single stored token shows no second one was issued.
        tv.prompt = SamsungTvStandIn.Prompt.DENY
        DeviceManager.notifyDeviceAdded(device)
        status(ConnectionStatus.CONNECTED)
        assertEquals(1, tv.tokens.size)
    }

    @Test
    fun refusedTvGivesAFailureEvent() {
        tv.prompt = SamsungTvStandIn.Prompt.DENY
        val device = listedTv()
        DeviceManager.notifyDeviceAdded(device)
        // idle runs the control looper on each try so an error posted there reaches the recorded
        // events.
        val error = waitFor("an ERROR event") { idle(); events.firstOrNull { it.type == DeviceEventType.ERROR } }
        assertTrue(error.value is ConnectStatus)
    }
}
