/*
 * Tells every registered listener about a video mute change. dispatchVideoMute walks the held map
 * of adUnitId to listener and launches one coroutine per entry in the held scope. Each coroutine
 * delivers an onVideoMute event carrying isMuted.
 */
package ads.internal

import ads_mobile_sdk.BroadcasterBase
import ads_mobile_sdk.DispatchEventBlock
import ads_mobile_sdk.VideoMuteEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoMuteEventBroadcaster(
  scope: CoroutineScope,
  listeners: MutableMap<String, Any?>,
) : BroadcasterBase(scope, listeners) {

  fun dispatchVideoMute(isMuted: Boolean) {
    for ((adUnitId, listener) in map) {
      val event = VideoMuteEvent("onVideoMute", adUnitId, listener, null, isMuted)
      scope.launch(EmptyCoroutineContext, block = DispatchEventBlock(event, null))
    }
  }
}
