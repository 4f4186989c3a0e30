package ssdp

import com.connectsdk.service.TizenBaseService

/**
 * Runs one action chosen by kind on the main thread. Kind 3: the Tizen service heard from the TV (or gave up),
 * so the pairing count-down that waits for "ms.channel.connect" is cancelled and dropped.
 */
class SsdpActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val service = target as TizenBaseService
                service.helper?.cancel()
                service.helper = null
            }
        }
    }
}
