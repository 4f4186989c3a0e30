/*
 * One Observer class serves four screens, selected by kind. 0 updates the CastFragment title icon
 * on connect or disconnect, 2 refreshes the settings banner on any device event, and 1 and the
 * default branch re-read the subscription state for MirrorFragment and WebBrowseActivity. target
 * must match the type its kind expects or the cast throws. The Long payloads are only
 * type-checked, so those emissions act purely as signals.
 */
package app.actions

import androidx.lifecycle.Observer
import app.billing.CastSettings
import device3.ConnectionStatus
import device3.DeviceEvent

class ObserverDispatcher(
    val target: Any,
    val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val target = target
        when (kind) {
            0 -> {
                val it = value as DeviceEvent
                // Other statuses are ignored. The icon is selected exactly when the view model
                // reports a connected device, and a null binding or title view turns the
                // assignment into a no-op.
                if (it.value == ConnectionStatus.CONNECTED || it.value == ConnectionStatus.DISCONNECTED) {
                    val fragment = target as com.dalvevan.samsung.remote.ui.CastFragment
                    fragment.binding?.titleView?.rightImg?.isSelected =
                        fragment.viewModel.getConnectedDevice() != null
                }
            }

            1 -> {
                value as Long
                CastSettings.TAG
                val hasSubscribed = CastSettings.isVip()
                val fragment = target as com.dalvevan.samsung.remote.ui.MirrorFragment
                // Only a change refreshes: a stored false followed by true refreshes once, and a
                // repeated true does nothing.
                if (fragment.mirrorSupported != hasSubscribed) {
                    fragment.mirrorSupported = hasSubscribed
                    fragment.updateRightImage()
                    fragment.refreshNativeAd()
                }
            }

            2 -> {
                // Every device event refreshes the banner, whatever its status.
                value as DeviceEvent
                com.dalvevan.samsung.remote.ui.FragmentSetting.recommendedAppsMap
                (target as com.dalvevan.samsung.remote.ui.FragmentSetting).updateBannerAd()
            }

            else -> {
                value as Long
                com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
                CastSettings.TAG
                val hasSubscribed = CastSettings.isVip()
                val activity = target as com.dalvevan.samsung.remote.ui.WebBrowseActivity
                // Same change-only rule as kind 1, here guarding the banner refresh.
                if (activity.isWebEnabled != hasSubscribed) {
                    activity.isWebEnabled = hasSubscribed
                    activity.refreshBannerAd()
                }
            }
        }
    }
}
