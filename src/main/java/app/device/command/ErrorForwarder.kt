/*
 * Acts as a response listener that ignores success and, on error, emits an ERROR event with
 * CUSTOM_ERROR status that carries the payload given at construction.
 */
package app.device.command

import control.ConnectSdkControlImpl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import device3.ConnectStatus
import device3.CustomEvent

class ErrorForwarder(val payload: Any) : ResponseListener<Any> {
    override fun onSuccess(response: Any) {}

    override fun onError(error: ServiceCommandError) {
        ConnectSdkControlImpl.listener
            ?.handleEvent(CustomEvent(CustomEvent.EventType.ERROR, ConnectStatus.CUSTOM_ERROR, payload))
    }
}
