/*
 * Wraps two callbacks in one function object, and the constructor that built it decides which one
 * runs: the CastFragment constructor sets kind 0 and the FragmentSettingBinding constructor sets
 * kind 1. Kind 0 receives a completion lambda and shows the host's lazily created view, bound to
 * the fragment's lifecycle. Kind 1 receives a banner height and resizes the settings banner. Both
 * paths return Unit.
 */
package app.actions

import app.core.AnalyticsLogger
import androidx.fragment.app.FragmentActivity
import com.dalvevan.samsung.remote.ui.MainActivity

class AdLoadCallback : (Any?) -> Any {
    val target: Any
    val kind: Int
    val host: FragmentActivity

    constructor(host: FragmentActivity, target: com.dalvevan.samsung.remote.ui.CastFragment) {
        this.target = target
        kind = 0
        this.host = host
    }

    constructor(target: com.dalvevan.samsung.remote.databinding.FragmentSettingBinding, host: FragmentActivity) {
        this.target = target
        kind = 1
        this.host = host
    }

    override fun invoke(objetos: Any?): Any {
        val host = host
        val target = target
        when (kind) {
            0 -> {
                val onComplete = objetos as () -> Unit
                // With a host other than MainActivity nothing is shown and the completion lambda
                // is never passed on.
                if (host is MainActivity) {
                    val adView = host.lazyDialog.value
                    val fragment = target as com.dalvevan.samsung.remote.ui.CastFragment
                    fragment.lifecycle.addObserver(adView)
                    // LoadingAdCleanupAction is given the completion lambda, the fragment and the
                    // view, so cleanup has all three at hand.
                    adView.setVisible(
                        true,
                        LoadingAdCleanupAction(
                            onComplete,
                            fragment,
                            adView
                        )
                    )
                }
                return Unit
            }

            else -> {
                // The height arrives in dp and is converted to pixels with rounding: 50 dp at
                // density 2.75 gives 50 * 2.75 + 0.5 = 138.0, so 138 px.
                val height = objetos as Int
                com.dalvevan.samsung.remote.ui.FragmentSetting.recommendedAppsMap
                AnalyticsLogger.logBannerRequestSuccess()
                (target as com.dalvevan.samsung.remote.databinding.FragmentSettingBinding).settingBannerAdView.getLayoutParams().height =
                    (height * host.resources.displayMetrics.density + 0.5f).toInt()
                return Unit
            }
        }
    }
}
