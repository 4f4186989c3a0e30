// Stand-in for the Google Mobile Ads SDK's native ad request options (not served): the ad format and video options.
package nativead

class NativeContent {
    enum class Format { NATIVE }

    class VideoOptions(val startMuted: Boolean)
}
