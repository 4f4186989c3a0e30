// Stand-in for Mintegral's SDK factory (not served): no SDK, so consent has nowhere to go.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    interface MBridgeSDK {
        fun setConsentStatus(context: Context, status: Int)
    }

    @JvmStatic fun getMBridgeSDK(): MBridgeSDK? = null
}
