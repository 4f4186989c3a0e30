// Stand-in for an older (pre-Tizen) Samsung TV (a test tool, not app code): SSDP, PIN pairing and the remote on loopback.
package tvstandin

import app.remote.spc.SpcAuth
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoWSD
import java.io.IOException
import kotlin.random.Random

/**
 * An older Samsung TV on this machine (loopback only). It answers SSDP M-SEARCH as a remote control receiver
 * with a description that names no Tizen; on the pairing port it shows a PIN (printed, "PIN 1234") when the
 * CloudPINPage app starts, and runs the pairing steps 0, 1 and 2, whose hello and acknowledgement must come from
 * that PIN (SpcAuth's digests) for step 2 to give a session; on the socket port it answers the socket.io
 * handshake of a paired client and takes its websocket, where each command on the companion channel that carries
 * the session is printed and kept in [received] ("KEY KEY_VOLUP", "TEXT hi", "TEXT_END"). A port of 0 takes a
 * free one; after [start] the fields hold the ports in use.
 */
class SamsungLegacyTvStandIn(
    ssdpPort: Int = 1902,
    var pairingPort: Int = 8080,
    var socketPort: Int = 8000,
    host: String = "127.0.0.1",
    name: String = "[TV] Samsung Legacy Stand-in",
) : TvStandIn(ssdpPort, host, name) {
    /** The PIN on the TV's screen, new each time the PIN page starts. */
    @Volatile var pin = ""
    @Volatile private var session = ""
    @Volatile private var socketId = ""
    private var pairing: Pairing? = null
    private var socket: SocketIo? = null

    override val searchTargets get() = listOf("upnp:rootdevice", "uuid:$uuid", "urn:samsung.com:device:RemoteControlReceiver:1")

    override val location get() = "http://$host:$pairingPort/smp_2_"

    override fun start(): SamsungLegacyTvStandIn {
        startSsdp()
        pairing = Pairing().also { it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true); pairingPort = it.listeningPort }
        socket = SocketIo().also { it.start(0, true); socketPort = it.listeningPort }
        println("[tv] $name: ssdp udp $host:$ssdpPort, pairing http :$pairingPort, socket.io :$socketPort")
        return this
    }

    override fun stop() {
        super.stop()
        pairing?.stop()
        socket?.stop()
    }

    private fun json(status: Response.Status, body: String) =
        NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=UTF-8", body)

    /** The pairing step's answer: auth_data is JSON text inside the JSON. */
    private fun authData(vararg pairs: Pair<String, String>) = JsonObject().apply {
        addProperty("auth_data", JsonObject().apply {
            addProperty("auth_type", "SPC")
            pairs.forEach { addProperty(it.first, it.second) }
        }.toString())
    }.toString()

    private inner class Pairing : NanoHTTPD(host, pairingPort) {
        override fun serve(session: IHTTPSession): Response {
            val uri = session.uri
            return when {
                uri == "/smp_2_" -> newFixedLengthResponse(Response.Status.OK, "text/xml",
                    description("urn:samsung.com:device:RemoteControlReceiver:1", "UE40H6400",
                        "<sec:ProductCap>Resolution:1920X1080,ImageZoom,Y2014</sec:ProductCap>"))
                uri == "/ws/apps/CloudPINPage" && session.method == Method.POST -> {
                    pin = "%04d".format(Random.nextInt(10000))
                    this@SamsungLegacyTvStandIn.session = ""
                    record("PIN $pin")
                    newFixedLengthResponse(Response.Status.CREATED, "text/plain", "http://$host:$pairingPort/ws/apps/CloudPINPage/run")
                }
                uri == "/ws/apps/CloudPINPage/run" && session.method == Method.DELETE ->
                    newFixedLengthResponse(Response.Status.OK, "text/plain", "")
                uri == "/ws/pairing" -> step(session)
                else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
            }
        }

        private fun step(http: IHTTPSession): Response {
            val body = HashMap<String, String>().also { if (http.method == Method.POST) http.parseBody(it) }["postData"]
            val auth = body?.let { runCatching { JsonParser.parseString(it).asJsonObject.getAsJsonObject("auth_Data") }.getOrNull() }
            fun field(name: String) = auth?.get(name)?.asString ?: ""
            val deviceId = http.parameters["device_id"]?.firstOrNull() ?: ""
            return when (http.parameters["step"]?.firstOrNull()) {
                "0" -> json(Response.Status.OK, "{}")
                "1" -> {
                    val hello = field("GeneratorServerHello")
                    if (hello != SpcAuth.digest("ServerHello", deviceId, pin)) record("WRONG PIN (step 1)")
                    json(Response.Status.OK, authData("request_id" to "1", "GeneratorClientHello" to SpcAuth.digest("ClientHello", hello, pin)))
                }
                "2" -> if (pin.isNotEmpty() && field("ServerAckMsg") == SpcAuth.digest("ServerAck", pin)) {
                    session = Random.nextInt(1, 1000).toString()
                    record("PAIRED session=$session")
                    json(Response.Status.OK, authData("request_id" to "1", "ClientAckMsg" to SpcAuth.digest("ClientAck", pin), "session_id" to session))
                } else {
                    record("WRONG PIN (step 2)")
                    json(Response.Status.UNAUTHORIZED, "{}")
                }
                else -> json(Response.Status.BAD_REQUEST, "{}")
            }
        }
    }

    private inner class SocketIo : NanoWSD(host, socketPort) {
        override fun serve(session: IHTTPSession): Response {
            val upgrade = session.headers["upgrade"].equals("websocket", ignoreCase = true)
            if (upgrade && (socketId.isEmpty() || session.uri != "/socket.io/1/websocket/$socketId")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such session")
            }
            return super.serve(session)
        }

        override fun serveHttp(session: IHTTPSession): Response {
            if (session.uri.trimEnd('/') != "/socket.io/1") return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
            if (this@SamsungLegacyTvStandIn.session.isEmpty()) return newFixedLengthResponse(Response.Status.UNAUTHORIZED, "text/plain", "not paired")
            socketId = Random.nextLong(1L shl 40).toString(16)
            return newFixedLengthResponse(Response.Status.OK, "text/plain", "$socketId:60:60:websocket,xhr-polling")
        }

        override fun openWebSocket(handshake: IHTTPSession): WebSocket = Channel(handshake)
    }

    /** The socket.io websocket: "1::/com.samsung.companion" joins the channel, "5::" messages carry commands. */
    private inner class Channel(handshake: IHTTPSession) : NanoWSD.WebSocket(handshake) {
        override fun onOpen() {
            record("CONNECT socket.io")
        }

        override fun onMessage(message: NanoWSD.WebSocketFrame) {
            val text = message.textPayload
            val prefix = "5::/com.samsung.companion:"
            if (!text.startsWith(prefix)) return
            val call = runCatching {
                JsonParser.parseString(text.removePrefix(prefix)).asJsonObject.getAsJsonArray("args")[0].asJsonObject
            }.getOrNull() ?: return
            if (session.isEmpty() || call.get("Session_Id")?.asString != session) {
                record("REFUSED session ${call.get("Session_Id")}")
                return
            }
            val body = runCatching {
                JsonParser.parseString(call.get("body").asString).asJsonObject.getAsJsonObject("body")
            }.getOrNull() ?: return
            when (body.get("api")?.asString) {
                "SendRemoteKey" -> record("KEY ${body.get("param2")?.asString}")
                "SendInputString" -> record("TEXT ${body.get("param1")?.asString}")
                "SendInputEnd" -> record("TEXT_END")
                else -> record("REMOTE $body")
            }
        }

        override fun onClose(code: NanoWSD.WebSocketFrame.CloseCode?, reason: String?, initiatedByRemote: Boolean) {}

        override fun onPong(pong: NanoWSD.WebSocketFrame?) {}

        override fun onException(exception: IOException?) {}
    }

    companion object {
        /**
         * Runs the TV until stopped: `--ssdp=PORT --pairing=PORT --socket=PORT` (defaults 1902, 8080, 8000). Point the
         * app at it with -Dssdp.address=127.0.0.1:PORT (and -Dsamsung.legacy.pairingPort / socketPort for other ports).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val options = options(args)
            val tv = SamsungLegacyTvStandIn(
                ssdpPort = options["ssdp"]?.toInt() ?: 1902,
                pairingPort = options["pairing"]?.toInt() ?: 8080,
                socketPort = options["socket"]?.toInt() ?: 8000,
            ).start()
            Runtime.getRuntime().addShutdownHook(Thread { tv.stop() })
            Thread.currentThread().join()
        }
    }
}
