// Stand-in for the analytics sink that the ad load callbacks report the mediation group to (its back end is not
// in the project and not served): it hands each event on to the app's second event sink, EventTracker, whose
// logEvent(Bundle, String) it shares.
package analytics

import android.os.Bundle
import tracking.EventTracker

object AdConfig {
    fun logEvent(bundle: Bundle, name: String) = EventTracker.logEvent(bundle, name)

    /** The sink itself, which the revenue callbacks check before they log an event. */
    val config: AdConfig get() = this
    val instance: AdConfig get() = this
    fun getAdInstance(): AdConfig = this
}
