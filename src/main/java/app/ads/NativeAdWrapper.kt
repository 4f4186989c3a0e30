package app.ads

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

/** One native-ad result as posted to the screens' LiveData: the ad and whether its load succeeded. */
class NativeAdWrapper(val ad: NativeAd?, val success: Boolean)
