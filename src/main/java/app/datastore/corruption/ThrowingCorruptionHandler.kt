package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import app.datastore.CorruptionFallback

/**
 * A simple corruption handler that re-throws the CorruptionException it receives.
 */
class ThrowingCorruptionHandler<T> : CorruptionFallback<T> {
    /**
     * Declared for Java callers, which otherwise could not catch this checked exception from a
     * Kotlin override.
     */
    @Throws(CorruptionException::class)
    override fun handle(ex: CorruptionException): T {
        // Rethrows the same instance, so no replacement value is produced and the original stack
        // trace is kept.
        throw ex
    }
}
