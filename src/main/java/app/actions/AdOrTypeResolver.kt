/*
 * Dispatches on kind between two unrelated two-argument jobs. Kind 0 reports interstitial ad
 * revenue for the cast photo placement and returns Unit. Any other kind builds a
 * kotlinx.serialization serializer for a class and its type arguments and returns the nullable
 * form of it.
 */
package app.actions

import app.dispatch.SerialUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KType
import adsdk.AdResponseInfo
import adsdk.AdValue
import app.ads.AdRevenueTracker

class AdOrTypeResolver : (Any?, Any?) -> Any? {
    /**
     * Fixed at construction; only 0 is told apart, and every other value takes the serializer
     * branch.
     */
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
                val type = objetos as KClass<*>
                val typeArguments = objetos2 as List<KType>
                // The type argument serializers are resolved against an EmptySerializersModule, so
                // no contextual registrations are available to them, and the !! throws if that
                // lookup yields null. The last lambda reads the first type argument's classifier
                // only when the builder invokes it.
                val serializer = SerialUtils.buildSerializer(
                    type,
                    SerialUtils.serializersForTypes(
                        EmptySerializersModule(),
                        typeArguments,
                        true
                    )!!,
                    { typeArguments[0].classifier }
                )
                // A null serializer yields null here instead of a nullable serializer.
                return (serializer as KSerializer<Any>?)?.nullable
            }
        }
    }
}
