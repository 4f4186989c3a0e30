/*
 * Observer that, by kind, either binds a loaded native ad into MirrorFragment's ad layout or
 * reacts to WebBrowseActivity's list of detected media. For kind 0 the value is a nullable
 * NativeAdWrapper. The ad is destroyed whenever the fragment cannot show it. Otherwise the media
 * aspect ratio picks the landscape or vertical layout, and icon, media, headline and
 * call-to-action views are registered on the native ad view before populate is called. Any other
 * kind receives a list of WebsiteMediaItem and slides in the quick-cast hint for the first item.
 */
package app.actions

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.ads.NativeAdWrapper
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper
import com.dalvevan.samsung.remote.ui.MirrorFragment
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import device.ViewUtils
import remote.common.media.web.WebsiteMediaItem

class ObserverSwitch(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val nativeAdWrapper = value as NativeAdWrapper?
                val fragment = target as MirrorFragment
                // A fragment that is being removed, is detached or has saved its state must not
                // touch its views, so the ad is released at once.
                if (fragment.isRemoving || fragment.isDetached || fragment.isStateSaved) {
                    nativeAdWrapper?.ad?.destroy()
                    return
                }
                // titleImg is used only in the null check, which confirms that the binding and its
                // title view exist.
                val titleImg: ImageView? = fragment.binding?.titleView?.leftImg
                // Without a title image the ad is not shown and gets released
                if (titleImg == null) {
                    nativeAdWrapper?.ad?.destroy()
                    return
                }
                // A null wrapper, a null ad or an unsuccessful load leaves the layout as it is.
                if (nativeAdWrapper != null) {
                    val nativeAd = nativeAdWrapper.ad
                    if (nativeAd != null && nativeAdWrapper.success) {
                        val binding = fragment.binding
                        if (binding != null) {
                            // Both call-to-action buttons get the same enabled text before the
                            // orientation branch hides one of the two layouts.
                            LoadingAnimationWrapper.resetView(binding.mirrorNativeWrapper)
                            binding.tvAdActionLandscape.isEnabled = true
                            binding.tvAdActionLandscape.text = fragment.getString(2131821003)
                            binding.tvAdAction.isEnabled = true
                            binding.tvAdAction.text = fragment.getString(2131821003)

                            // Missing media counts as ratio 0 and so uses the vertical layout.
                            // Only ratios strictly above 1, for example 16:9 ≈ 1.78, use
                            // landscape; a square 1.0 stays vertical.
                            val mediaAspectRatio = nativeAd.mediaContent?.aspectRatio ?: 0.0f
                            if (mediaAspectRatio > 1.0f) {
                                binding.cslMirrorNativeAdVertical.visibility = View.GONE
                                binding.cslMirrorNativeAdLandscape.visibility = View.VISIBLE
                                // The icon is preferred. If it has no drawable, the ad's image
                                // fills the icon slot, and if both are missing no icon view is
                                // registered.
                                if (nativeAd.icon?.drawable != null) {
                                    binding.ivNativeIconLandscape.setImageDrawable(
                                        nativeAd.icon?.drawable
                                    )
                                    binding.mirrorNativeAdView.setIconView(
                                        binding.ivNativeIconLandscape
                                    )
                                } else {
                                    nativeAd.image?.let { image ->
                                        binding.ivNativeIconLandscape.setImageDrawable(
                                            image.drawable
                                        )
                                        binding.mirrorNativeAdView.setIconView(
                                            binding.ivNativeIconLandscape
                                        )
                                    }
                                }
                                // The landscape layout binds no body text; only the vertical
                                // branch sets bodyView.
                                binding.nativeMediaViewLandscape.mediaContent =
                                    nativeAd.mediaContent
                                binding.tvAdTitleLandscape.text = nativeAd.headline
                                binding.mirrorNativeAdView.headlineView = binding.tvAdTitleLandscape
                                binding.mirrorNativeAdView.callToActionView =
                                    binding.tvAdActionLandscape
                                // populate runs after every view is registered and receives the
                                // media view of the layout that is visible.
                                binding.mirrorNativeAdView.populate(
                                    nativeAd,
                                    binding.nativeMediaViewLandscape
                                )
                            } else {
                                binding.cslMirrorNativeAdVertical.visibility = View.VISIBLE
                                binding.cslMirrorNativeAdLandscape.visibility = View.GONE
                                if (nativeAd.icon?.drawable != null) {
                                    binding.ivNativeIcon.setImageDrawable(nativeAd.icon?.drawable)
                                    binding.mirrorNativeAdView.setIconView(binding.ivNativeIcon)
                                } else {
                                    nativeAd.image?.let { image ->
                                        binding.ivNativeIcon.setImageDrawable(image.drawable)
                                        binding.mirrorNativeAdView.setIconView(binding.ivNativeIcon)
                                    }
                                }
                                binding.nativeMediaView.mediaContent = nativeAd.mediaContent
                                binding.tvAdTitle.text = nativeAd.headline
                                binding.mirrorNativeAdView.headlineView = binding.tvAdTitle
                                binding.tvAdContent.text = nativeAd.body
                                binding.mirrorNativeAdView.bodyView = binding.tvAdContent
                                binding.mirrorNativeAdView.callToActionView = binding.tvAdAction
                                binding.mirrorNativeAdView.populate(nativeAd, binding.nativeMediaView)
                            }
                        }
                    }
                }
            }

            else -> {
                // This is an unchecked cast, so the value must really be a list of
                // WebsiteMediaItem.
                val items = value as List<WebsiteMediaItem>
                val activity = target as WebBrowseActivity
                // The play-link button is enabled exactly when media was found. An empty list
                // disables it but keeps the previous lastMediaItem.
                activity.binding.ivWebPlayLink.isEnabled = items.isNotEmpty()
                if (items.isNotEmpty()) {
                    activity.lastMediaItem = items.getOrNull(0)
                    val lastMediaItem = activity.lastMediaItem
                    if (activity.isActive && lastMediaItem != null) {
                        // Clearing isActive first means the hint is shown at most once until
                        // something sets the flag true again.
                        activity.isActive = false
                        activity.binding.webQuickCastHint.text = lastMediaItem.getTitle()
                        // Content that is already visible only gets new text. Otherwise it is made
                        // visible at translationY 1000, so that animateTranslation can move it
                        // from there to 0 over 200.
                        if (activity.binding.webQuickCastContent.visibility != View.VISIBLE) {
                            activity.binding.webQuickCastContent.visibility = View.VISIBLE
                            activity.binding.webQuickCastContent.translationY = 1000.0f
                            ViewUtils.animateTranslation(
                                activity.binding.webQuickCastContent,
                                activity.binding.webQuickCastContent.translationX,
                                1000.0f,
                                activity.binding.webQuickCastContent.translationX,
                                0.0f,
                                200L,
                                true,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
