// Stand-in for the Google Mobile Ads SDK's load callback (not served).
package adsdk

interface AdLoadListener {
    fun onAdFailedToLoad(adError: AdLoadError)
    fun onAdLoaded(loadedAd: Any?)
}
