// Stand-in for a Google Mobile Ads SDK internal click handler (not served): the two click entries the app's merged listeners call; they do nothing.
package ads_mobile_sdk

import android.view.View

open class mq {
    companion object {
        @JvmStatic
        fun a(target: mq, view: View) {}

        @JvmStatic
        fun b(target: mq, view: View) {}
    }
}
