/*
 * Serializes any value to JSON with one shared Gson instance.
 */
package device

import com.google.gson.Gson

object JsonUtils {
    val gson = Gson()

    fun toJson(value: Any?): String? = gson.toJson(value)
}
