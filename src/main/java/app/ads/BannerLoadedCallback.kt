/*
 * Places a banner in its container once the ad has loaded, and reports the banner height to the
 * caller.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import banner.Banner

class BannerLoadedCallback(
    private val adContainer: FrameLayout,
    private val adSizeCallback: (Int) -> Unit,
    private val fragment: FragmentActivity
) : (Any?) -> Unit {

    override fun invoke(bannerAd: Any?) {
        // A null ad or a container that is not visible is ignored. Otherwise the height is
        // reported before the view is attached.
        val ad = bannerAd as Banner?
        if (ad != null && adContainer.visibility == View.VISIBLE) {

            adSizeCallback.invoke(ad.getAdSize().height)

            val adView = ad.getView(fragment)

            //if adView already added in adContainer, adView.getParent() will return the adContainer
            if (adView.parent != null) {
                val parent = adView.parent
                (parent as FrameLayout).removeView(adView)
                adContainer.addView(adView)
            } else {
                adContainer.addView(adView)
            }
        }
    }

}
