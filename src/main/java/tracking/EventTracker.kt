package tracking

import android.os.Bundle
import android.util.Log

/** The second sink of the app's events: each one in the log. */
object EventTracker {
    val instance get() = this

    fun logEvent(bundle: Bundle, name: String) {
        Log.d("EventTracker", "$name $bundle")
    }
}
