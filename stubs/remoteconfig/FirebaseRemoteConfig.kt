// Stand-in for Firebase Remote Config (not served, no backend): the members ConfigManagerGP calls.
package remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.util.concurrent.Executor

/** a: the app's context; c: executor; f: defaults; g: fetch handler; h: value lookup. */
class FirebaseRemoteConfig {
    val a: Context get() = ActivityThread.currentApplication()
    @JvmField val c: Executor = Executor { it.run() }
    @JvmField val h = ConfigGetHandler()
    @JvmField val f: ConfigCache = h.defaultConfig
    @JvmField val g = ConfigFetchHandler()
}

/** A held config: put/get as tasks, container() at once (null until put). */
class ConfigCache {
    @Volatile private var container: ConfigContainer? = null

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }

    fun get(): Task<ConfigContainer?> = Tasks.forResult(container)

    fun container(): ConfigContainer? = container
}

/** The values in use: activated (fetched) first, then defaults. */
class ConfigGetHandler {
    val activeConfig = ConfigCache()
    val defaultConfig = ConfigCache()

    /** Where a value came from; nothing listens to it here. */
    fun recordSource(key: String, container: ConfigContainer?) {}
}

/** h: fetch settings; i: extra headers; f: the last fetched config; c: executor. */
class ConfigFetchHandler {
    @JvmField val h = FetchSettings()
    @JvmField val i: Map<String, String> = HashMap()
    @JvmField val f = ConfigCache()
    @JvmField val c: Executor = Executor { it.run() }
}

class FetchSettings {
    /** Minimum fetch interval in seconds (12 hours). */
    fun g(): Long = 43200L
}

/** A config value as text. */
interface FirebaseRemoteConfigValue {
    fun a(): String
}

/** After a fetch: nothing more to do. */
class FetchSuccessHandler : SuccessContinuation<Void?, Void?> {
    override fun then(result: Void?): Task<Void?> = Tasks.forResult(null)
}

/** Activates the fetched config: true when there was one to activate. */
class ActivateCallback(private val remoteConfig: FirebaseRemoteConfig) : SuccessContinuation<Void?, Boolean> {
    override fun then(result: Void?): Task<Boolean> {
        val fetched = remoteConfig.g.f.container() ?: return Tasks.forResult(false)
        remoteConfig.h.activeConfig.put(fetched)
        return Tasks.forResult(true)
    }
}
