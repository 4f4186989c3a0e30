// Stand-in for the Google Mobile Ads SDK's interstitial event callback (not served).
package interstitial

import adsdk.FullScreenEventCallback

interface InterstitialEventCallback : FullScreenEventCallback
