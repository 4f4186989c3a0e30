/*
 * Routes analytics calls to an implementation loaded by class name at run time. Until init runs,
 * or if loading fails, the implementation is null: events are dropped and consent uploads report
 * false. init builds only the Google Play variant.
 */
package remote.market.analytics

import android.content.Context
import android.os.Bundle

object AnalyticsManager {
    private var impl: AnalyticsManagerBase? = null

    const val STORE_OR_ACCESS_INFO_ON_DEVICE_POS = 1
    const val CREATE_PERSONALISED_ADS_PROFILE_POS = 3
    const val SELECT_PERSONALISED_ADS_POS = 4
    const val MEASURE_AD_PERFORMANCE_POS = 7
    const val APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS_POS = 9
    const val DEVELOP_AND_IMPROVE_PRODUCES_POS = 10


    @Suppress("SwallowedException")
    private fun constructGPImpl(): AnalyticsManagerBase? {
        return try {
            // Because the class is found by name, any lookup, constructor or cast failure is
            // caught and gives null rather than crashing.
            val clazz = Class.forName("remote.market.google.analytics.AnalyticsManagerGP")
            val constructors = clazz.getConstructor()
            constructors.newInstance() as AnalyticsManagerBase
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @Suppress("SwallowedException")
    private fun constructAmazonImpl(context: Context): AnalyticsManagerBase? {
        return try {
            val clazz = Class.forName("remote.market.amazon.analytics.AnalyticsManagerAmazon")
            val constructors = clazz.getConstructor(Context::class.java)
            constructors.newInstance(context) as AnalyticsManagerBase
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun init(context: Context) {
        impl = constructGPImpl()
    }

    fun logEvent(eventName: String, params: Bundle?) {
        impl?.logEvent(eventName, params)
    }

    fun uploadGDPRPurposeConsentString(purposeConsents: String): Boolean {
        // Reports false when no implementation was loaded.
        return impl?.uploadGDPRPurposeConsentString(purposeConsents) ?: false
    }
}
