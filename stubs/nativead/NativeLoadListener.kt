// Stand-in for the Google Mobile Ads SDK's native ad load callback (not served).
package nativead

import adsdk.AdLoadError
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

interface NativeLoadListener {
    fun onAdFailedToLoad(adError: AdLoadError)
    fun onNativeAdLoaded(ad: NativeAd)
}
