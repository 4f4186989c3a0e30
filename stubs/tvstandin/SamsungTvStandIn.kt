// Stand-in for a Samsung Tizen TV (a test tool, not app code): SSDP, DLNA and the Tizen remote on loopback.
package tvstandin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoWSD
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.IOException
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A Samsung Tizen TV on this machine (loopback only). It answers SSDP M-SEARCH with a unicast reply, serves its
 * DLNA description and the AVTransport/RenderingControl SOAP actions, the Tizen REST API (`/api/v2/`, app
 * launch) over http and https, and the remote channel `/api/v2/channels/samsung.remote.control` over ws (no
 * token) and wss (token handshake, a self-signed certificate made at start). Every key, text, app launch and
 * media URL it gets is printed and kept in [received] ("KEY KEY_VOLUP", "TEXT hi", "APP 111299001912",
 * "MEDIA http://..."). A port of 0 takes a free one; after [start] the fields hold the ports in use.
 */
class SamsungTvStandIn(
    ssdpPort: Int = 1900,
    var restPort: Int = 8001,
    var securePort: Int = 8002,
    var dlnaPort: Int = 9197,
    host: String = "127.0.0.1",
    name: String = "[TV] Samsung Stand-in",
) : TvStandIn(ssdpPort, host, name) {
    /** How the TV's "allow this device?" prompt answers a client without a known token on wss. */
    enum class Prompt { NONE, ALLOW, DENY }

    /**
     * With NONE, a wss client that brings no known token is paired at once and given a new token
     * with no prompt at all. ALLOW and DENY answer after promptDelayMs without anyone choosing. A
     * real Tizen TV shows an allow-or-deny prompt on its screen and waits for the viewer to
     * answer.
     */
    @Volatile var prompt = Prompt.NONE
    @Volatile var promptDelayMs = 200L

    val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The installed apps: id to name. */
    val apps = linkedMapOf("111299001912" to "YouTube", "3201907018807" to "Netflix", "org.tizen.browser" to "Internet")

    private var rest: Tizen? = null
    private var secure: Tizen? = null
    private var dlna: Dlna? = null
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "tv prompt").apply { isDaemon = true } }

    // DLNA renderer state
    @Volatile private var transportState = "NO_MEDIA_PRESENT"
    @Volatile private var currentUri = ""
    @Volatile private var positionMs = 0L
    @Volatile private var playingSince = 0L
    @Volatile private var volume = 20
    @Volatile private var mute = false

    override fun start(): SamsungTvStandIn {
        startSsdp()
        dlna = Dlna().also { it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true); dlnaPort = it.listeningPort }
        rest = Tizen(restPort, false).also { it.start(0, true); restPort = it.listeningPort }
        val cert = HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host)
            .addSubjectAlternativeName("localhost").build()
        val tls = HandshakeCertificates.Builder().heldCertificate(cert).build()
        secure = Tizen(securePort, true).also {
            it.makeSecure(tls.sslContext().serverSocketFactory, null)
            it.start(0, true)
            securePort = it.listeningPort
        }
        println("[tv] $name: ssdp udp $host:$ssdpPort, dlna http :$dlnaPort, ws/http :$restPort, wss/https :$securePort")
        return this
    }

    override fun stop() {
        super.stop()
        rest?.stop()
        secure?.stop()
        dlna?.stop()
        timer.shutdownNow()
    }

    // ---- SSDP ----

    override val searchTargets
        get() = listOf(
            "upnp:rootdevice", "uuid:$uuid", "urn:schemas-upnp-org:device:MediaRenderer:1",
            "urn:samsung.com:device:RemoteControlReceiver:1", "urn:dial-multiscreen-org:service:dial:1"
        )

    override val location get() = "http://$host:$dlnaPort/dmr.xml"

    // ---- DLNA renderer ----

    private val description
        get() = description("urn:schemas-upnp-org:device:MediaRenderer:1", "UE55TU7000", """<sec:ProductCap>Tizen,Y2020,WebURIPlayable,NavigateInPause</sec:ProductCap>
<serviceList>
<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId><SCPDURL>/RenderingControl.xml</SCPDURL><controlURL>/upnp/control/RenderingControl1</controlURL><eventSubURL>/upnp/event/RenderingControl1</eventSubURL></service>
<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId><SCPDURL>/AVTransport.xml</SCPDURL><controlURL>/upnp/control/AVTransport1</controlURL><eventSubURL>/upnp/event/AVTransport1</eventSubURL></service>
</serviceList>""")

    private inner class Dlna : NanoHTTPD(host, dlnaPort) {
        override fun serve(session: IHTTPSession): Response {
            if (session.method == Method.GET && session.uri == "/dmr.xml") {
                return newFixedLengthResponse(Response.Status.OK, "text/xml", description)
            }
            if (session.method != Method.POST || !session.uri.startsWith("/upnp/control/")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
            }
            val body = HashMap<String, String>().also { session.parseBody(it) }["postData"] ?: ""
            val soapAction = session.headers["soapaction"]?.trim('"') ?: ""
            val service = soapAction.substringBefore('#')
            val action = soapAction.substringAfter('#')
            // The action is looked up by its name alone. The service part of SOAPAction and the
            // control URL are never checked, so SetVolume posted to the AVTransport control URL
            // still works here. A real UPnP renderer answers an action that its service does not
            // define with a fault.
            val out = soap(action, body)
                ?: return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/xml", fault())
            val xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope " +
                "xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
                "<u:${action}Response xmlns:u=\"$service\">" +
                out.entries.joinToString("") { "<${it.key}>${escape(it.value)}</${it.key}>" } +
                "</u:${action}Response></s:Body></s:Envelope>"
            return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=\"utf-8\"", xml)
        }
    }

    private fun fault() = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
        "<s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>" +
        "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode>" +
        "<errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>"

    /**
     * The position keeps counting from playingSince with no end. The fixed five-minute
     * TrackDuration in GetPositionInfo is never enforced, so RelTime can pass it while the state
     * stays PLAYING. A real renderer leaves PLAYING when the media ends.
     */
    private fun position(): Long =
        if (transportState == "PLAYING") positionMs + System.currentTimeMillis() - playingSince else positionMs

    /** One SOAP action: the reply's out arguments, or null for an unknown action. */
    private fun soap(action: String, body: String): Map<String, String>? = when (action) {
        "SetAVTransportURI" -> {
            currentUri = tag(body, "CurrentURI")
            positionMs = 0
            transportState = "STOPPED"
            record("MEDIA $currentUri")
            emptyMap()
        }
        "Play" -> {
            if (transportState != "PLAYING") playingSince = System.currentTimeMillis()
            transportState = "PLAYING"
            record("PLAY")
            emptyMap()
        }
        "Pause" -> {
            positionMs = position()
            transportState = "PAUSED_PLAYBACK"
            record("PAUSE")
            emptyMap()
        }
        "Stop" -> {
            positionMs = 0
            transportState = "STOPPED"
            record("STOP")
            emptyMap()
        }
        "Seek" -> {
            val target = tag(body, "Target")
            val parts = target.split(":").map { it.toDoubleOrNull() ?: 0.0 }
            if (parts.size == 3) positionMs = ((parts[0] * 3600 + parts[1] * 60 + parts[2]) * 1000).toLong()
            playingSince = System.currentTimeMillis()
            record("SEEK $target")
            emptyMap()
        }
        "GetPositionInfo" -> linkedMapOf(
            "Track" to "1", "TrackDuration" to "0:05:00", "TrackMetaData" to "", "TrackURI" to currentUri,
            "RelTime" to time(position()), "AbsTime" to time(position()), "RelCount" to "0", "AbsCount" to "0"
        )
        "GetTransportInfo" -> linkedMapOf(
            "CurrentTransportState" to transportState, "CurrentTransportStatus" to "OK", "CurrentSpeed" to "1"
        )
        "GetVolume" -> mapOf("CurrentVolume" to volume.toString())
        "SetVolume" -> {
            volume = tag(body, "DesiredVolume").toIntOrNull() ?: volume
            record("VOLUME $volume")
            emptyMap()
        }
        "GetMute" -> mapOf("CurrentMute" to if (mute) "1" else "0")
        "SetMute" -> {
            mute = tag(body, "DesiredMute").let { it == "1" || it == "true" }
            record("MUTE $mute")
            emptyMap()
        }
        else -> null
    }

    private fun time(ms: Long): String {
        val s = ms / 1000
        return "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60)
    }

    private fun tag(xml: String, name: String): String =
        Regex("<(?:[\\w-]+:)?$name(?:\\s[^>]*)?>(.*?)</(?:[\\w-]+:)?$name>", RegexOption.DOT_MATCHES_ALL)
            .find(xml)?.groupValues?.get(1)?.trim()?.let(::unescape) ?: ""

    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
        .replace("&apos;", "'").replace("&amp;", "&")

    // ---- Tizen REST API and remote channel ----

    private inner class Tizen(port: Int, private val tls: Boolean) : NanoWSD(host, port) {
        override fun serve(session: IHTTPSession): Response {
            val upgrade = session.headers["upgrade"].equals("websocket", ignoreCase = true)
            if (upgrade && session.uri != CHANNEL) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such channel")
            }
            return super.serve(session)
        }

        override fun openWebSocket(handshake: IHTTPSession): WebSocket = Channel(handshake, tls)

        override fun serveHttp(session: IHTTPSession): Response {
            val uri = session.uri
            val json = "application/json; charset=UTF-8"
            return when {
                uri == "/api/v2/" || uri == "/api/v2" ->
                    newFixedLengthResponse(Response.Status.OK, json, info().toString())
                uri.startsWith("/api/v2/applications/") -> {
                    val id = uri.removePrefix("/api/v2/applications/").trimEnd('/')
                    when (session.method) {
                        Method.POST -> {
                            record("APP $id")
                            newFixedLengthResponse(Response.Status.OK, json, "true")
                        }
                        Method.DELETE -> {
                            record("CLOSE $id")
                            newFixedLengthResponse(Response.Status.OK, json, "true")
                        }
                        else -> if (apps.containsKey(id)) {
                            newFixedLengthResponse(Response.Status.OK, json, JsonObject().apply {
                                addProperty("id", id); addProperty("name", apps[id]); addProperty("running", false)
                                addProperty("version", "1.0.0"); addProperty("visible", false)
                            }.toString())
                        } else newFixedLengthResponse(Response.Status.NOT_FOUND, json, "{\"message\":\"Not found\"}")
                    }
                }
                else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
            }
        }
    }

    private fun info() = JsonObject().apply {
        add("device", JsonObject().apply {
            addProperty("type", "Samsung SmartTV"); addProperty("name", name); addProperty("modelName", "UE55TU7000")
            addProperty("id", "uuid:$uuid"); addProperty("OS", "Tizen"); addProperty("TokenAuthSupport", "true")
            addProperty("PowerState", "on"); addProperty("ip", host); addProperty("wifiMac", "00:00:00:00:00:00")
        })
        addProperty("id", "uuid:$uuid"); addProperty("name", name); addProperty("type", "Samsung SmartTV")
        addProperty("uri", "http://$host:$restPort/api/v2/"); addProperty("version", "2.0.25")
    }

    /** One remote connection. Over wss a client must bring a token the TV gave, or go through the prompt. */
    private inner class Channel(handshake: IHTTPSession, private val tls: Boolean) : NanoWSD.WebSocket(handshake) {
        private val clientName = handshake.parameters["name"]?.firstOrNull()
            ?.let { runCatching { String(Base64.getMimeDecoder().decode(it)) }.getOrDefault(it) } ?: ""
        private val token = handshake.parameters["token"]?.firstOrNull()

        override fun onOpen() {
            record("CONNECT ${if (tls) "wss" else "ws"} name=${clientName.trim()} token=${token ?: "-"}")
            when {
                !tls -> connected(null)
                token != null && token in tokens -> connected(token)
                prompt == Prompt.NONE -> connected(newToken())
                prompt == Prompt.ALLOW -> timer.schedule({ connected(newToken()) }, promptDelayMs, TimeUnit.MILLISECONDS)
                else -> timer.schedule({
                    record("REFUSED ${clientName.trim()}")
                    sendQuietly("{\"event\":\"ms.channel.unauthorized\"}")
                    runCatching { close(NanoWSD.WebSocketFrame.CloseCode.PolicyViolation, "unauthorized", false) }
                }, promptDelayMs, TimeUnit.MILLISECONDS)
            }
        }

        private fun newToken(): String = (10000000 + (Math.random() * 89999999).toInt()).toString().also {
            tokens += it
            record("PAIRED ${clientName.trim()} token=$it")
        }

        private fun connected(token: String?) {
            val data = JsonObject().apply {
                addProperty("id", UUID.randomUUID().toString())
                add("clients", com.google.gson.JsonArray())
                if (token != null) addProperty("token", token)
            }
            sendQuietly(event("ms.channel.connect", data))
        }

        private fun event(name: String, data: Any): String = JsonObject().apply {
            addProperty("event", name)
            if (data is JsonObject) add("data", data) else addProperty("data", data.toString())
        }.toString()

        private fun sendQuietly(text: String) {
            try {
                send(text)
            } catch (ignored: IOException) {
            }
        }

        override fun onMessage(message: NanoWSD.WebSocketFrame) {
            val json = runCatching { JsonParser.parseString(message.textPayload).asJsonObject }.getOrNull() ?: return
            val params = json.getAsJsonObject("params") ?: JsonObject()
            when (json.get("method")?.asString) {
                "ms.remote.control" -> when (params.get("TypeOfRemote")?.asString) {
                    "SendRemoteKey" -> record("KEY ${params.get("DataOfCmd")?.asString}" +
                        (params.get("Cmd")?.asString?.takeIf { it != "Click" }?.let { " $it" } ?: ""))
                    "SendInputString" -> record("TEXT " + String(Base64.getMimeDecoder().decode(params.get("Cmd")?.asString ?: "")))
                    "SendInputEnd" -> record("TEXT_END")
                    else -> record("REMOTE $params")
                }
                "ms.channel.emit" -> emit(params)
                else -> record("UNKNOWN ${message.textPayload}")
            }
        }

        private fun emit(params: JsonObject) {
            val data = params.get("data")
            when (params.get("event")?.asString) {
                "ed.installedApp.get" -> sendQuietly(event("ed.installedApp.get", JsonObject().apply {
                    add("data", com.google.gson.JsonArray().apply {
                        apps.forEach { (id, name) ->
                            add(JsonObject().apply {
                                addProperty("appId", id); addProperty("name", name); addProperty("app_type", 2)
                                addProperty("icon", "/opt/share/webappservice/apps_icon/FirstScreen/$id/250x250.png")
                            })
                        }
                    })
                }))
                "ed.apps.icon" -> {
                    val path = if (data is JsonObject) data.get("iconPath")?.asString ?: "" else ""
                    sendQuietly(event("ed.apps.icon", JsonObject().apply {
                        addProperty("iconPath", path); addProperty("imageBase64", ICON)
                    }))
                }
                "ed.apps.launch" -> record("APP " + (if (data is JsonObject) data.get("appId")?.asString else data))
                else -> record("EMIT $params")
            }
        }

        override fun onClose(code: NanoWSD.WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {}

        override fun onPong(pong: NanoWSD.WebSocketFrame?) {}

        override fun onException(exception: IOException?) {}
    }

    companion object {
        const val CHANNEL = "/api/v2/channels/samsung.remote.control"

        /** A 1x1 PNG, the icon of every app. */
        const val ICON = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="

        /**
         * Runs the TV until stopped: `--ssdp=PORT --rest=PORT --secure=PORT --dlna=PORT --prompt=none|allow|deny`
         * (defaults 1900, 8001, 8002, 9197, none). Point the app at it with -Dssdp.address=127.0.0.1:PORT.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val options = options(args)
            val tv = SamsungTvStandIn(
                ssdpPort = options["ssdp"]?.toInt() ?: 1900,
                restPort = options["rest"]?.toInt() ?: 8001,
                securePort = options["secure"]?.toInt() ?: 8002,
                dlnaPort = options["dlna"]?.toInt() ?: 9197,
            )
            tv.prompt = Prompt.valueOf((options["prompt"] ?: "none").uppercase())
            tv.start()
            Runtime.getRuntime().addShutdownHook(Thread { tv.stop() })
            Thread.currentThread().join()
        }
    }
}
