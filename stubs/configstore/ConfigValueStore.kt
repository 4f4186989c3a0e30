// Stand-in for Firebase Remote Config's value lookup and fetch (not served, no backend): the members ConfigManagerGP calls.
package configstore

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONException
import remoteconfig.ConfigCache
import remoteconfig.ConfigFetchHandler
import remoteconfig.FirebaseRemoteConfigValue
import java.io.IOException
import java.util.regex.Pattern

object ConfigValueStore {
    @JvmField val truePattern: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
    @JvmField val falsePattern: Pattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun keysOf(cache: ConfigCache): Set<String> {
        val json = cache.container()?.b ?: return emptySet()
        return json.keys().asSequence().toSet()
    }

    /** The value as text, or null when the key is absent. */
    @JvmStatic
    fun valueOf(cache: ConfigCache, key: String): String? {
        val json = cache.container()?.b ?: return null
        return try {
            json.getString(key)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun logDefault(key: String, type: String) {
        Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
    }
}

/** A value and its source (2 remote, 1 default, 0 static). */
class ConfigValue(private val value: String, val source: Int) : FirebaseRemoteConfigValue {
    override fun a(): String = value
}

enum class FetchType {
    BASE, REALTIME;

    companion object {
        /** 1 = BASE, 2 = REALTIME. */
        @JvmStatic
        fun nameOf(type: Int): String = values()[type - 1].name
    }
}

/** The fetch itself: there is no backend, so it always fails. */
class FetchCallable(
    private val handler: ConfigFetchHandler,
    private val minimumFetchIntervalSeconds: Long,
    private val headers: HashMap<String, String>
) : Continuation<ConfigContainer?, Task<Void?>> {
    override fun then(task: Task<ConfigContainer?>): Task<Void?> =
        Tasks.forException(IOException("no remote config backend"))
}
