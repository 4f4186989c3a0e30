/*
 * Runs the screen-mirroring page. It fills three notice texts with a highlighted phrase, shows or
 * hides a title icon and a native ad block, and wires click handlers and view-model observers.
 * Whenever the page leaves view through onPause, onStop, onDestroy or onExit, it asks the view
 * model to cancel mirroring. onResume re-reads the VIP flag, logs an entry event, and refreshes
 * the ad block and title icon, so both follow settings changed while the page was away. The
 * companion launcher hands any current cast media to the playback controller, then tries two
 * resolved activities in turn.
 */
package com.dalvevan.samsung.remote.ui

import app.actions.ObserverDispatcher
import app.actions.ObserverSwitch
import app.actions.ViewModelInitializer
import app.ads.AdManager
import app.cast2.PlayerListener
import app.connect.CastManager
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.MediaPlaybackController
import ads.internal.ClickDispatcher
import ads.internal.ViewClickListener
import app.resolver.ActivityResolver
import app.billing.CastSettings
import app.ui2.BaseTrackedFragment
import app.viewmodel.MirrorViewModel
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.FragmentMirrorBinding
import remote.common.utils.DeviceUtils

class MirrorFragment : BaseTrackedFragment<FragmentMirrorBinding>() {
    val viewModel: MirrorViewModel by lazy(ViewModelInitializer(this, 1))
    /**
     * Set from the VIP flag on every resume, so it holds the value from the latest resume, not
     * from creation.
     */
    var mirrorSupported: Boolean = false

    override fun onEnter() {
    }

    override fun onExit() {
        viewModel.cancelMirror("mirror onExit")
    }

    fun refreshNativeAd() {
        // Returns early when the fragment is detached, because requireActivity would throw in that
        // state.
        val activity2 = if (activity != null) requireActivity() else null
        activity2 ?: return

        // The ad block is hidden instead of loaded when the ad manager isn't initialized for this
        // activity or the fragment isn't resumed, for example when this is called after onPause.
        if (!AdManager.isAdmanagerInit(activity2, true) || !isResumed) {
            if (binding != null) {
                binding!!.cslMirrorNativeAd?.visibility =
                    View.GONE
            }
            return
        }
        AnalyticsLogger.logEvent("native_mirror_device_user_trigger", null)
        if (binding != null) {
            binding!!.cslMirrorNativeAd?.visibility =
                View.VISIBLE
        }

        // Converts 19 by 15 dp to pixels, rounding to nearest: at density 2.0, 19*2+0.5 = 38.5
        // gives 38 px wide and 15*2+0.5 = 30.5 gives 30 px high. Without a context, density counts
        // as 0, which gives 0 px.
        var logoWidth = (19f * (if (context == null) 0f else requireContext().resources.displayMetrics.density) + 0.5f).toInt()
        var logoHeight = (15f * (if (context == null) 0f else requireContext().resources.displayMetrics.density) + 0.5f).toInt()
        if (binding != null) {
            // The landscape and portrait logos get the same size, and layoutParams is reassigned
            // so each view picks up the change.
            val landscapeParams = binding!!.adLandscapeLogo.layoutParams
            landscapeParams?.width = logoWidth
            landscapeParams?.height = logoHeight
            binding!!.adLandscapeLogo.layoutParams = landscapeParams
            val portraitParams = binding!!.adPortraitLogo.layoutParams
            portraitParams?.width = logoWidth
            portraitParams?.height = logoHeight
            binding!!.adPortraitLogo.layoutParams = portraitParams
        }

        AdManager.loadAdOnly(activity2, AdManager.LoadOrigin.ORIGIN_LOAD, PlayerListener(this, 2))
    }

