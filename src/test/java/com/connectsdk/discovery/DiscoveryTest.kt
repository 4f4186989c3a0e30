package com.connectsdk.discovery

import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.TizenBaseService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ssdp.SsdpSocket
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor
import tvstandin.forget

/** SSDP discovery of the TV stand-in through DiscoveryManager and the ssdp package, then DLNA casting to it. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, restPort = 0, securePort = 0, dlnaPort = 0)
    private val manager = DiscoveryManager.getInstance()
    private var found: ConnectableDevice? = null
    private val listener = object : DiscoveryManagerListener {
        override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) { found = device }
        override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) { found = device }
        override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {}
        // Any discovery failure is rethrown instead of being swallowed by the listener.
        override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) = throw error
    }

    @Before
    fun start() {
        tv.start()
        // Set before start() so that the SSDP socket the manager opens sends to the TV's port on
        // loopback.
        System.setProperty(SsdpSocket.ADDRESS_PROPERTY, "127.0.0.1:${tv.ssdpPort}")
        manager.addListener(listener)
        // The manager is a singleton that earlier tests in the JVM may have left running, so it is
        // stopped before it is started.
        manager.stop()
        manager.start()
    }

    @After
    fun stop() {
        manager.stop()
        manager.removeListener(listener)
        // Clearing the device map keeps a device found here out of the singleton for the next
        // test.
        manager.allDevices.clear()
        forget(tv)
    }

    @Test
    fun findsTheTvAsASamsungTizenMediaRenderer() {
        val device = waitFor("the TV") { found }
        assertEquals("[TV] Samsung Stand-in", device.friendlyName)
        assertEquals("127.0.0.1", device.ipAddress)
        assertEquals(tv.uuid, device.uuid)
        val json = device.toJSONObject().toString().uppercase()
        assertTrue(json, json.contains("SAMSUNG") && json.contains("TIZEN"))
        assertTrue(device.getCapability(MediaPlayer::class.java) is DLNAService)
        // it answers DIAL too: once the other-Tizen filter's 5 s are over, one Tizen service still drives it
        Thread.sleep(5500)
        assertEquals(listOf("SAMSUNG TIZEN"), device.services.filterIsInstance<TizenBaseService>().map { it.serviceDescription.serviceID })
    }

    @Test
    fun castsAVideoAndReadsVolumeAndPlayState() {
        val device = waitFor("the TV") { found }
        var launched: MediaPlayer.MediaLaunchObject? = null
        // The query holds an &, and the exact MEDIA line asserted below shows it reaches the TV
        // unchanged.
        val url = "http://127.0.0.1:1/video.mp4?a=1&b=2"
        device.getCapability(MediaPlayer::class.java).playMedia(
            MediaInfo.Builder(url, "video/mp4").setTitle("Clip").build(), false,
            object : MediaPlayer.LaunchListener {
                override fun onSuccess(o: MediaPlayer.MediaLaunchObject) { launched = o }
                override fun onError(error: ServiceCommandError) = throw error
            })
        val control = waitFor("the launch") { launched }.mediaControl
        // Exactly one MEDIA, then PLAY: loading and starting reach the TV as two commands in that
        // order.
        assertEquals(listOf("MEDIA $url", "PLAY"), tv.received.filter { it.startsWith("MEDIA") || it == "PLAY" })

        var state: MediaControl.PlayStateStatus? = null
        val stateListener = object : MediaControl.PlayStateListener {
            override fun onSuccess(s: MediaControl.PlayStateStatus) { state = s }
            override fun onError(error: ServiceCommandError) {}
        }
        control.subscribePlayState(stateListener)
        assertEquals(MediaControl.PlayStateStatus.Playing, waitFor("the play state") { state })
        control.unsubscribePlayState(stateListener)

        var volume: Float? = null
        device.getCapability(VolumeControl::class.java).volumeUp(null)
        // getVolume is called only after the TV has recorded the VOLUME change, so it reads the
        // raised level.
        waitFor("the new volume") { tv.received.firstOrNull { it.startsWith("VOLUME") } }
        device.getCapability(VolumeControl::class.java).getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(v: Float) { volume = v }
            override fun onError(error: ServiceCommandError) = throw error
        })
        assertEquals(0.21f, waitFor("the volume") { volume }, 0.001f)
    }
}
