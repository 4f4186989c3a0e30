// Stand-in for Firebase Analytics (not served): the members AnalyticsManagerGP calls; it keeps what is logged, to be read back.
package com.google.firebase.analytics

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics {
    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    /** Two plain constants (a `when` over them needs no null branch). */
    class ConsentStatus private constructor(private val name: String) {
        override fun toString() = name

        companion object {
            @JvmField val GRANTED = ConsentStatus("GRANTED")
            @JvmField val DENIED = ConsentStatus("DENIED")
        }
    }

    /** zzh: log an event; zzr: set consent. Both are kept in memory. */
    class Recorder {
        val events = CopyOnWriteArrayList<Pair<String, Bundle>>()
        @Volatile var consent: Bundle? = null

        fun zzh(name: String, params: Bundle) {
            events.add(name to params)
        }

        fun zzr(consent: Bundle) {
            this.consent = consent
        }
    }

    @JvmField val a = Recorder()
}
