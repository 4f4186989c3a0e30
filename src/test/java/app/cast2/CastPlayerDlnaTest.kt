/*
 * Drives a cast from the app's cast player to a SamsungTvStandIn over DLNA under Robolectric.
 * Setup makes the TV findable and registers a DeviceManager listener. The listener keeps the first
 * DeviceInfo from a device-list event and sets a flag on a CONNECTED status event. The test waits
 * for that device and adds it to DeviceManager. It then waits for the connection and a player
 * session, plays an mp4 URL, and checks that the TV recorded a MEDIA line. Every wait pumps the
 * control-thread and main loopers before checking, and teardown removes the device and waits until
 * none is connected.
 */
package app.cast2

import app.connect.CastManager
import device.control.DeviceManager
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import device3.DeviceInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.common.media.web.WebsiteMediaItem
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor
import tvstandin.findable
import tvstandin.forget

/** Casting a media URL through the cast player reaches the TV stand-in over DLNA. */
@RunWith(RobolectricTestRunner::class)
class CastPlayerDlnaTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0)
    private var device: DeviceInfo? = null
    private var connected = false
    /**
     * Only the first DeviceInfo of a list event is kept; a later list event replaces it, with null
     * if that list holds none.
     */
    private val listener = device3.DeviceEventListener { e ->
        if (e.type == DeviceEventType.DEVICE_LIST) device = (e.data as List<*>).filterIsInstance<DeviceInfo>().firstOrNull()
        if (e.type == DeviceEventType.DEVICE_STATUS && e.value == ConnectionStatus.CONNECTED) connected = true
    }

    @Before
    fun start() {
        tv.prompt = SamsungTvStandIn.Prompt.ALLOW
        DeviceManager.addEventListener(listener)
        findable(tv)
    }

    @After
    fun stop() {
        device?.let { DeviceManager.notifyDeviceRemoved(it) }
        // takeIf turns false into null, so waitFor keeps polling until no device reports
        // CONNECTED.
        waitFor("disconnected") { idle(); DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED).isEmpty().takeIf { it } }
        DeviceManager.removeEventListener(listener)
        forget(tv)
    }

    /**
     * Posted work runs only when these loopers are idled, so each wait condition calls this before
     * it reads state.
     */
    private fun idle() {
        shadowOf(DeviceManager.controlThread.looper).idle()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun castsAUrlToTheTv() {
        val player = CastManager.getPlayer()
        val tvDevice = waitFor("the TV") { idle(); device }
        DeviceManager.notifyDeviceAdded(tvDevice)
        waitFor("connected") { idle(); connected.takeIf { it } }
        waitFor("a cast session") { idle(); player.currentSession }
        player.play(WebsiteMediaItem(1, "video", "video/mp4", 0, "http://example.invalid/video.mp4", 0, 0, 0, "", "mp4", "", "", false, false, emptyMap()))
        val media = waitFor("MEDIA on the TV") { idle(); tv.received.firstOrNull { it.startsWith("MEDIA") } }
        assertTrue(media, media.endsWith(".mp4"))
    }
}