    fun updateRightImage() {
        val rightImage = binding?.titleView?.rightImg
        if (rightImage != null) {
            // The icon shows only when all four conditions hold: the entry is enabled, the user
            // isn't VIP, no free advantage time is left, and the entry isn't hidden. If any one
            // fails, the icon is hidden.
            if (CastSettings.isEntryEnabled() && (!CastSettings.isVip()) && (FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L) && !CastSettings.hideEntry) {
                rightImage.visibility = View.VISIBLE
                rightImage.setImageResource(if (CastSettings.useAlternateIcon) R.drawable.mirror_alt_title else R.drawable.mirror_title)
            } else {
                rightImage.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelMirror("mirror onDestroy")
    }

    override fun onPause() {
        super.onPause()
        // Each lifecycle exit passes its own reason string, so the source of a cancel can be told
        // apart.
        viewModel.cancelMirror("mirror onPause")
    }

    override fun onResume() {
        super.onResume()

        mirrorSupported = CastSettings.isVip()

        AnalyticsLogger.logEvent("enter_mirror_page", AnalyticsLogger.getRealEstateStatus())
        refreshNativeAd()
        updateRightImage()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelMirror("mirror onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding once into a local, so the null checks below smart-cast a single value.
        val binding = binding

        if (binding != null) {
            binding.titleView.rightImg
                .setOnClickListener(ClickDispatcher(this@MirrorFragment, 5))
            binding.noticeInfo1.text = getSpannableString(
                getString(R.string.mirror_info1),
                getString(R.string.attention_mirror_info1)
            )

            binding.noticeInfo2.text = getSpannableString(
                getString(R.string.mirror_info2),
                getString(R.string.attention_mirror_info2)
            )

            binding.noticeInfo3.text = getSpannableString(
                getString(R.string.mirror_info3),
                getString(R.string.attention_mirror_info3)
            )

            binding.startMirror.setOnClickListener(ViewClickListener(this@MirrorFragment, 7))
        }

        // optimized the mirror_start position on tablet devices
        if (DeviceUtils.isTablet(requireContext()) && binding != null) {
            // On tablets the mirror image gets start and end margins of a fifth of the full screen
            // width each. For example, 1600 px gives 320 px on each side, plus a fixed 10 px top
            // margin. The cast needs ivMirror to sit inside a ConstraintLayout.
            val textParams = binding.ivMirror.layoutParams as ConstraintLayout.LayoutParams
            val measuredWidth: Int = getScreenWidthPixels(requireContext())
            val startEndMargin = measuredWidth / 5
            textParams.setMargins(startEndMargin, 10, startEndMargin, 0)
            binding.ivMirror.layoutParams = textParams
        }

        // Both observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again when it is recreated.
        viewModel.mirrorState.observe(
            viewLifecycleOwner,
            ObserverSwitch(this@MirrorFragment, 0)
        )
        viewModel.lastUpdate.observe(viewLifecycleOwner, ObserverDispatcher(this@MirrorFragment, 1))
    }

    // Shows the whole text and marks the highlighted part in bold and the accent color
    private fun getSpannableString(text: String, highlight: String): SpannableStringBuilder {
        // Only the first occurrence of highlight is marked. For example, text "Tap start now" with
        // highlight "start" gives indexOf 4 and end 9, so both spans cover characters 4 to 8.
        val builder = SpannableStringBuilder()
        builder.append(text)
        val color = ResourcesCompat.getColor(resources, 2131099750, null)
        builder.setSpan(
            ForegroundColorSpan(color),
            text.indexOf(highlight),
            highlight.length + text.indexOf(highlight),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(highlight),
            highlight.length + text.indexOf(highlight),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    private fun getScreenWidthPixels(context: Context?): Int {
        if (context == null) return 0
        val metrics = DisplayMetrics()
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics reports the full display size including system bars, so the width can
        // exceed the app window width.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.widthPixels
    }

    companion object {
        @JvmStatic
        fun launchMirrorActivity(activity: FragmentActivity?) {
            // If the player holds a current item, it goes to the playback controller and the
            // player is reset before the mirror activity starts.
            val mediaItem = CastManager.getPlayer().currentMediaItem()
            if (mediaItem != null) {
                MediaPlaybackController.prepare(mediaItem)
                CastManager.getPlayer().reset(true)
            }
            // First candidate. If it starts, or fails with SecurityException, the method returns
            // and the second candidate is never tried.
            val info: ResolveInfo? = ActivityResolver.resolve(activity, ActivityResolver.FIRST_KIND)
            if (info != null) {
                val intent: Intent
                try {
                    intent = Intent()
                    intent.setClassName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name
                    )
                    try {
                        activity!!.startActivityForResult(intent, 0)
                        return
                    } catch (e: java.lang.SecurityException) {
                        e.printStackTrace()
                        return
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // The second candidate runs only when the first doesn't resolve or its start threw
            // ActivityNotFoundException. If this one also fails, only the stack trace is printed.
            val info1: ResolveInfo? = ActivityResolver.resolve(activity, ActivityResolver.SECOND_KIND)
            if (info1 != null) {
                val intent: Intent
                try {
                    intent = Intent()
                    intent.setClassName(
                        info1.activityInfo.applicationInfo.packageName,
                        info1.activityInfo.name
                    )
                    try {
                        activity!!.startActivityForResult(intent, 0)
                    } catch (e: java.lang.SecurityException) {
                        e.printStackTrace()
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
