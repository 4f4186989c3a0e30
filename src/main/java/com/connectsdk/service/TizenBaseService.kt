/*
 * Controls a TV over a WebSocket on port 8002 and HTTP on port 8001, on top of the DLNA service.
 * connect opens the socket with a Base64 device name and any cached token, and SocketListener
 * handles what comes back. ms.channel.connect saves a new token and requests the installed apps,
 * whose reply fills channelList and triggers one icon request per app. Each icon reply is decoded
 * into the matching entry. Keys and text go out as ms.remote.control socket messages, while app
 * launches are POST commands that sendCommand runs on a background thread. Pairing, timeout and
 * disconnect events are handed to runnables on the UI thread.
 */
package com.connectsdk.service

import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64

import common.CommandErrorHelper

import control.AppParams
import control.TokenCache2

import device3.ChannelInfo

import ssdp.SsdpActionRunnable

import com.connectsdk.core.Util
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.etc.helper.DeviceServiceReachability
import com.connectsdk.etc.helper.HttpConnection
import com.connectsdk.service.capability.CapabilityMethods
import com.connectsdk.service.capability.CapabilityMethods.CapabilityPriorityLevel
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PlaylistControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ExtendFromServiceCommand
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription

import java.io.IOException
import java.net.URI
import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.WebSocket

import org.json.JSONObject

