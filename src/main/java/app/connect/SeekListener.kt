/*
 * Tells the session manager whether the seek to the position captured at construction succeeded,
 * passing that position in both cases. Nothing happens when no session manager is set.
 */
package app.connect

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class SeekListener(private val sessionKey: String, private val position: Long) :
    ResponseListener<Any> {

    override fun onSuccess(data: Any?) {
        PlaybackManager.sessionManager?.onSeek(sessionKey, position, true)
    }

    override fun onError(error: ServiceCommandError?) {
        PlaybackManager.sessionManager?.onSeek(sessionKey, position, false)
    }
}
