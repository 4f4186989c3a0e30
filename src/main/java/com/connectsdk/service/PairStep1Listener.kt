/*
 * Handles the reply to pairing step 1 for a SamsungLegacyService. A String reply is read as JSON
 * whose auth_data field holds a second JSON object. Its request_id is stored on the service, and
 * its GeneratorClientHello is handed to SpcAuth. If SpcAuth accepts the hello, step 2 starts. If
 * not, or on a command error, reconnectOnError decides the outcome: when false, the connection is
 * reset and reopened; when true, the error is reported.
 */
package com.connectsdk.service

import app.remote.spc.SpcAuth
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import org.json.JSONObject

class PairStep1Listener(
    private val listener: SamsungLegacyService.PairStepCallback,
    private val service: SamsungLegacyService,
    private val reconnectOnError: Boolean
) : ResponseListener<Any> {

    override fun onSuccess(o: Any) {
        // A reply that is not a String is ignored, so neither the listener nor a reconnect runs.
        if (o is String) {
            try {
                // A missing auth_data makes the next JSONObject constructor throw, which ends in
                // the catch block as "response invalid".
                val s = JSONObject(o).optString("auth_data")
                val jSONObject = JSONObject(s)
                val generatorClientHello = jSONObject.optString("GeneratorClientHello")
                val requestId = jSONObject.optString("request_id")
                if (generatorClientHello.isEmpty() || requestId.isEmpty()) {
                    service.notifyError(listener, ServiceCommandError("PairUrlForStep(1) response empty"))
                    return
                }
                
                // Stored before the hello is parsed, so it stays set even if parsing fails or a
                // reconnect follows.
                service.requestId = requestId
                val hasCtx = SpcAuth.parseClientHello(generatorClientHello)
                if (hasCtx) {
                    SamsungLegacyService.startPairStep2(listener, service, reconnectOnError)
                } else if (!reconnectOnError) {
                    // Drop the connection and connect again
                    service.resetConnection()
                    service.connect()
                } else {
                    service.notifyError(listener, ServiceCommandError("parseClientHello error: CTX empty!!!"))
                }
            } catch (e: Exception) {
                // Parse failures are printed and reported to the listener.
                e.printStackTrace()
                service.notifyError(listener, ServiceCommandError("PairUrlForStep(1) response invalid"))
            }
        }
    }

    override fun onError(e: ServiceCommandError?) {
        // Drop the connection and connect again instead of reporting the error
        if (!reconnectOnError) {
            service.resetConnection()
            service.connect()
        } else {
            service.notifyError(listener, e)
        }
    }
}
