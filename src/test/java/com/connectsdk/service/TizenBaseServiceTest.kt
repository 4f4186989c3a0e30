// Pending: moves to src/test/java once control/TokenCache2 (device.SharedPrefsWrapper, device.JsonUtils) and so TizenBaseService are in the build; passed with stand-ins of those two.
package com.connectsdk.service

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import control.TokenCache2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor

/** TizenBaseService against the TV stand-in on its fixed ports 8001/8002: token handshake, keys, text, apps. */
@RunWith(RobolectricTestRunner::class)
class TizenBaseServiceTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, dlnaPort = 0).start()
    /**
     * Connection events as strings in arrival order; the tests read the first, the last, or
     * whether one is present.
     */
    private val events = mutableListOf<String>()

    private fun device(uuid: String): Pair<ConnectableDevice, TizenBaseService> {
        // Pairing is switched on in the singleton DiscoveryManager before the service is built;
        // the first test then expects a FIRST_SCREEN pairing event before ready.
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)
        val sd = ServiceDescription().apply {
            setUUID(uuid); ipAddress = "127.0.0.1"; serviceID = "SAMSUNG TIZEN"; manufacturer = "Samsung Electronics"
        }
        // The uuid given here is also the key under which TokenCache2 is checked for the TV's
        // token.
        val service = SamsungTizenService(sd, ServiceConfig(sd))
        val device = ConnectableDevice(sd).apply { addService(service) }
        device.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(d: ConnectableDevice?) { events += "ready" }
            override fun onDeviceDisconnected(d: ConnectableDevice?) { events += "disconnected" }
            override fun onPairingRequired(d: ConnectableDevice?, s: DeviceService?, t: DeviceService.PairingType?) { events += "pairing $t" }
            override fun onCapabilityUpdated(d: ConnectableDevice?, a: List<String>?, r: List<String>?) {}
            override fun onConnectionFailed(d: ConnectableDevice?, e: ServiceCommandError?) { events += "failed ${e?.message}" }
        })
        return device to service
    }

    @After
    fun stop() = tv.stop()

    @Test
    fun pairsOnceThenReusesTheTokenAndSendsKeysTextAndApps() {
        val (device, service) = device("tizen-1")
        device.connect()
        waitFor("ready") { events.takeIf { "ready" in it } }
        assertEquals("pairing FIRST_SCREEN", events.first())
        // single() fails unless the TV handed out exactly one token during this pairing.
        val token = tv.tokens.single()
        assertEquals(token, TokenCache2.getCacheToken("tizen-1"))
        // The app list arrives after ready; its first entry is the one launched below.
        waitFor("the app list") { service.channel.takeIf { it.size == 3 } }

        service.sendKeyValue("KEY_VOLUP", null)
        service.sendText("héllo")
        service.openChannel(service.channel.first(), null)
        waitFor("the app launch") { tv.received.firstOrNull { it.startsWith("APP") } }
        assertTrue(tv.received.containsAll(listOf("KEY KEY_VOLUP", "TEXT héllo", "APP 111299001912")))

        device.disconnect()
        waitFor("disconnected") { events.takeIf { "disconnected" in it } }
        // the user connects again later: after the TV has closed the old socket
        waitFor("the old socket closed") { true.takeIf { service.webSocket == null } }
        events.clear()
        device.connect()
        waitFor("ready again") { events.takeIf { "ready" in it } }
        // On the second connect the cached token must appear in the wss URL. The TV's token set
        // stays at that single token, so no second pairing took place.
        assertTrue(tv.received.any { it.startsWith("CONNECT wss") && it.endsWith("token=$token") })
        assertEquals(setOf(token), tv.tokens)
        device.disconnect()
    }

    @Test
    fun aRefusalOnTheTvFailsTheConnection() {
        tv.prompt = SamsungTvStandIn.Prompt.DENY
        val (device, _) = device("tizen-2")
        device.connect()
        // A DENY answered on the TV surfaces as a connection failure whose message is
        // TYPE_UNAUTHORIZED, and the TV stores no token.
        assertEquals("failed TYPE_UNAUTHORIZED", waitFor("the refusal") { events.lastOrNull()?.takeIf { it.startsWith("failed") } })
        assertTrue(tv.tokens.isEmpty())
    }
}
