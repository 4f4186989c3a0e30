// Stand-in for Firebase Analytics' instance getter (not served): the member AnalyticsManagerGP calls.
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsFactory {
    private val analytics = FirebaseAnalytics()

    @JvmStatic
    fun create(): FirebaseAnalytics = analytics
}
