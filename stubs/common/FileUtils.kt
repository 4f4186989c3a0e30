// Stand-in for Firebase Crashlytics' close helper (not served), as MultiTaskRunnable 3 calls it.
package common

import java.io.Closeable
import java.io.IOException

object FileUtils {
    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
