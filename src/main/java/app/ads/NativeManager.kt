package app.ads

import android.os.Handler
import android.os.Looper
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Native-ad results for the App, Connect and Mirror pages. Listeners get each result with the page
 * it was loaded for; pending loads are posted on handler() as messages 111 (App), 112 (Mirror) and
 * 113 (Connect).
 */
object NativeManager {
    fun interface NativeLoadListener {
        fun onResult(order: String, success: Boolean, nativeAd: NativeAd?)
    }

    val listeners = CopyOnWriteArrayList<NativeLoadListener>()
    var nativeAd: NativeAd? = null
    var timeoutTimer = Timer()
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun handler(): Handler = handler

    fun addListener(listener: NativeLoadListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: NativeLoadListener) {
        listeners.remove(listener)
    }

    /** Destroys the held native ad, if any. */
    fun clearNative() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
