/*
 * Wraps a remote-config instance for the app: it loads in-app defaults from an XML resource,
 * starts a fetch and activation, and answers typed lookups. The constructor parses entry elements
 * holding a key and a value, stores them as a defaults container, then calls fetchRemoteConfig,
 * whose task chain ends in a FetchCompleteListener that holds this manager. Each getter checks the
 * activated values first and records their source when one is used, then falls back to the
 * defaults, then to a fixed empty, false or zero result. onFetchComplete stores the task's success
 * in configUpdateSuccess and passes the same flag to every listener.
 */
package remote.market.google.config

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import configholder.RemoteConfigHolder
import configstore.ConfigValue
import configstore.ConfigValueStore
import configstore.FetchCallable
import configstore.FetchType
import continuations.IgnoreResultContinuation
import listeners.FetchCompleteListener
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remote.market.config.ConfigManagerBase
import remoteconfig.ActivateCallback
import remoteconfig.FetchSuccessHandler
import remoteconfig.FirebaseRemoteConfig
import remoteconfig.FirebaseRemoteConfigValue
import tasks.SuccessTaskContinuation
import java.io.IOException
import java.util.regex.Pattern

class ConfigManagerGP(fileResId: Int) : ConfigManagerBase() {
    private var remoteConfig: FirebaseRemoteConfig = RemoteConfigHolder.instance()

    companion object {
        // 全局的静态方法（不是很好。。。)
        fun onFetchComplete(configManagerGP:ConfigManagerGP,task: Task<*>) {
            configManagerGP.configUpdateSuccess = task.isSuccessful
            for (listener in configManagerGP.listeners) {
                listener.onFetchResult(task.isSuccessful)
            }
        }
    }

