package com.connectsdk.service

import com.connectsdk.core.Util
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Multi-mode response listener. Mode 0 collects received channels and reports the collected
 * list, mode 1 forwards the result, and any other mode handles a channel launch where a
 * `BINARY_NOT_FOUND` body is surfaced as an error.
 *
 * @property mode Operating mode.
 * @property listener Either a ChannelLaunchContext (mode 0) or downstream ResponseListener.
 */
class LaunchChannelListener(

  val mode: Int,
  val listener: ResponseListener<*>,
) : ResponseListener<Any?> {

  override fun onError(err: ServiceCommandError) {
    when (mode) {
      // In mode 0 the listener is a ChannelLaunchContext, and results go to its request's
      // listener.
      0 -> { Util.postError<Any?>((listener as ChannelLaunchContext).identifierList.request.listener as ResponseListener<Any?>, err) }
      1 -> { Util.postError<Any?>(listener as ResponseListener<Any?>, err) }
      else -> { Util.postError<Any?>(listener as ResponseListener<Any?>, err) }
    }

  }

  override fun onSuccess(result: Any?) {
    when (mode) {
      0 -> {
        // In mode 0 the result must be a list, otherwise this throws ClassCastException.
        val presentedGuids: MutableList<*> = result as MutableList<*>
        val channelIdentifierList: ChannelIdentifierList = (listener as ChannelLaunchContext).identifierList
        // Results accumulate in owner.collectedChannels across calls, and each success reports the
        // whole list. For example, batches of 3 then 2 report 5 the second time.
        channelIdentifierList.request.owner.collectedChannels.addAll(presentedGuids)
        val presentedGuidsList = channelIdentifierList.request.owner.collectedChannels
        Util.postSuccess<Any?>(
          channelIdentifierList.request.listener as ResponseListener<Any?>,
          presentedGuidsList
        )
      }

      1 -> { Util.postSuccess<Any?>(listener as ResponseListener<Any?>, result) }
      else -> {
        // A case-insensitive substring match, so a longer body containing the marker also becomes
        // an error.
        if (result is String && (result as String).uppercase().contains("BINARY_NOT_FOUND")) {
          Util.postError<Any?>(listener as ResponseListener<Any?>, ServiceCommandError("BINARY_NOT_FOUND"))
        } else {
          Util.postSuccess<Any?>(listener as ResponseListener<Any?>, result)
        }
      }
    }

  }
}
