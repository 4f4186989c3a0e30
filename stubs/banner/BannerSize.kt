// Stand-in for the Google Mobile Ads SDK's banner size (not served): an adaptive banner is 50 dp high.
package banner

import android.content.Context

class BannerSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun adaptive(context: Context, widthDp: Int) = BannerSize(widthDp, 50)
    }
}
