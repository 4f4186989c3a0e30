/*
 * Keeps RokuService's connection fields in step with web socket callbacks: a and b clear the
 * connected flag and the socket, d stores the socket, and c hands each non-empty text message to a
 * BackgroundMessageTask that holds this listener.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ErrorListener
import com.connectsdk.service.command.ServiceCommand
import com.connectsdk.service.command.ServiceCommandError
import G7.J_2
import G7.O_2
import G7.P_2
import okhttp3.internal.ws.RealWebSocket
import org.json.JSONObject
import tasks.BackgroundMessageTask

/**
 * Web socket listener that keeps the socket state and pending commands of a [RokuService] in sync.
 */
class RokuWebSocketListener(

  val service: RokuService,
) : P_2() {

  override fun a(webSocket: RealWebSocket, code: Int, reason: String) {
    service.isSocketConnected = false
    service.webSocket = null
  }

  /**
   * Fails the pending command whose request id matches the one awaited and resets the queues.
   */
  override fun b(webSocket: RealWebSocket, t: Exception, response: J_2?) {
    service.isSocketConnected = false
    service.webSocket = null
    val commands: MutableList<ServiceCommand<*>> = service.commandQueue
    // Iterates over a copy so that the queue can be cleared inside the loop; only the first
    // matching command is failed.
    val iter = ArrayList<ServiceCommand<*>>(commands).iterator()
    while (iter.hasNext()) {
      val command: ServiceCommand<*> = iter.next()
      val payload: Any? = command.getPayload()
      if (payload is JSONObject &&
        payload.optString("request-id").equals(service.pendingRequestId)
      ) {
        service.pendingRequestId = null
        val errorListener: ErrorListener? = command.getResponseListener()
        if (errorListener != null) {
          errorListener.onError(ServiceCommandError(t.toString()))
        }
        // After a match, every queued command and pending response is dropped and the send and
        // wait flags are reset; with no match, the queues are left as they are.
        commands.clear()
        service.pendingResponses.clear()
        service.isSending = false
        service.isWaitingResponse = false
        break
      }
    }
  }

  override fun c(webSocket: RealWebSocket, text: String) {
    if (!text.isEmpty()) {
      // Message handling is passed to Util.runInBackground, and empty messages are dropped.
      Util.runInBackground(
        BackgroundMessageTask(
          2,
          this, text,
        )
      )
    }
  }

  override fun d(webSocket: O_2, response: J_2) {
    service.webSocket = webSocket
  }
}
