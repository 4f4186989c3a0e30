/*
 * When a pause command succeeds, posts a MultiKindRunnable for this session key to the main
 * thread. Failures are ignored.
 */
package app.connect

import androidx.activity.MultiKindRunnable
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import device.MainThreadExecutor

class PauseCommandListener(private val sessionKey: String) : ResponseListener<Any> {

    override fun onSuccess(data: Any?) {
        MainThreadExecutor.post(MultiKindRunnable(sessionKey, 10))
    }

    override fun onError(error: ServiceCommandError?) {}

}
