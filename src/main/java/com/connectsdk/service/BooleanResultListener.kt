/*
 * Adapts a response listener so that only a String reply reading "true", ignoring case and any
 * leading or trailing characters at or below a space, is posted to the wrapped listener as
 * success; every other reply is posted as an error.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class BooleanResultListener(private val listener: ResponseListener<Any?>?) :
    ResponseListener<Any?> {

    override fun onError(error: ServiceCommandError?) {
        Util.postError(listener, error)
    }

    override fun onSuccess(response: Any?) {
        if (response is String) {
            // Trimming drops each char at or below a space, so " TRUE\n" passes, but the untrimmed
            // original is what gets posted.
            val s = response.toString().trim { it <= ' ' }
            if ("true".equals(s, ignoreCase = true)) {
                Util.postSuccess(listener, response)
            } else {
                Util.postError(listener, ServiceCommandError(response))
            }
        } else {
            Util.postError(listener, ServiceCommandError("error"))
        }
    }
}
