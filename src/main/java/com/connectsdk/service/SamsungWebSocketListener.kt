package com.connectsdk.service

import app.remote.spc.SpcAuth
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class SamsungWebSocketListener(
    private val service: SamsungLegacyService,
    private val listener: ResponseListener<Any>?
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The socket must be stored before sending, because the command below is sent through
        // service.webSocket.
        service.webSocket = webSocket
        service.connected = true

        // Join the companion channel first
        val channelUrl = "1::/com.samsung.companion"
        webSocket.send(channelUrl)

        // Send the command built for type 3, if there is one
        val cmdJson = SpcAuth.buildCommand(3, "")
        // A null or empty command is skipped, leaving only the channel join sent.
        if (cmdJson != null && cmdJson.isNotEmpty()) {
            service.webSocket.send(cmdJson)
        }

        // Success is reported once both messages have been handed to the socket.
        Util.postSuccess(listener, response)
    }

    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
        // onClosed is not called after a failure, so the socket, the connected flag and the
        // disconnect notice are all handled here.
        service.webSocket = null
        service.connected = false
        service.notifyDisconnected()
    }

    /**
     * Incoming messages are ignored.
     */
    override fun onMessage(socket: WebSocket, s: String) {}

    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        service.webSocket = null
        service.connected = false
        service.notifyDisconnected()
    }
}
