/*
 * Relays impression revenue to an optional callback unchanged; with a null callback, each call
 * does nothing.
 */
package app.ads

import adsdk.AdResponseInfo
import adsdk.AdValue

class ImpressionForwarder(
    private val userCallback: ((AdValue, AdResponseInfo?, String) -> Unit)?
) : (AdValue, AdResponseInfo?, String) -> Unit {

    override fun invoke(adValue: AdValue, adResponseInfo: AdResponseInfo?, adId: String) {
        userCallback?.invoke(adValue, adResponseInfo, adId)
    }

}
