// Stand-in for the analytics sink that the ad load callbacks report the mediation group to (its back end is not
// in the project and not served): logs nothing.
package analytics

import android.os.Bundle

object AdConfig {
    fun logEvent(bundle: Bundle, name: String) {}

    /** The sink itself, which the revenue callbacks check before they log an event. */
    val config: AdConfig get() = this
    val instance: AdConfig get() = this
    fun getAdInstance(): AdConfig = this
}
