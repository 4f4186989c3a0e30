/*
 * Front for remote configuration. init loads the Google Play implementation by class name and then
 * tries to read a test config from assets. Each read first checks whether the test map should
 * answer, which needs both the test flag and the implementation's update-success flag; otherwise
 * it asks the implementation. Readers get typed defaults when nothing is loaded, and test values
 * can be overwritten by changeValue.
 */
package remote.market.config

import android.content.Context
import androidx.annotation.RawRes

object ConfigManager {

    /**
     * Test values keyed by config name; stays null unless something fills it.
     */
    private var testLocalConfigs: HashMap<String, String>? = null
    /**
     * Switches reads to the test map, but only while the implementation also reports a successful
     * update.
     */
    private var isReadFromTestLocalConfig = false

    private var impl: ConfigManagerBase? = null

    @Suppress("SwallowedException")
    private fun constructGPImpl(@RawRes remoteConfigId: Int): ConfigManagerBase? {
        return try {
            val clazz = Class.forName("remote.market.google.config.ConfigManagerGP")
            // The implementation takes the raw resource id as a primitive Int constructor
            // argument.
            val constructors = clazz.getConstructor(Int::class.java)
            constructors.newInstance(remoteConfigId) as ConfigManagerBase
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @Suppress("SwallowedException")
    private fun constructAmazonImpl(context: Context, localConfigId: Int): ConfigManagerBase? {
        return try {
            val clazz = Class.forName("remote.market.amazon.config.ConfigManagerAmazon")
            val constructors = clazz.getConstructor(Context::class.java, Int::class.java)
            constructors.newInstance(context, localConfigId) as ConfigManagerBase
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @Suppress("SwallowedException")
    fun init(context: Context, @RawRes remoteConfigId: Int, @RawRes localConfigId: Int) {
        impl = constructGPImpl(remoteConfigId)

        tryToReadTestLocalConfigFromAsset(context)
    }

    fun getAll(): Map<String, String> {
        return if (isReadFromTestLocalConfig && isConfigUpdateSuccess()) {
            testLocalConfigs ?: emptyMap()
        } else {
            impl?.getAll() ?: emptyMap()
        }
    }

    fun getLong(key: String): Long {
        return if (isReadFromTestLocalConfig && isConfigUpdateSuccess()) {
            // A missing test key gives -1, while a missing implementation gives 0. A non-numeric
            // test value makes toLong throw.
            testLocalConfigs?.get(key)?.toLong() ?: -1
        } else {
            impl?.getLong(key) ?: 0
        }
    }

    fun getBoolean(key: String): Boolean {
        return if (isReadFromTestLocalConfig && isConfigUpdateSuccess()) {
            // toBoolean is true only for "true" in any letter case; every other string, or a
            // missing key, gives false.
            testLocalConfigs?.get(key)?.toBoolean() ?: false
        } else {
            impl?.getBoolean(key) ?: false
        }
    }

    /**
     * Get config string with key, control characters removed from test local values
     *
     * @param key String
     * @return String
     */
    fun getString(key: String): String {
        return if (isReadFromTestLocalConfig && isConfigUpdateSuccess()) {
            // \p{C} matches control, format, private-use, surrogate and unassigned characters. For
            // example, "a\tb" becomes "ab".
            val regex = "\\p{C}".toRegex()
            testLocalConfigs?.get(key)?.replace(regex, "") ?: ""
        } else {
            impl?.getString(key) ?: ""
        }
    }

    fun refreshConfig(): Unit? {
        // Gives null when no implementation is loaded and Unit after a refresh call.
        return impl?.let { it.manualRefreshConfig() }
    }

    fun changeValue(key:String,value: String) {
        // Only keys already present in the test map are overwritten; new keys are ignored.
        if (isReadFromTestLocalConfig && testLocalConfigs != null) {
            if (testLocalConfigs?.containsKey(key) == true) {
                testLocalConfigs?.put(key,value)
            }
        }
    }

    /**
     * Is config file update success
     *
     * @return Boolean
     */
    fun isConfigUpdateSuccess(): Boolean {
        // Also false when no implementation exists, which keeps every reader off the test map.
        return impl?.isConfigUpdateSuccess() ?: false
    }

    fun registerOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        impl?.registerOnFetchResultListener(onFetchResultListener)
    }

    fun unregisterOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        impl?.unregisterOnFetchResultListener(onFetchResultListener)
    }


    fun isConfigFromLocalTestFile(): Boolean {
        return isReadFromTestLocalConfig
    }

    private fun tryToReadTestLocalConfigFromAsset(context: Context) {
    }
}
