// Stand-in for the Google Mobile Ads SDK's native ad loader (not served): every load gives a placeholder ad at once.
package nativead

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

object NativeLoader {
    @JvmStatic
    fun load(request: NativeRequest, listener: NativeLoadListener) = listener.onNativeAdLoaded(NativeAd())
}
