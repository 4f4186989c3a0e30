/*
 * Routes clicks from several screens through one listener, where clickType selects the action and
 * target is cast to the screen object that action needs. The actions include saving a web shortcut
 * from a dialog, controlling cast video playback, opening the VIP screen, and starting a lifetime
 * purchase with analytics.
 */
package ads.internal

import ads_mobile_sdk.mq
import android.util.Patterns
import android.view.View
import androidx.core.os.bundleOf
import app.connect.CastManager
import app.core.AnalyticsLogger
import app.core.MediaPlaybackController
import app.ui3.AddShortcutDialog
import app.ui3.RateUsDialog
import com.dalvevan.samsung.remote.ui.CastVideoActivity
import com.dalvevan.samsung.remote.ui.FragmentApps
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.VipActivity
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import remote.common.media.local.video.VideoItem
import app.billing.PlanType
import app.viewmodel.CastMediaViewModel

class ClickDispatcher(@JvmField val target: Any, @JvmField val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // A target whose type does not match its clickType throws ClassCastException. Any
        // clickType other than 0 to 5, including a negative one, falls through to the VIP purchase
        // branch.
        when (clickType) {
            0 -> mq.a(target as mq, v)
            1 -> (target as RateUsDialog).setRating(2)
            2 -> {
                val dlg = target as AddShortcutDialog
                val name = dlg.binding?.etWebInputName?.text?.toString()?.trim() ?: ""
                val url = dlg.binding?.etWebInputUrl?.text?.toString()?.trim() ?: ""
                // The whole trimmed URL must match the pattern. Blank or missing fields become
                // empty strings, so they fail here instead of throwing.
                val isValidUrl = Patterns.WEB_URL.matcher(url).matches()
                // Selected marks a field as invalid. Both flags are refreshed on every click, so a
                // field that is now valid is cleared.
                dlg.binding?.etWebInputUrl?.isSelected = !isValidUrl
                dlg.binding?.etWebInputName?.isSelected = name.isEmpty()

                if (name.isNotEmpty() && isValidUrl) {
                    // A null shortcut means the dialog is creating one. Otherwise the existing
                    // shortcut is edited in place.
                    val isNew = dlg.shortcut == null
                    if (isNew) {
                        dlg.shortcut = WebBrowseActivity.WebShortcut(0, 0, url).apply {
                            customName = name
                        }
                    } else {
                        dlg.shortcut?.apply {
                            // Each field is written and logged only when it actually changed, so
                            // saving unchanged values sends no edit events.
                            if (this.url != url) {
                                this.url = url
                                AnalyticsLogger.logEvent("edit_web_navigation_url", null)
                            }
                            if (customName != name) {
                                customName = name
                                AnalyticsLogger.logEvent("edit_web_navigation_name", null)
                            }
                        }
                    }
                    // The callback gets the create or edit flag and the same shortcut object, and
                    // the dialog closes only after a valid save.
                    dlg.callback?.invoke(isNew, dlg.shortcut)
                    dlg.dismiss()
                }
            }
            3 -> {
                val used = target as CastVideoActivity
                val state = used.viewModel.getCastState()
                // A null cast state makes the click do nothing. Otherwise the pause event is
                // logged before branching, whatever the state.
                if (state != null) {
                    AnalyticsLogger.logEvent("casting_video_player_pause", null)
                    // Branches on the ordinal of the current cast play state.
                    when (state.state.ordinal) {
                        // Ordinal 0 re-casts the current media only if it is a VideoItem. It also
                        // updates the shared playback controller and starts the player. Ordinals
                        // other than 0, 4 and 5 are ignored.
                        0 -> {
                            val m = used.viewModel.getCurrentMedia()
                            if (m is VideoItem) {
                                CastMediaViewModel.castVideoItem(m)
                                MediaPlaybackController.setCurrentItem(m)
                                MediaPlaybackController.notifyItemChanged()
                                CastManager.getPlayer().startPlay(m)
                            }
                        }
                        4 -> {
                            used.viewModel.resumePlayback()
                        }
                        5 -> {
                            used.viewModel.pausePlayback()
                        }
                    }
                }
            }
            4 -> (target as FragmentApps).clearSearch()
            5 -> {
                val fragment = target as MirrorFragment
                val ctx = fragment.activity
                // The source label passed to the VIP screen depends on the fragment view model's
                // isDeepClean flag.
                val compDemandSource = if (fragment.viewModel.isDeepClean)
                    "Mirror_page" else "mirror"
                VipActivity.launch(ctx, compDemandSource, null)
            }
            else -> {
                val used = target as VipActivity
                used.selectedProduct = PlanType.ONETIME_LIFETIME
                // first_open_days is the current day number since the epoch minus the stored
                // first-open day. For example, 1,728,000,000,000 ms / 86,400,000 gives 20,000, and
                // a stored 19,990 yields 10.
                used.trackEvent(
                    bundleOf(
                        "remove_source" to used.openSource,
                        "total_open_app_count" to
                                AnalyticsLogger.spUtils.prefs.getInt("SP_APP_OPEN_COUNT", 0),
                        "first_open_days" to ((System.currentTimeMillis() / 86400000).toInt() -
                                AnalyticsLogger.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1))
                    ), "pro_lifetime_purchase"
                )
                // The analytics event is sent before the purchase starts, and the selected product
                // is set before either.
                used.startPurchase(PlanType.ONETIME_LIFETIME)
            }
        }
    }
}
