/*
 * Reads a boolean flag and a remote count from shared preferences; spUtils must be assigned before
 * either call, or Kotlin throws on the uninitialised lateinit.
 */
package app.core

import device.SharedPrefsWrapper

object PrefsHelper {
    lateinit var spUtils: SharedPrefsWrapper

    fun getBoolean(key: String): Boolean = spUtils.prefs.getBoolean(key, false)

    fun getRemoteCounts(): Int = spUtils.prefs.getInt("KEY_REMOTE_COUNTS", 0)

}
