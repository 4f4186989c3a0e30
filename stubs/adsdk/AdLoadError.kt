// Stand-in for the Google Mobile Ads SDK's load error (not served).
package adsdk

class AdLoadError(val code: Int, val message: String)
