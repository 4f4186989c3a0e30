package ads

import android.util.Log

/** A closed setting banner is not replaced; updateBannerAd loads one again on the next resume. */
class BannerFallbackPolicy : () -> Unit {
    override fun invoke() {
        Log.d("BannerFallbackPolicy", "setting banner closed")
    }
}
