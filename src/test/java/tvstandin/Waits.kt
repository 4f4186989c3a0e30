package tvstandin

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (Connect SDK posts its callbacks there) until [get] gives a value or time runs out. */
fun <T : Any> waitFor(what: String, timeoutMs: Long = 8000, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}
