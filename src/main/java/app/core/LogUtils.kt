package app.core

import android.util.Log

/** The app's logger (also called as l_2.f, TLog and "…".d()/.log() in the first commit). */
object LogUtils {
    private const val TAG = "SamsungRemote"

    fun i(msg: String, tag: String = TAG) {
        Log.i(tag, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
