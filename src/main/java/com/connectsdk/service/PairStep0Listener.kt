/*
 * Forwards the outcome of a pairing request to a PairCallback: a success payload goes unchanged to
 * Util.postSuccess, and an error goes to service.notifyError.
 */
package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class PairStep0Listener(
    private val service: SamsungLegacyService,
    private val listener: SamsungLegacyService.PairCallback
) : ResponseListener<Any> {

    override fun onSuccess(o: Any) {
        Util.postSuccess(listener, o)
    }

    override fun onError(e: ServiceCommandError?) {
        service.notifyError(listener, e)
    }
}
