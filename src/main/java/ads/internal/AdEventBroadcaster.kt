/*
 * Fans out ad load outcomes to every registered listener. For each adUnitId and listener entry in
 * the held map, it builds a failure or a loaded event. It then launches a separate coroutine in
 * the held scope to dispatch that event, so neither method waits for delivery.
 */
package ads.internal

import ads_mobile_sdk.AdFailedEvent
import ads_mobile_sdk.AdLoadConfig
import ads_mobile_sdk.AdLoadRequest
import ads_mobile_sdk.AdLoadedEvent
import ads_mobile_sdk.AdSlotInfo
import ads_mobile_sdk.BroadcasterBase
import ads_mobile_sdk.DispatchEventBlock
import f4.y_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdEventBroadcaster(
  scope: CoroutineScope,
  listeners: MutableMap<String, Any?>,
) : BroadcasterBase(scope, listeners), ItemLoader {
  /**
   * Sends onAdFailedToLoad to each entry; an empty map sends nothing.
   */
  override suspend fun fetchDefault(adType: AdSlotInfo, format: y_2) {
    for ((adUnitId, listener) in map) {
      val event = AdFailedEvent("onAdFailedToLoad", adUnitId, listener, null, adType, format)
      scope.launch(EmptyCoroutineContext, block = DispatchEventBlock(event, null))
    }
  }

  /**
   * Same fan-out, but each event also carries the load request and config.
   */
  override suspend fun fetch(adType: AdLoadRequest, request: AdLoadConfig, format: y_2) {
    for ((adUnitId, listener) in map) {
      val event = AdLoadedEvent("onAdLoaded", adUnitId, listener, null, adType, request, format)
      scope.launch(EmptyCoroutineContext, block = DispatchEventBlock(event, null))
    }
  }
}
