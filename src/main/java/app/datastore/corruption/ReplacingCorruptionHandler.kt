package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import app.datastore.CorruptionFallback
import java.io.IOException

/** Helper that replaces corrupted data by the return value of the [handler] function. */
class ReplacingCorruptionHandler<T>(
    @JvmField val handler: (CorruptionException) -> T,
) : CorruptionFallback<T> {
    /**
     * Anything the handler throws reaches the caller unchanged. The annotation only declares
     * IOException for Java callers.
     */
    @Throws(IOException::class)
    override fun handle(ex: CorruptionException): T = handler(ex)
}
