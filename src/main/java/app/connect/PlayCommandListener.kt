/*
 * When a play command succeeds, posts the same MultiKindRunnable as PauseCommandListener, so play
 * and pause replies trigger identical main-thread work. Errors are ignored.
 */
package app.connect

import androidx.activity.MultiKindRunnable
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import device.MainThreadExecutor

class PlayCommandListener(private val sessionKey: String) : ResponseListener<Any> {

    override fun onSuccess(data: Any?) {
        MainThreadExecutor.post(MultiKindRunnable(sessionKey, 10))
    }

    override fun onError(error: ServiceCommandError?) {}

}
