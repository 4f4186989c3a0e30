package app.cleanup

import com.dalvevan.samsung.remote.SamsungApplication

import java.io.File

import app.cast2.CastPlayer

import app.connect.ConnectSdkSession

/**
 * Deletes cached files in the background.
 */
object CacheCleaner : CastPlayer() {

    // Whether the app has an external cache directory
    @JvmField
    val hasExternalCache: Boolean =
        SamsungApplication.instance.externalCacheDir != null

    /**
     * Cleanup starts on its own thread the first time this object is accessed.
     */
    init {
        Thread(CacheCleanupTask()).start()
    }

    // Deletes every file below the given path; directories themselves are kept
    @JvmStatic
    fun deleteRecursively(dir: File?) {
        // Exceptions are printed and swallowed, so a failure never reaches the caller.
        try {
            if (dir == null) return
            if (dir.isDirectory) {
                // listFiles() returns null for unreadable directories, and those are skipped.
                dir.listFiles()?.forEach { deleteRecursively(it) }
            } else {
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
