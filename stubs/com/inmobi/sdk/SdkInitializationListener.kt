// Stand-in for InMobi's init listener type (not served).
package com.inmobi.sdk

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
