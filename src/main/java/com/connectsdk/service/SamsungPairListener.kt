/*
 * Routes a SamsungLegacyService pairing reply: an error calls onReconnectFailed, a non-empty
 * string goes to handlePairResponse with the pairing listener, and any other reply is ignored.
 */
package com.connectsdk.service

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class SamsungPairListener(

  val service: SamsungLegacyService,
  val pairing: ConnectResponseListener,
) : ResponseListener<Any?> {

  override fun onError(err: ServiceCommandError) {
    service.onReconnectFailed()
  }

  override fun onSuccess(response: Any?) {
    if (response is String && !(response as String).isEmpty()) {
      SamsungLegacyService.handlePairResponse(service, pairing, response)
    }
  }
}
