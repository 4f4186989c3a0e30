package app.datastore

import androidx.datastore.core.CorruptionException

/** What a store does with data that it cannot read: give a value in its place, or throw. */
interface CorruptionFallback<T> {
    fun handle(ex: CorruptionException): T
}
