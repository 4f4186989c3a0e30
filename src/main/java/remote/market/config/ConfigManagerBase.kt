/*
 * Base for store-specific config sources. Subclasses supply the value lookups and the refresh, and
 * the base keeps the fetch listeners and the update-success flag. Listener registration is
 * idempotent.
 */
package remote.market.config

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Abstract Config Manager
 *
 */
abstract class ConfigManagerBase {
    /**
     * The copy-on-write list lets registration run while other code iterates the listeners.
     */
    val listeners = CopyOnWriteArrayList<OnFetchResultListener>()
    /**
     * Starts false and is never set here; because it is public, subclasses or callers must set it.
     */
    var configUpdateSuccess = false

    abstract fun getAll(): Map<String, String>

    /**
     * Get config string with key
     *
     * @param key String
     * @return String
     */
    abstract fun getString(key: String): String

    abstract fun getLong(key: String): Long

    abstract fun getBoolean(key: String): Boolean

    abstract fun manualRefreshConfig()

    /**
     * Is config file update success
     *
     * @return Boolean
     */
    fun isConfigUpdateSuccess(): Boolean {
        return configUpdateSuccess
    }

    fun registerOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        // The contains check keeps a listener from being added twice.
        if (!listeners.contains(onFetchResultListener)) {
            listeners.add(onFetchResultListener)
        }
    }

    fun unregisterOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        if (listeners.contains(onFetchResultListener)) {
            listeners.remove(onFetchResultListener)
        }
    }
}
