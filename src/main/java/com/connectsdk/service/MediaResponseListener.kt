package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import app.connect.PlaybackManager
import app.cast2.CastPlayer

/**
 * Listener for media commands. Mode 0 forwards results to a wrapped ResponseListener; any other
 * mode reports the close-media outcome for a session id to the current [PlaybackManager].
 *
 * @property target Either the forwarded ResponseListener (mode 0) or a session id (other modes).
 * @property mode Callback routing mode.
 */
class MediaResponseListener(

  val target: Any,
  val mode: Int,
) : ResponseListener<Any?> {

  override fun onError(err: ServiceCommandError) {
    when (mode) {
      // In mode 0 target must be a ResponseListener, and in other modes a String session id. A
      // mismatch throws ClassCastException.
      0 -> { Util.postError(target as ResponseListener<Any?>, err) }
      else -> {
        // Without a current session manager the outcome is dropped.
        val playbackMgr: CastPlayer? = PlaybackManager.sessionManager
        if (playbackMgr != null) {
          val sessionId: String = target as String
          // false reports an unsuccessful close; onSuccess passes true.
          playbackMgr.onPlayStopped(sessionId, false)
        }
      }
    }

  }

  override fun onSuccess(response: Any?) {
    when (mode) {
      0 -> { Util.postSuccess<Any?>(target as ResponseListener<Any?>, response) }
      else -> {
        val playbackMgr: CastPlayer? = PlaybackManager.sessionManager
        if (playbackMgr != null) {
          val sessionId: String = target as String
          playbackMgr.onPlayStopped(sessionId, true)
        }
      }
    }

  }
}
