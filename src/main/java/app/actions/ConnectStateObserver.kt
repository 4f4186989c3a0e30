/*
 * One observer class serves three screens, chosen by kind. Kind 0 keeps CastImageActivity's banner
 * in step with the VIP flag, 1 refreshes ConnectActivity after a network change, and any other
 * value drives RemoteFragment's auto connect. No branch reads the emitted value; each reads
 * current state itself. The target must match the kind, or the cast throws.
 */
package app.actions

import androidx.lifecycle.Observer
import network.NetworkMonitor
import app.prefs.PrefsHolder
import app.billing.CastSettings
import com.dalvevan.samsung.remote.ui.CastImageActivity
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.RemoteFragment

class ConnectStateObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as CastImageActivity
                val isCasting = CastSettings.isVip()
                // The banner is refreshed only when the VIP state actually changes.
                if (activity.casting != isCasting) {
                    activity.casting = isCasting
                    activity.updateBanner()
                }
            }
            1 -> {
                val activity = target as ConnectActivity
                activity.adjustViewVisibility("Wifi_Change")
                activity.requestAds()
                // Pull-to-refresh runs only with a network, while visibility and ads are updated
                // regardless.
                if (NetworkMonitor.isNetworkAvailable()) {
                    activity.binding.refreshLayout.autoRefresh()
                }
            }
            else -> {
                val fragment = target as RemoteFragment

                val connectedDevice = fragment.viewModel.getConnectedDevice()
                if (connectedDevice != null) {
                    fragment.pendingDeviceType = null
                } else if (fragment.isSamsungConnected()) {
                    // Auto connect is attempted only once
                    if (!fragment.autoConnectEnabled.get()) {
                        val context = fragment.getContext() ?: return
                        if (PrefsHolder.sp.prefs.getBoolean("SP_KEY_AUTO_CONNECT_ABLE", false) &&
                            fragment.viewModel.getConnectedDevice() == null
                        ) {
                            // Launching needs both the stored preference and, checked again here,
                            // still no connected device.
                            ConnectActivity.Launcher2.launch(2, context)
                        }
                        // Unhooking connectReceiver and setting the flag happen even without a
                        // launch, so a false preference also ends the attempt. A null context
                        // returns earlier and leaves both untouched, so a later notification can
                        // try again.
                        fragment.viewModel.connectionEvents.removeObserver(fragment.connectReceiver)
                        fragment.autoConnectEnabled.set(true)
                    }
                }
            }
        }
    }
}
