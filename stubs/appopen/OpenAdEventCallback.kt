// Stand-in for the Google Mobile Ads SDK's app-open ad event callback (not served).
package appopen

import adsdk.FullScreenEventCallback

interface OpenAdEventCallback : FullScreenEventCallback