    init {
        // set default config
        if (fileResId > 0) {
            val context: Context = remoteConfig.a
            val defaults = HashMap<String, String>()
            try {
                val resources: Resources? = context.resources
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.")
                } else {
                    val parser = resources.getXml(fileResId)
                    try {
                    val xml: XmlPullParser = parser
                    var eventType = xml.eventType
                    // tagName holds the innermost open tag and is cleared at every end tag, so
                    // text between elements is never taken as a key or a value.
                    var tagName: String? = null
                    var entryKey: String? = null
                    var entryValue: String? = null
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.name == "entry") {
                                // An entry missing its key or its value is dropped with a warning;
                                // a repeated key keeps the last value read.
                                if (entryKey != null && entryValue != null) {
                                    defaults[entryKey] = entryValue
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.")
                                }
                                entryKey = null
                                entryValue = null
                            }
                            tagName = null
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            when (tagName) {
                                "key" -> entryKey = xml.text
                                "value" -> entryValue = xml.text
                                else -> Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.")
                            }
                        }
                        eventType = xml.next()
                    }
                    } finally {
                        parser.close()
                    }
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            // The defaults map becomes a JSON object inside a ConfigContainer; if that step
            // throws, container is null and no defaults are stored.
            val container: ConfigContainer? = try {
                val builder = ConfigContainer.c()
                builder.a = JSONObject(defaults as Map<*, *>)
                builder.a()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void>(null)
                null
            }
            if (container != null) {
                remoteConfig.f.put(container).onSuccessTask(SuccessTaskContinuation.INSTANCE, IgnoreResultContinuation())
            }
        }
        // Called last, so the write of the defaults has already been started when the first fetch
        // begins.
        fetchRemoteConfig()
    }

    /**
     * Chains the steps as tasks: wait for the fetched-configs task, run FetchCallable with the
     * minimum interval and headers, pass a success to FetchSuccessHandler, then activate through
     * ActivateCallback. The completion listener runs whether the chain succeeds or fails.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = this.remoteConfig
        val fetchHandler = remoteConfig.g
        val minimumFetchInterval = fetchHandler.h.g()
        // The headers are copied, so the fetch-type header is added only to this request and not
        // to the handler's own map.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = FetchType.nameOf(1) + "/1"
        val fetchedConfigsTask = fetchHandler.f.get()
        val fetchCallable = FetchCallable(fetchHandler, minimumFetchInterval, headers)
        val fetchTask = fetchedConfigsTask.continueWithTask(fetchHandler.c, fetchCallable)
            .onSuccessTask(SuccessTaskContinuation.INSTANCE, FetchSuccessHandler())
        val activateTask = fetchTask.onSuccessTask(remoteConfig.c, ActivateCallback(remoteConfig))
        activateTask.addOnCompleteListener(FetchCompleteListener(this))
    }

    /**
     * Keys are the union of activated and default keys. For each key an activated value wins with
     * source 2, then a default with source 1, else an empty value with source 0. Example: a key
     * found only in the defaults maps to its default string and records no source.
     */
    override fun getAll(): Map<String, String> {
        val map = HashMap<String, String>()
        val confValues = remoteConfig.h
        val keys = HashSet<String>()
        val activatedConfigs = confValues.activeConfig
        keys.addAll(ConfigValueStore.keysOf(activatedConfigs))
        val defaultConfigs = confValues.defaultConfig
        keys.addAll(ConfigValueStore.keysOf(defaultConfigs))

        val rmap = HashMap<String, FirebaseRemoteConfigValue>()

        for (key in keys) {
            val fetchedValue = ConfigValueStore.valueOf(activatedConfigs, key)
            if (fetchedValue != null) {
                confValues.recordSource(key, activatedConfigs.container())
                rmap[key] = ConfigValue(fetchedValue, 2)
                continue
            }

            val defaultValue = ConfigValueStore.valueOf(defaultConfigs, key)
            if (defaultValue != null) {
                rmap[key] = ConfigValue(defaultValue, 1)
                continue
            }

            // Not fetched or defaulted to an in-app value.
            ConfigValueStore.logDefault(key, "FirebaseRemoteConfigValue")
            rmap[key] = ConfigValue("", 0)
        }

        for ((key, value) in rmap) {
            map[key] = value.a()
        }

        return map
    }

    override fun getBoolean(key: String): Boolean {
        val configValues = remoteConfig.h
        val activatedConfigs = configValues.activeConfig
        val fetchedValue = ConfigValueStore.valueOf(activatedConfigs, key)
        // An activated value counts only if it matches the true or the false pattern; activated
        // text matching neither falls through to the default, and a miss there as well returns
        // false.
        val falsePattern: Pattern = ConfigValueStore.falsePattern
        val truePattern: Pattern = ConfigValueStore.truePattern

        if (fetchedValue != null) {
            if (truePattern.matcher(fetchedValue).matches()) {
                configValues.recordSource(key, activatedConfigs.container())
                return true
            } else if (falsePattern.matcher(fetchedValue).matches()) {
                configValues.recordSource(key, activatedConfigs.container())
                return false
            }
        }

        val defaultValue = ConfigValueStore.valueOf(configValues.defaultConfig, key)
        if (defaultValue != null) {
            if (truePattern.matcher(defaultValue).matches()) {
                return true
            } else if (falsePattern.matcher(defaultValue).matches()) {
                return false
            }
        }
        ConfigValueStore.logDefault(key, "Boolean")
        return false
    }

    /**
     * Unlike the other getters, this reads the containers directly instead of using
     * ConfigValueStore.valueOf, and only an activated hit records a source.
     */
    override fun getLong(key: String): Long {
        val cvs = remoteConfig.h
        val actives = cvs.activeConfig

        var remoteLongValue:Long? = null

        val jobj = actives.container()
        if (jobj != null) {
            try {
                // A JSONException from this lookup is swallowed, leaving null so the default
                // container is tried next, and then 0 is returned.
                remoteLongValue = jobj.b.getLong(key)
            } catch (e: JSONException) {}
        }

        if (remoteLongValue != null) {
            cvs.recordSource(key, actives.container())
            return remoteLongValue
        }


        val defaultValue = cvs.defaultConfig
        val defaultJobj = defaultValue.container()

        var defaultLongValue:Long?= null
        if (defaultJobj != null) {
            try {
                defaultLongValue = defaultJobj.b.getLong(key)
            } catch (e: JSONException) {}
        }
        if (defaultLongValue != null) {
            return defaultLongValue
        }

        ConfigValueStore.logDefault(key, "Long")
        return 0
    }

    override fun getString(key: String): String {
        var the_String : String?
        val configs = remoteConfig.h
        val active = configs.activeConfig
        val value = ConfigValueStore.valueOf(active, key)

        if (value != null) {
            configs.recordSource(key, active.container())
            the_String =  value

        } else {

            val defaultValue = ConfigValueStore.valueOf(configs.defaultConfig, key)
            if(defaultValue != null){
                the_String = defaultValue
            }
            else{
                ConfigValueStore.logDefault(key, "String")
                the_String = ""
            }
        }
        val pattern = Pattern.compile("\\p{C}") // invisible chars
        the_String = pattern.matcher(the_String).replaceAll("")
        return the_String
    }

    /**
     * Runs the same fetch-and-activate chain again, so its outcome arrives through a new
     * FetchCompleteListener just like the fetch started in init.
     */
    override fun manualRefreshConfig() = fetchRemoteConfig()

}
