/*
 * A Runnable that bundles several unrelated deferred calls into one class. The constructor fixes
 * opCode, target and argument, and run() later casts target and argument to whatever types the
 * chosen branch needs before passing them on. Instances share no state; each object carries only
 * its own three operands.
 */
package com.adjust.sdk

import app.callbacks.FireTvDevice
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.E6_2
import com.inmobi.media.J0_2
import com.inmobi.media.S0_2
import com.inmobi.media.c9
import com.inmobi.media.f2_2
import com.inmobi.media.o6_2
import com.inmobi.media.p8
import com.inmobi.media.we
import com.inmobi.media.z6_2
import com.vungle.ads.internal.util.g_2
import device.control.DeviceManager
import device3.ConnectStatus
import device3.DeviceEvent
import device3.DeviceInfo

// Runs one of several deferred actions, chosen by opCode, on target and argument.
class DispatchingRunnable(
    val opCode: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        // Codes 0 to 7 each map to one call, and any other code, negative ones included, takes the
        // device-error branch. If target or argument has the wrong runtime type, the cast throws
        // ClassCastException inside run().
        when (opCode) {
            0 -> (target as ActivityHandler).trackPlayStoreSubscription(argument as AdjustPlayStoreSubscription)
            1 -> (target as ActivityHandler).removeGlobalCallbackParameter(argument as String)
            2 -> g_2.a(target as String, argument as (Boolean) -> Unit)
            3 -> E6_2.a(target as E6_2, argument as f2_2)
            4 -> J0_2.a(target as p8, argument as S0_2)
            5 -> o6_2.y(target as o6_2, argument as AdMetaInfo)
            6 -> we.a(target as we, argument as InMobiAdRequestStatus)
            7 -> z6_2.a(target as z6_2, argument as c9)
            else -> {
                // Find the last known device matching the player's identifier and report an error for it.
                var found: DeviceInfo? = null
                // The loop never breaks, so if several devices share the identifier, the last
                // match in DeviceManager.devices is kept.
                for (info in DeviceManager.devices) {
                    // The player's identifier is read again on each pass, and a null player makes
                    // !! throw NullPointerException.
                    if (info.deviceId == (argument as FireTvDevice).getPlayer()!!.getUniqueIdentifier()) {
                        found = info
                    }
                }
                // With no matching device, no event is dispatched.
                if (found != null) {
                    DeviceManager.dispatchEvent(
                        DeviceEvent(DeviceEvent.DeviceEventType.ERROR, target as ConnectStatus, found)
                    )
                }
            }
        }
    }
}
