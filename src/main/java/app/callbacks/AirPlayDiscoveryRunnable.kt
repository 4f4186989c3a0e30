/*
 * Runs one of two jobs chosen by kind. Kind 0 clears FireTvController's text-sending state: the
 * queue, the backspace count and both flags. Any other kind restarts discovery of _raop._tcp.
 * services through RaopScanner's shared NsdManager and listener.
 */
package app.callbacks

import airplay.RaopScanner

class AirPlayDiscoveryRunnable(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                FireTvController.commandQueue.clear()
                FireTvController.pendingBackspaces = 0
                FireTvController.sending = false
                FireTvController.sendingText = false
            }
            else -> {
                val listener = RaopScanner.discoveryListener
                // A running discovery is stopped first so the same listener can be registered
                // again; NsdManager's IllegalArgumentException for a listener it does not hold is
                // ignored.
                if (RaopScanner.isDiscovering) {
                    try {
                        val nsdManager = RaopScanner.nsdManager
                        if (nsdManager != null) {
                            nsdManager.stopServiceDiscovery(listener)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                RaopScanner.isDiscovering = true
                var retry = 0
                // Makes up to 10 attempts with a 500 ms sleep after each failure, so a run that
                // never succeeds blocks its thread for 5 s. A null NsdManager ends the loop at
                // once.
                while (retry < 10) {
                    try {
                        val nsd = RaopScanner.nsdManager
                        if (nsd != null) {
                            nsd.discoverServices("_raop._tcp.", 1, listener)
                        }
                    } catch (e: Exception) {
                        Thread.sleep(500L)
                        retry++
                        continue
                    }
                    break
                }
            }
        }
    }
}
