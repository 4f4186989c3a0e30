// Stand-in for the Google Mobile Ads SDK's native ad request (not served).
package nativead

class NativeRequest(val adUnitId: String, val formats: List<NativeContent.Format>, val targeting: Map<String, String>,
                    val videoOptions: NativeContent.VideoOptions?) {
    class Builder(private val adUnitId: String, private val formats: List<NativeContent.Format>) {
        private val targeting = LinkedHashMap<String, String>()
        private var videoOptions: NativeContent.VideoOptions? = null
        fun addTargeting(key: String, value: String) = apply { targeting[key] = value }
        fun applyDefaults() = this
        fun setVideoOptions(options: NativeContent.VideoOptions) = apply { videoOptions = options }
        fun build() = NativeRequest(adUnitId, formats, targeting, videoOptions)
    }
}
