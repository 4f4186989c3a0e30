// Stand-in for a Google Mobile Ads SDK internal URL callback (not served), as TaskRunner 3 calls it; it does nothing.
package ads_mobile_sdk

open class rl1 {
    companion object {
        @JvmStatic
        fun a(callback: rl1, url: String?) {}
    }
}
