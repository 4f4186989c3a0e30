// Stand-in for the Google Mobile Ads SDK's full-screen content error (not served).
package adsdk

class AdError2(val code: AdErrorCode, val message: String) {
    enum class AdErrorCode { INTERNAL_ERROR, AD_REUSED, APP_NOT_FOREGROUND }
}
