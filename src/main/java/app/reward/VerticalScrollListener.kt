package app.reward

import android.os.Bundle

/** Receives LandingRunnable type 0: a vertical scroll flag and its extras. */
interface VerticalScrollListener {
    fun onVerticalScrollEvent(flag: Boolean, extras: Bundle?)
}
