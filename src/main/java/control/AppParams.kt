package control

import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide values that the TV services read, e.g. "PARAMS_APP_NAME" (the name a Samsung TV shows when it asks
 * to allow this remote). The app start sets them.
 */
object AppParams {
    private val params = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun getParam(key: String): Any? = params[key]

    @JvmStatic
    fun setParam(key: String, value: Any?) {
        if (value == null) params.remove(key) else params[key] = value
    }
}
