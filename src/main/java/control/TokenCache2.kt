/*
 * Caches tokens by uuid in an in-memory map and, on each save, writes the whole map as JSON to
 * shared preferences under one key.
 */
package control

import device.JsonUtils
import device.SharedPrefsWrapper
import java.util.LinkedHashMap

object TokenCache2 {
    @JvmField
    var tokenCacheMap: LinkedHashMap<String, String> = LinkedHashMap()
    lateinit var spUtils: SharedPrefsWrapper

    @JvmStatic
    fun getCacheToken(uuid: String): String? {
        return tokenCacheMap.get(uuid)
    }

    @JvmStatic
    fun saveToken(uuid: String, token: String) {
        // The map is updated first, so if spUtils is unset or serializing fails, the token stays
        // cached in memory but unsaved, and the exception is only printed.
        try {
            tokenCacheMap.put(uuid, token)
            val json: String? = JsonUtils.toJson(tokenCacheMap)
            if (json != null && json.isNotEmpty()) {
                spUtils.putString("UNIVERSAL_CACHE_DEVICE", json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
