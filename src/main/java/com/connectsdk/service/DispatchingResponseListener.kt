/*
 * Converts a command outcome into one of two callbacks, chosen by mode. The target's runtime type
 * must match the mode (a listener for 0, a String otherwise), or the cast throws
 * ClassCastException. The session manager call is skipped when the manager is null.
 */
package com.connectsdk.service

import app.connect.PlaybackManager
import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class DispatchingResponseListener(
    private val target: Any,
    private val mode: Int // 0 = forward to the wrapped listener; otherwise report the pause result for the target key
) : ResponseListener<Any?> {

    override fun onSuccess(value: Any?) {
        when (mode) {
            0 -> Util.postSuccess(target as ResponseListener<Any?>, value)
            else -> PlaybackManager.sessionManager?.onPlayPaused(target as String, true)
        }
    }

    override fun onError(error: ServiceCommandError?) {
        when (mode) {
            0 -> Util.postError(target as ResponseListener<Any?>, error)
            else -> PlaybackManager.sessionManager?.onPlayPaused(target as String, false)
        }
    }
}
