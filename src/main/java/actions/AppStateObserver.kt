/*
 * Each NativeAdWrapper the apps page posts is bound into the fragment's card. The method first
 * checks whether there is a live view to take the ad, then checks whether the load succeeded. It
 * then chooses one of two layouts and binds that layout's icon, media, headline, body and action
 * views to the ad view.
 */
package actions

import android.view.View
import androidx.lifecycle.Observer
import app.ads.NativeAdWrapper
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper
import com.dalvevan.samsung.remote.ui.FragmentApps

/**
 * The apps page's native ad (kind 0): a loaded ad fills the landscape card for wide media and the
 * vertical one otherwise, as the connect page does. An ad that arrives with no view to take it is
 * destroyed.
 */
class AppStateObserver(private val fragment: FragmentApps, private val kind: Int) : Observer<NativeAdWrapper?> {
    override fun onChanged(value: NativeAdWrapper?) {
        // A null wrapper or a wrapper with no ad returns at once, with nothing to destroy.
        val nativeAd = value?.ad ?: return
        val binding = fragment.binding
        if (binding == null || !fragment.isAdded || fragment.isDetached) {
            nativeAd.destroy()
            return
        }
        // This check comes after the view check, so an unsuccessful ad is still destroyed when
        // there is no view. With a live view, it leaves the card untouched.
        if (!value.success) return
        LoadingAnimationWrapper.resetView(binding.appsAdWrapper)
        // A 16:9 video gives a ratio of about 1.78, so the landscape layout is used. Square media
        // (1.0) or no media content (0) gives the vertical layout.
        val landscape = (nativeAd.getMediaContent()?.aspectRatio ?: 0f) > 1f
        binding.appNativeCardLandscape.visibility = View.VISIBLE
        binding.cslAppNativeLandscape.visibility = if (landscape) View.VISIBLE else View.GONE
        binding.cslAppNativeVertical.visibility = if (landscape) View.GONE else View.VISIBLE
        val adView = binding.nativeAdViewApp
        val icon = if (landscape) binding.ivNativeIconLandscape else binding.ivNativeIconVertical
        val media = if (landscape) binding.nativeMediaViewLandscape else binding.nativeMediaViewVertical
        val title = if (landscape) binding.tvAdTitleLandscape else binding.tvAdTitleVertical
        val action = if (landscape) binding.tvAdActionLandscape else binding.tvAdActionVertical
        (nativeAd.getIcon()?.drawable ?: nativeAd.getImage()?.drawable)?.let {
            // This runs only when the ad has an icon, or failing that a main image. With neither,
            // no icon view is registered.
            icon.setImageDrawable(it)
            adView.setIconView(icon)
        }
        media.setMediaContent(nativeAd.getMediaContent())
        title.text = nativeAd.getHeadline()
        adView.setHeadlineView(title)
        // Only the vertical layout has a body text view.
        if (!landscape) {
            binding.tvAdContentVertical.text = nativeAd.getBody()
            adView.setBodyView(binding.tvAdContentVertical)
        }
        action.isEnabled = true
        action.text = fragment.getString(R.string.charge_now)
        adView.setCallToActionView(action)
        // Populate comes last, after every asset view has been registered on adView.
        adView.populate(nativeAd, media)
    }
}
