/*
 * Wraps one private SharedPreferences file with typed getters and setters that save through apply.
 */
package device

import android.content.Context
import android.content.SharedPreferences
import com.dalvevan.samsung.remote.SamsungApplication

/** One named SharedPreferences file; the one-argument form opens it on the application. */
class SharedPrefsWrapper(context: Context, name: String) {
    constructor(name: String) : this(SamsungApplication.instance, name)

    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int) = prefs.getInt(key, defValue)

    fun getBoolean(key: String, defValue: Boolean) = prefs.getBoolean(key, defValue)

    fun getLong(key: String, defValue: Long) = prefs.getLong(key, defValue)

    /**
     * Takes the value before the key, unlike the other setters.
     */
    fun putInt(value: Int, key: String) = prefs.edit().putInt(key, value).apply()

    /**
     * apply saves to disk in the background, but getters see the new value at once.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * A null value removes the key, as SharedPreferences.Editor does.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
