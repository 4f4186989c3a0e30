/*
 * Talks to a SamsungTvStandIn's secure remote channel directly with OkHttp, using the same wss URL
 * form, Base64 name, optional token and ms.remote.control JSON. It also runs a REST app launch
 * through HttpCommandRunnable. open() connects, queues every text frame, and returns the socket
 * with the first frame, waiting at most five seconds. The tests check several things: an allowed
 * first connect yields a token that a second connect echoes without adding one, and keys and
 * Base64 text are recorded decoded. A refusal answers ms.channel.unauthorized, and a POST to the
 * applications endpoint ends in true.
 */
package com.connectsdk.service

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tvstandin.SamsungTvStandIn
import tvstandin.waitFor

/**
 * The TV stand-in's remote channel spoken the way TizenBaseService speaks it (wss, name/token, ms.* messages),
 * and an app launch through the app's HttpCommandRunnable and BooleanResultListener.
 */
@RunWith(RobolectricTestRunner::class)
class TizenChannelTest {
    private val tv = SamsungTvStandIn(ssdpPort = 0, restPort = 0, securePort = 0, dlnaPort = 0).start()
    private val client = OkHttpClient.Builder().apply {
        // The client accepts any certificate and any host name for the wss connection to
        // 127.0.0.1.
        val trustAll = TrustAllTrustManager()
        sslSocketFactory(SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }.socketFactory, trustAll)
        hostnameVerifier(AllowAllHostnameVerifier())
    }.build()

    @After
    fun stop() = tv.stop()

    /** Opens the channel and returns the socket with the first message the TV sent. */
    private fun open(token: String?): Pair<WebSocket, JSONObject> {
        val messages = LinkedBlockingQueue<String>()
        val name = Base64.getEncoder().encodeToString("Remote Pixel 8".toByteArray())
        val url = "wss://127.0.0.1:${tv.securePort}${SamsungTvStandIn.CHANNEL}?name=$name" + (token?.let { "&token=$it" } ?: "")
        val ws = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { messages += text }
        })
        // poll returns null when nothing arrives within 5 s, and error turns that into a test
        // failure.
        return ws to JSONObject(messages.poll(5, TimeUnit.SECONDS) ?: error("no answer from the TV"))
    }

    @Test
    fun givesATokenOnceTakesItBackAndRecordsKeysAndText() {
        tv.prompt = SamsungTvStandIn.Prompt.ALLOW
        val (first, hello) = open(null)
        assertEquals("ms.channel.connect", hello.getString("event"))
        val token = hello.getJSONObject("data").getString("token")
        // Code 1000 is a normal closure; the token from this first session is offered on the
        // second.
        first.close(1000, null)

        val (ws, again) = open(token)
        assertEquals(token, again.getJSONObject("data").getString("token"))
        assertEquals(setOf(token), tv.tokens)
        fun remote(cmd: String, data: String, type: String) = ws.send(JSONObject().put("method", "ms.remote.control")
            .put("params", JSONObject().put("Cmd", cmd).put("DataOfCmd", data).put("TypeOfRemote", type)).toString())
        remote("Click", "KEY_HOME", "SendRemoteKey")
        remote(Base64.getEncoder().encodeToString("hi tv".toByteArray()), "base64", "SendInputString")
        // The text goes out Base64-encoded with DataOfCmd base64, and the TV records it decoded.
        // KEY_HOME is checked afterwards because it was sent earlier on the same socket.
        assertEquals("TEXT hi tv", tv.await("TEXT"))
        assertTrue(tv.received.contains("KEY KEY_HOME"))
        ws.close(1000, null)
    }

    @Test
    fun aRefusalAnswersUnauthorized() {
        tv.prompt = SamsungTvStandIn.Prompt.DENY
        assertEquals("ms.channel.unauthorized", open(null).second.getString("event"))
        assertTrue(tv.tokens.isEmpty())
    }

    @Test
    fun launchesAnAppOverRest() {
        var answer: Any? = null
        val listener = object : ResponseListener<Any?> {
            override fun onSuccess(o: Any?) { answer = o }
            override fun onError(error: ServiceCommandError?) { answer = error }
        }
        val url = "http://127.0.0.1:${tv.restPort}/api/v2/applications/3201907018807"
        // BooleanResultListener passes the reply on to the listener, which the assertion below
        // expects to hold the string true.
        val command = ExtendFromServiceCommand(DLNAService(null, null), url, null, BooleanResultListener(listener))
        command.setHttpMethod("POST")
        HttpCommandRunnable(command).run()
        assertEquals("true", waitFor("the answer") { answer })
        // Exactly one APP entry, carrying the id from the URL path, so the POST reached the TV
        // once.
        assertEquals(listOf("APP 3201907018807"), tv.received.filter { it.startsWith("APP") })
    }
}
