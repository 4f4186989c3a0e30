/*
 * Hosts a Google Mobile Ads banner: attachAdView builds an AdView from an activity and centers it
 * inside this layout at its natural size.
 */
package remote.common.firebase.admob

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

class BannerAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Unset until attachAdView runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adView: AdView

    /**
     * Each call adds another AdView, and this property then points only to the newest one.
     */
    fun attachAdView(activity: Activity) {
        adView = AdView(activity)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        addView(adView, layoutParams)
    }
}
