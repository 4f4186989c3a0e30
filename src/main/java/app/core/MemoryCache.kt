/*
 * Two process-wide, string-keyed HashMaps held by a singleton object.
 */
package app.core

object MemoryCache {

    val primaryCache = HashMap<String, Any>()
    val secondaryCache = HashMap<String, Any>()

}
