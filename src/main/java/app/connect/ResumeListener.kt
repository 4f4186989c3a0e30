/*
 * Reports a resume command's outcome to the session manager: onPlayResumed with true on success
 * and false on any error. Nothing happens when no session manager is set.
 */
package app.connect

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ResumeListener(private val sessionKey: String) : ResponseListener<Any> {

    override fun onSuccess(data: Any?) {
        PlaybackManager.sessionManager?.onPlayResumed(sessionKey, true)
    }

    override fun onError(error: ServiceCommandError?) {
        PlaybackManager.sessionManager?.onPlayResumed(sessionKey, false)
    }
}