abstract class TizenBaseService(service: ServiceDescription?, config: ServiceConfig?) :
    DLNAService(service, config), KeyValueControl, TextInputControl, ChannelControl {

    /**
     * Filled by handleInstalledApps and read by handleAppIcon and getChannel. It is cleared and
     * rebuilt on each installed-apps reply, and getChannel returns this same list object.
     */
    @JvmField
    val channelList: ArrayList<ChannelInfo> = ArrayList()
    /**
     * Set in onOpen and cleared on failure or close. isConnected and every socket send test it.
     * When it is null, messages are skipped, or for remote keys the service is treated as
     * disconnected.
     */
    @JvmField
    var webSocket: WebSocket? = null
    /**
     * Built once by initHttpClientAndSsl from init. It stays null if building fails, and then
     * connect opens no socket.
     */
    @JvmField
    var client: okhttp3.OkHttpClient? = null
    // true while the TV's on-screen keyboard is open
    @JvmField
    var imeActive: Boolean = false
    /**
     * Countdown started in onOpen when a cached token exists.
     */
    @JvmField
    var helper: PairingCountDownTimer? = null

    // ---- WebSocket event listener ----
    @JvmField
    val socketListener: SocketListener = SocketListener()

    /**
     * Socket callbacks run off the main thread, so UI-facing work is posted with Util.runOnUI,
     * while webSocket and connected are set directly.
     */
    inner class SocketListener : okhttp3.WebSocketListener() {
        // Reference to the enclosing service. The runnables created in onFailure and onClosed
        // receive this listener rather than the service itself.
        @JvmField
        val outer: TizenBaseService = this@TizenBaseService

        override fun onOpen(ws: WebSocket, response: okhttp3.Response) {
            webSocket = ws
            // Pairing work happens only when the discovery manager's pairing level is ON.
            // Otherwise opening just records the socket and waits for the TV's messages.
            if (DiscoveryManager.getInstance().getPairingLevel() ==
                DiscoveryManager.PairingLevel.ON
            ) {

                // A failed cache read leaves the token empty, which falls through to the
                // first-screen pairing branch.
                var token: String? = ""
                try {
                    token = TokenCache2.getCacheToken(serviceDescription.getUUID())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // With a cached token, SsdpActionRunnable with mode 3 runs and a
                // PairingCountDownTimer is started and kept in helper. Without one,
                // FirstScreenPairingRunnable runs instead. Both branches run on the UI thread.
                if (!token.isNullOrEmpty()) {
                    Util.runOnUI(SsdpActionRunnable(this@TizenBaseService, 3))
                    Util.runOnUI { helper = PairingCountDownTimer(this@TizenBaseService).also { it.start() } }
                } else {
                    Util.runOnUI(FirstScreenPairingRunnable(this@TizenBaseService))
                }
            }
        }

        override fun onFailure(socket: WebSocket, t: Throwable, response: okhttp3.Response?) {
            webSocket = null
            connected = false
            // Throwables that are not Exceptions are wrapped, so the disconnect runnable always
            // receives an Exception.
            Util.runOnUI(DisconnectErrorRunnable(this, t as? Exception ?: Exception(t)))
        }

        override fun onMessage(socket: WebSocket, text: String) {
            try {
                // Empty frames and messages without an event field are dropped. Malformed JSON
                // throws and is only logged by the catch below.
                if (text.isEmpty()) return
                val json = JSONObject(text)
                val event = json.optString("event", "")
                if (event.isEmpty()) return

                when (event) {
                    "ms.channel.connect" -> {
                        // Successful connect: a token found in data is saved under the device UUID
                        // for the next connect URL. The service is then marked connected and
                        // reported, and the installed-app list is requested at once.
                        Util.runOnUI(SsdpActionRunnable(this@TizenBaseService, 3))

                        val data = json.optJSONObject("data")
                        if (data != null) {
                            val token = data.optString("token", "")
                            if (token.isNotEmpty()) {
                                TokenCache2.saveToken(serviceDescription.getUUID(), token)
                            }
                        }
                        connected = true
                        reportConnected(true)
                        requestChannel()
                    }

                    "ms.channel.unauthorized" -> {
                        // Rejection and timeout each post their own pairing runnable first, then
                        // the same SsdpActionRunnable as a successful connect.
                        Util.runOnUI(UnauthorizedPairingRunnable(this@TizenBaseService))
                        Util.runOnUI(SsdpActionRunnable(this@TizenBaseService, 3))
                    }

                    "ms.channel.timeOut" -> {
                        Util.runOnUI(TimeOutPairingRunnable(this@TizenBaseService))
                        Util.runOnUI(SsdpActionRunnable(this@TizenBaseService, 3))
                    }

                    "ed.installedApp.get" -> handleInstalledApps(json)
                    "ed.apps.icon" -> handleAppIcon(json)
                    "ms.remote.imeStart" -> imeActive = true
                    "ms.remote.imeEnd" -> imeActive = false

                    else -> { /* ignore */ }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClosed(socket: WebSocket, code: Int, reason: String) {
            // Clears the same state as onFailure, but posts DeviceDisconnectRunnable instead of an
            // error runnable.
            webSocket = null
            connected = false
            Util.runOnUI(DeviceDisconnectRunnable(this))
        }
    }

    // ---------------------------------------------------------------------
    // WebSocket client setup with the trusting TLS configuration
    // ---------------------------------------------------------------------
    private fun initHttpClientAndSsl() {
        // Sets the client up with TrustAllTrustManager and AllowAllHostnameVerifier for the wss
        // connection. If constructing either one throws, that part is left unset; a failure
        // anywhere else leaves client null.
        try {
            val builder = okhttp3.OkHttpClient.Builder()

            var trustManager: TrustAllTrustManager? = null
            try {
                trustManager = TrustAllTrustManager()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (trustManager != null) {
                var factory: SSLSocketFactory? = null
                try {
                    // The TLS context gets only the custom trust manager and a fresh SecureRandom.
                    // OkHttp takes that same manager alongside the factory.
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, arrayOf<X509TrustManager>(trustManager), SecureRandom())
                    factory = sslContext.socketFactory
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                builder.sslSocketFactory(factory!!, trustManager)
            }

            var verifier: AllowAllHostnameVerifier? = null
            try { verifier = AllowAllHostnameVerifier() } catch (e: Exception) { e.printStackTrace() }
            if (verifier != null) builder.hostnameVerifier(verifier)

            client = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------------------------------------------------------------
    // API
    // ---------------------------------------------------------------------
    fun launchApp(appId: String?, listener: ResponseListener<Any?>?) {
        // Blank ids return without calling the listener. The POST to the application endpoint on
        // port 8001 carries no payload, and BooleanResultListener reports success only when the
        // reply reads true.
        if (appId.isNullOrEmpty()) return
        val launchListener = BooleanResultListener(listener)
        val command = ExtendFromServiceCommand(
            this,
            "http://${serviceDescription.getIpAddress()}:8001/api/v2/applications/$appId",
            null,
            launchListener
        )
        command.setHttpMethod("POST")
        command.send()
    }

    /**
     * Expects the app list at data.data; if either level is missing, the previous list is kept.
     * Each JSON object becomes a ChannelInfo from appId and name. Its icon path goes into subtitle
     * so handleAppIcon can match on it, and app_type goes into retryCount. Non-object entries are
     * skipped, and once the list is rebuilt, icons are requested for all of it.
     */
    fun handleInstalledApps(json: JSONObject) {
        try {
            val data = json.optJSONObject("data") ?: return
            val apps = data.optJSONArray("data") ?: return
            channelList.clear()
            var i = 0
            while (i < apps.length()) {
                val obj = apps.get(i)
                if (obj is JSONObject) {
                    val channel = ChannelInfo(
                        serviceConfig.getServiceUUID(),
                        obj.optString("appId"),
                        obj.optString("name"),
                        ""
                    )
                    channel.subtitle = obj.optString("icon")
                    channel.retryCount = obj.optInt("app_type")
                    channelList.add(channel)
                }
                i++
            }
            requestAppIcons()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Updates only the first channel whose subtitle equals iconPath, decoding the Base64 image
     * into its iconBitmap. An empty image leaves the bitmap as it was. A bad Base64 string throws
     * and is logged, and an unknown path changes nothing.
     */
    fun handleAppIcon(json: JSONObject) {
        try {
            val data = json.optJSONObject("data") ?: return
            val iconPath = data.optString("iconPath")
            val imageBase64 = data.optString("imageBase64")
            for (ch in channelList) {
                if (iconPath == ch.subtitle) {
                    val bytes = Base64.decode(imageBase64, Base64.DEFAULT)
                    if (bytes != null && bytes.isNotEmpty()) {
                        ch.iconBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    }
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When connected, the full disconnect runs, closing the socket and notifying the listener.
     * Otherwise only the reachability monitor is stopped.
     */
    override fun onLoseReachability(reach: DeviceServiceReachability?) {
        if (connected) {
            disconnect()
        } else {
            mServiceReachability.stop()
        }
    }

    /**
     * Channels here are installed apps, so opening one launches the app id held in the entry's
     * channelId.
     */
    override fun openChannel(info: ChannelInfo, listener: ResponseListener<Any?>?) {
        launchApp(info.channelId, listener)
    }

    override fun openEManual() {
        // Launched with no listener, so the result is never reported.
        launchApp("20192100004", null)
    }

    /**
     * Sends one Click of the given key name as an ms.remote.control message; null or empty keys
     * are ignored. With no socket the key is not queued. Instead the service is marked
     * disconnected and ServiceDisconnectRunnable runs on the UI thread.
     */
    fun sendRemoteKey(key: String?) {
        try {
            if (key.isNullOrEmpty()) return
            val params = JSONObject().apply {
                put("Cmd", "Click")
                put("DataOfCmd", key)
                put("TypeOfRemote", "SendRemoteKey")
            }
            val json = JSONObject().apply {
                put("method", "ms.remote.control")
                put("params", params)
            }
            if (webSocket != null) {
                webSocket!!.send(json.toString())
            } else {
                connected = false
                Util.runOnUI(ServiceDisconnectRunnable(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Emits one ed.apps.icon request per channel, keyed by the icon path kept in subtitle, and the
     * replies arrive in handleAppIcon. With no socket, the requests are skipped without notice.
     */
    fun requestAppIcons() {
        try {
            for (ch in channelList) {
                val data = JSONObject().apply { put("iconPath", ch.subtitle) }
                val params = JSONObject().apply {
                    put("data", data)
                    put("event", "ed.apps.icon")
                    put("to", "host")
                }
                val json = JSONObject().apply {
                    put("method", "ms.channel.emit")
                    put("params", params)
                }
                if (webSocket != null) webSocket!!.send(json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ChannelControl
    override fun getChannel(): MutableList<ChannelInfo> = channelList

    /**
     * Asks the host for its installed apps; the ed.installedApp.get reply reaches
     * handleInstalledApps through onMessage. This runs after each ms.channel.connect.
     */
    override fun requestChannel() {
        try {
            val json = JSONObject().apply {
                put("method", "ms.channel.emit")
                put("params", JSONObject().apply {
                    put("data", "")
                    put("event", "ed.installedApp.get")
                    put("to", "host")
                })
            }
            if (webSocket != null) webSocket!!.send(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs both a live socket and the flag. The flag is set only on ms.channel.connect, so a
     * socket that is open but not yet paired reads as disconnected.
     */
    override fun isConnected(): Boolean = (webSocket != null && connected)

    /**
     * Services not marked connectable use the DLNA connect. Otherwise the device name is UTF-8
     * Base64-encoded into the name parameter, and any cached token is appended. The socket opens
     * asynchronously, with results arriving in socketListener. If client is null, nothing happens
     * and no callback fires.
     */
    override fun connect() {
        if (!connectable) { super.connect(); return }

        var appName = AppParams.getParam("PARAMS_APP_NAME")
        // A null or non-String parameter gives no prefix. For app name X, brand B and model M, the
        // name becomes "X B M".
        appName = if (appName is String) "$appName " else ""

        val modelName = appName + Build.BRAND + " " + Build.MODEL
        var encodedName = modelName
        try {
            encodedName = Base64.encodeToString(encodedName.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) { e.printStackTrace() }

        var token: String? = ""
        try { token = TokenCache2.getCacheToken(serviceDescription.getUUID()) } catch (e: Exception) { e.printStackTrace() }

        try {
            var url = "wss://" + serviceDescription.getIpAddress() +
                    ":8002/api/v2/channels/samsung.remote.control?name=" + encodedName
            if (!token.isNullOrEmpty()) url += "&token=$token"
            if (client != null) {
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(url)
                client!!.newWebSocket(requestBuilder.build(), socketListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
        // Clearing the flag first makes isConnected false at once; close uses the normal-closure
        // code 1000, and onClosed later posts its own disconnect runnable. The listener is
        // notified on the UI thread even when no socket existed.
        connected = false
        if (webSocket != null) {
            webSocket!!.close(1000, "from disconnect")
        }
        Util.runOnUI(Runnable {
            listener?.onDisconnect(this, null)
        })
    }

    /**
     * Channel, key and text control are served by this class at HIGH. Media, player, playlist and
     * volume report VERY_HIGH, while their getters are inherited.
     */
    override fun getChannelControl(): ChannelControl? = this
    override fun getChannelControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.HIGH

    override fun getKeyValueControl(): KeyValueControl? = this
    override fun getKeyValueControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.HIGH

    override fun getMediaControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.VERY_HIGH

    override fun getMediaPlayerCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.VERY_HIGH

    override fun getPlaylistControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.VERY_HIGH

    // CapabilityMethods
    override fun getPriorityLevel(clazz: Class<out CapabilityMethods?>): CapabilityPriorityLevel? {
        // Matches the per-capability levels declared in this class; any other capability class is
        // NOT_SUPPORTED.
        return when {
            clazz == TextInputControl::class.java -> CapabilityPriorityLevel.HIGH
            clazz == KeyValueControl::class.java -> CapabilityPriorityLevel.HIGH
            clazz == ChannelControl::class.java -> CapabilityPriorityLevel.HIGH
            clazz == VolumeControl::class.java -> CapabilityPriorityLevel.VERY_HIGH
            clazz == PlaylistControl::class.java -> CapabilityPriorityLevel.VERY_HIGH
            clazz == MediaControl::class.java -> CapabilityPriorityLevel.VERY_HIGH
            clazz == MediaPlayer::class.java -> CapabilityPriorityLevel.VERY_HIGH
            else -> CapabilityPriorityLevel.NOT_SUPPORTED
        }
    }

    override fun getTextInputControl(): TextInputControl? = this
    override fun getTextInputControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.HIGH

    override fun getVolumeControlCapabilityLevel(): CapabilityPriorityLevel = CapabilityPriorityLevel.VERY_HIGH

    // TextInputControl
    override fun sendDelete() {}
    /**
     * Enter is a no-op here, as is delete above.
     */
    override fun sendEnter() {}

    // KeyValueControl
    override fun sendKeyValue(key: String?, listener: ResponseListener<Any?>?) {
        // KEY_SEARCH is withheld while the TV keyboard is open, and every other key goes straight
        // through. The listener is never called.
        if ("KEY_SEARCH" == key) {
            if (!imeActive) sendRemoteKey(key)
        } else {
            sendRemoteKey(key)
        }
    }

    // TextInputControl
    override fun sendText(input: String?) {
        // Null input sends nothing, while an empty string sends an empty Cmd. Text is UTF-8 Base64
        // with DEFAULT flags (line-wrapped, with a trailing newline), unlike the NO_WRAP device
        // name, and DataOfCmd names that encoding. With no socket, the text is dropped without
        // notice.
        try {
            if (input == null) return
            val inputString = if (input.isEmpty()) {
                ""
            } else {
                Base64.encodeToString(input.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
            }
            val params = JSONObject().apply {
                put("Cmd", inputString)
                put("DataOfCmd", "base64")
                put("TypeOfRemote", "SendInputString")
            }
            val command = JSONObject().apply {
                put("method", "ms.remote.control")
                put("params", params)
            }
            if (webSocket != null) webSocket!!.send(command.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null, so text input status is never reported.
     */
    override fun subscribeTextInputStatus(listener: TextInputControl.TextInputStatusListener?): ServiceSubscription<TextInputControl.TextInputStatusListener?>? = null

    // ExtendFromServiceCommand requests are sent directly over HTTP
    override fun sendCommand(command: ServiceCommand<*>?) {
        // Null commands are dropped. ExtendFromServiceCommand instances run here on a background
        // thread, and all others go to the DLNA implementation.
        if (command == null) return
        if (command is ExtendFromServiceCommand<*>) {
            Util.runInBackground(Runnable {
                val httpMethod = command.getHttpMethod()
                val target = command.getTarget()
                // A missing target is reported with code 0 through CommandErrorHelper before any
                // connection is made.
                if (target == null) {
                    CommandErrorHelper.postCommandError(
                        0,
                        "Cannot process the command, \"targetURL\" is missed",
                        null,
                        command.getResponseListener()
                    )
                    return@Runnable
                }
                try {
                    val connection = HttpConnection.newInstance(URI.create(target))
                    // The match is exact and case-sensitive. Anything but "POST", including "post"
                    // or "DELETE", is sent as GET, and no payload is attached either way.
                    if ("POST" == httpMethod) {
                        connection.setMethod(HttpConnection.Method.POST)
                    } else {
                        connection.setMethod(HttpConnection.Method.GET)
                    }
                    connection.execute()
                    val responseCode = connection.getResponseCode()
                    // Only 200 counts as success here; 201 is mapped through
                    // ServiceCommandError.getError, unlike in HttpCommandRunnable.
                    if (responseCode == 200) {
                        Util.postSuccess(command.getResponseListener(), connection.getResponseString())
                        return@Runnable
                    }
                    Util.postError(command.getResponseListener(), ServiceCommandError.getError(responseCode))
                } catch (e: IOException) {
                    Util.postError(command.getResponseListener(), ServiceCommandError(0, e.message, null))
                }
            })
            return
        }
        super.sendCommand(command)
    }

    /**
     * Declared last, so it runs after client's own null initializer. Placed before it, that
     * initializer would overwrite the built client.
     */
    init {
        initHttpClientAndSsl()
    }
}
