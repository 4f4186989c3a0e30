package app.actions

import C7.WorkerThunk
import F7.TypeSystemContext
import app.dispatch.SerialUtils
import adsdk.AdResponseInfo
import adsdk.AdValue
import h7.ClassifierRef
import app.ads.AdRevenueTracker
import z7.TypeResultMapper

/**
 * kind 0 records interstitial ad revenue. Any other kind builds a serializer for a classifier and
 * its type arguments.
 */
class AdOrTypeResolver : (Any?, Any?) -> Any? {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(objetos: Any?, objetos2: Any?): Any? {
        when (kind) {
            0 -> {
                val adValue = objetos as AdValue
                val adResponseInfo = objetos2 as AdResponseInfo?
                AdRevenueTracker.trackImpressionRevenue(
                    adValue,
                    adResponseInfo,
                    "cast_photo_interstitial_ad"
                )
                return Unit
            }

            else -> {
                val type = objetos as ClassifierRef
                val typeArguments = objetos2 as List<*>
                // A null result from serializersForTypes throws a NullPointerException at the !!
                // below.
                val serializer = SerialUtils.buildSerializer(
                    type,
                    SerialUtils.serializersForTypes(
                        TypeSystemContext,
                        typeArguments,
                        true
                    )!!,
                    WorkerThunk(typeArguments, 6)
                )
                // A null serializer yields null instead of a mapped result.
                return serializer?.let { TypeResultMapper.map(it) }
            }
        }
    }
}
