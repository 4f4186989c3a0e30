/*
 * Handles the reply to pairing step 2. The auth_data JSON inside a String reply must carry
 * ClientAckMsg, request_id and session_id. The two ids are stored on the service and in SpcAuth,
 * and then SpcAuth checks the acknowledgement. If the check passes, pairing finishes. An empty
 * field, a parse error, a failed check or a command error each end in an error for the listener.
 */
package com.connectsdk.service

import app.remote.spc.SpcAuth
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

class PairStep2Listener(
    private val listener: SamsungLegacyService.PairStepCallback,
    private val service: SamsungLegacyService,
    private val clearSession: Boolean
) : ResponseListener<Any> {

    override fun onSuccess(o: Any) {
        // A reply that is not a String is ignored, so the listener is never called.
        if (o is String) {
            try {
                val s = JSONObject(o).optString("auth_data")
                val jSONObject = JSONObject(s)
                val clientAckMsg = jSONObject.optString("ClientAckMsg")
                val requestId = jSONObject.optString("request_id")
                val sessionId = jSONObject.optString("session_id")
                // All three fields are required. For example, a reply with an ack but no
                // session_id reports "response empty" and stores nothing.
                if (clientAckMsg.isEmpty() || requestId.isEmpty() || sessionId.isEmpty()) {
                    service.notifyError(listener, ServiceCommandError("PairUrlForStep(2) response empty"))
                    return
                }
                // Both ids are saved before the ack is verified, so they remain set even when the
                // check fails.
                service.requestId = requestId
                SpcAuth.sessionId = sessionId
                
                if (SpcAuth.parseClientAcknowledge(clientAckMsg)) {
                    // When clearSession is set, onRetryPaired runs before finishPairing.
                    if (clearSession) {
                        SamsungLegacyService.onRetryPaired(service)
                    }
                    service.finishPairing(listener)
                } else {
                    service.notifyError(listener, ServiceCommandError("PairUrlForStep(2) parse ack failed"))
                }
            } catch (e: Exception) {
                // Parse failures are printed and reported to the listener.
                e.printStackTrace()
                service.notifyError(listener, ServiceCommandError("PairUrlForStep(2) response parse failed"))
            }
        }
    }

    override fun onError(e: ServiceCommandError?) {
        service.notifyError(listener, e)
    }
}
