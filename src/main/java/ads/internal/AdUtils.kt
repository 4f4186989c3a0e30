/*
 * Turns ad-server JSON into SDK value objects and answers two device questions.
 * parseClickTracking, parseAdResponse and parseWebAd each read one JsonObject and pass the fields
 * they pick out to a constructor, using defaults for absent fields; the first two log the failures
 * they catch through ErrorLog instead of throwing. loadExtensionRegistry resolves a registry by
 * reflection, taking the class name to look up from formatClassName. isEmulator and
 * isAppInBackground read Build constants and system services, and the holder fields are built once
 * when the object initializes and shared by all callers.
 */
package ads.internal

import ads_mobile_sdk.cl
import ads_mobile_sdk.er
import ads_mobile_sdk.f81
import ads_mobile_sdk.kj2
import ads_mobile_sdk.lr
import ads_mobile_sdk.rf0
import ads_mobile_sdk.vv0

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.net.Uri
import android.os.PowerManager

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.lang.reflect.InvocationTargetException
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import text.NameUtils

object AdUtils {

    @JvmField val CONTEXT_NULL_CHECK = LiveData21(0)
    @JvmField val ADS_PARSER_HOLDER = ViewTreeHolder(0)
    @JvmField val CLICK_PARSER_HOLDER = LazyElement(0)
    @JvmField val ADS_LIST_HOLDER = ViewTreeHolder(2)
    @JvmField val JSON_HOLDER = MediaUseCase()
    @JvmField val AD_PAYLOAD_HOLDER = ListSketchable(0)
    @JvmField val REQUEST_HOLDER = IntState(3)

    @JvmStatic
    fun hashCombine(hash: Int, value: Int): Int {
        return HashMath.combine(hash, value, 31)
    }

    /**
     * Any Exception thrown while reading the fields is caught and logged, and a kj2 built with no
     * arguments is returned instead of a partly read result.
     */
    @JvmStatic
    fun parseClickTracking(jsonObject: JsonObject): kj2 {
        try {
            val clickString = f81.a(jsonObject, "click_string", "")
            val reportUrl = f81.a(jsonObject, "report_url", "")
            val nonMaliciousReportingEnabled = f81.a(jsonObject, "non_malicious_reporting_enabled", false)
            val protectionEnabled = f81.a(jsonObject, "protection_enabled", false)
            val allowedHeadersJsonArray = f81.d(jsonObject, "allowed_headers")
            val allowedHeaders = mutableListOf<String>()

            // A missing array leaves the list empty. JSON null elements and elements whose
            // `asString` is null are skipped, and the others keep their array order.
            allowedHeadersJsonArray?.forEach { element ->
                if (element !is JsonNull) element.asString?.let { allowedHeaders.add(it) }
            }

            return kj2(
                clickString,
                reportUrl,
                nonMaliciousReportingEnabled,
                protectionEnabled,
                allowedHeaders
            )
        } catch (e: Exception) {
            // The recorded message is the exception's message, or its class name when that is
            // null; control then falls through to the default result.
            ErrorLog.from(e, e).messages.add(e.message ?: e.javaClass.name)
        }
        return kj2()
    }

    /**
     * A null argument yields an lr built entirely from the defaults below, and keys not listed in
     * the when are ignored. A wrong type in a directly read field, such as a string under
     * "latency", throws out of this method; only public_error and the three object-valued fields
     * catch their own failures.
     */
    @JvmStatic
    fun parseAdResponse(jsonObject: JsonObject?): lr {
        var publicError: cl? = null
        var responseCode = 0
        var responseHeaders = JsonObject()
        var adRequestPostBody = ""
        var adRequestUrl = ""
        var useClarityAdIdlessRequest = false
        // Defaults: refresh interval zero, load delay one second, one parallel renderer. Interval
        // values are whole seconds, so "refresh_interval": 30 becomes 30 seconds.
        var refreshInterval = Duration.ZERO
        var refreshLoadDelay = Duration.ZERO + 1.seconds
        var adResponseBody = ""
        var inspectorAdTransactionExtras = JsonObject()
        var replacementKey = ""
        var gwsQueryId = ""
        var analyticsQueryAdEventId = ""
        var responseInfoExtras = JsonObject()
        var latency = 0L
        val noFillUrls = mutableListOf<Uri>()
        var biddingData = JsonObject()
        var maxParallelRenderers = 1

        if (jsonObject != null) {
            for ((key, value) in jsonObject.entrySet()) {
                when (key) {
                    "latency" -> latency = value.asLong
                    "response_code" -> responseCode = value.asInt
                    "public_error" -> {
                        // A JSON null gives no error object, and an object missing "code" or
                        // "description", or holding wrong types, is logged and also gives null.
                        // For example {"code": 3, "description": "No fill"} becomes cl("No fill",
                        // 3), description first.
                        publicError =
                            if (value !is JsonNull) {
                                try {
                                    val code = value.asJsonObject.get("code").asInt
                                    val description = value.asJsonObject.get("description").asString
                                    cl(description, code)
                                } catch (e: Exception) {
                                    ErrorLog.from(e, e).messages.add(e.message ?: e.javaClass.name)
                                    null
                                }
                            } else {
                                null
                            }
                    }
                    "analytics_query_ad_event_id" -> analyticsQueryAdEventId = value.asString
                    "adResponseHeaders" ->
                        responseHeaders =
                            f81.a(value)
                                ?: try {
                                        // When the first lookup gives null, the value is read as a
                                        // JSON-encoded string and parsed with Gson; a parse
                                        // failure is logged and, like a null parse, keeps the
                                        // previous value. inspector_ad_transaction_extras and
                                        // bidding_data use the same chain.
                                        Gson().fromJson(value.asString, JsonObject::class.java)
                                    } catch (e: Exception) {
                                        ErrorLog.from(e, e).messages.add(e.message ?: e.javaClass.name)
                                        null
                                    }
                                    ?: responseHeaders

                    "adRequestUrl" -> adRequestUrl = value.asString
                    "adRequestPostBody" -> adRequestPostBody = value.asString
                    "is_idless" -> useClarityAdIdlessRequest = value.asBoolean
                    "refresh_interval" -> refreshInterval = value.asInt.seconds
                    "refresh_load_delay_time_interval" -> refreshLoadDelay = value.asInt.seconds
                    "adResponseBody" -> adResponseBody = value.asString
                    "inspector_ad_transaction_extras" ->
                        inspectorAdTransactionExtras =
                            f81.a(value)
                                ?: try {
                                        Gson().fromJson(value.asString, JsonObject::class.java)
                                    } catch (e: Exception) {
                                        ErrorLog.from(e, e).messages.add(e.message ?: e.javaClass.name)
                                        null
                                    }
                                    ?: inspectorAdTransactionExtras

                    "adapter_response_replacement_key" -> replacementKey = value.asString
                    "gws_query_id" -> gwsQueryId = value.asString
                    "response_info_extras" -> responseInfoExtras = value.asJsonObject
                    "nofill_urls" -> {
                        // Each element must be a string, or asString throws out of this method;
                        // the parsed URIs keep the array order.
                        value.asJsonArray.forEach { noFillUrl ->
                            val url = Uri.parse(noFillUrl.asString)
                            if (url != null) {
                                noFillUrls.add(url)
                            }
                        }
                    }
                    "bidding_data" ->
                        biddingData =
                            f81.a(value)
                                ?: try {
                                        Gson().fromJson(value.asString, JsonObject::class.java)
                                    } catch (e: Exception) {
                                        ErrorLog.from(e, e).messages.add(e.message ?: e.javaClass.name)
                                        null
                                    }
                                    ?: biddingData

                    "max_parallel_renderers" -> maxParallelRenderers = value.asInt
                }
            }
        }

        // Arguments are positional, so their order must match lr's constructor, not the order in
        // which keys were read above.
        return lr(
            replacementKey,
            adRequestPostBody,
            adRequestUrl,
            adResponseBody,
            responseHeaders,
            biddingData,
            publicError,
            gwsQueryId,
            inspectorAdTransactionExtras,
            useClarityAdIdlessRequest,
            latency,
            maxParallelRenderers,
            noFillUrls,
            refreshInterval,
            refreshLoadDelay,
            responseCode,
            responseInfoExtras,
            analyticsQueryAdEventId,
        )
    }

    @JvmStatic
    fun loadExtensionRegistry(): rf0? {
        val classLoader = AdUtils::class.java.classLoader
        val formattedClassName = formatClassName(classLoader)
        // If the class loads, this block never returns normally: a non-null instance raises
        // ClassCastException, reflection failures become IllegalStateException, and otherwise
        // NullPointerException is thrown. Only ClassNotFoundException is caught below.
        try {
            val generatedClass = Class.forName(formattedClassName, true, classLoader)
            try {
                // An instance of the generated loader is never accepted here
                if (generatedClass.getConstructor().newInstance() != null) {
                    throw ClassCastException()
                }
            } catch (e: NoSuchMethodException) {
                throw IllegalStateException(e)
            } catch (e: InstantiationException) {
                throw IllegalStateException(e)
            } catch (e: IllegalAccessException) {
                throw IllegalStateException(e)
            } catch (e: InvocationTargetException) {
                throw IllegalStateException(e)
            }
            throw NullPointerException()
        } catch (e: ClassNotFoundException) {
            // No service-provided registries are bundled
            val extensionRegistries: List<rf0>
            try {
                extensionRegistries = emptyList()
            } catch (e: Throwable) {
                // A failure while building the list is rethrown as ServiceConfigurationError with
                // the same message and cause.
                throw ServiceConfigurationError(e.message, e)
            }

            val registries = mutableListOf<rf0>()
            for (registryFactory in extensionRegistries) {
                try {
                    val registry = registryFactory
                    registries.add(registry)
                } catch (serviceConfigurationError: ServiceConfigurationError) {
                    // A failing entry is logged as SEVERE under er's class name and skipped.
                    Logger.getLogger(er::class.java.name)
                        .log(Level.SEVERE, "Unable to load rf0", serviceConfigurationError)
                }
            }

            // No registries gives null, exactly one is returned as is, and two or more are merged
            // by reflectively calling a static combine(Collection) on rf0, with its failures
            // wrapped in IllegalStateException.
            return when (registries.size) {
                1 -> registries[0]
                0 -> null
                else -> try {
                    rf0::class
                        .java
                        .getMethod("combine", Collection::class.java)
                        .invoke(null, registries) as rf0
                } catch (e: NoSuchMethodException) {
                    throw IllegalStateException(e)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(e)
                }
            }
        }
    }

    /**
     * Missing ad_html or ad_base_url keys give null fields, while an ad_json value that is not an
     * object makes asJsonObject throw IllegalStateException.
     */
    @JvmStatic
    fun parseWebAd(jsonObject: JsonObject): vv0 {
        val htmlContent = jsonObject["ad_html"]?.asString
        val baseUrl = jsonObject["ad_base_url"]?.asString
        val adJson = jsonObject["ad_json"]?.asJsonObject
        val adJsonObj = jsonObject["ad_json"]?.asJsonObject
        val adsArray = f81.d(adJsonObj, "ads")

        // Stays null when there is no "ads" array or the lookup of its first entry gives null;
        // otherwise it comes from that entry's "ad_mid" field.
        var impressionId: String? = null

        if (adsArray != null) {
            val firstAd = f81.a(adsArray, 0)
            impressionId = firstAd?.let { f81.a(it, "ad_mid", "") }
        }

        return vv0(
            htmlContent,
            baseUrl,
            adJson,
            impressionId,
        )
    }

    /**
     * Both sides of the comparison are rf0's class, so the else branch runs and the protobuf
     * loader name is returned; classLoader is not read.
     */
    private fun formatClassName(classLoader: ClassLoader?): String {
        return if (rf0::class.java != rf0::class.java) {
            if (rf0::class.java.`package` == AdUtils::class.java.`package`) {
                NameUtils.concat(rf0::class.java.`package`.name, ".BlazeGeneratedrf0Loader")
            } else {
                throw IllegalArgumentException(rf0::class.java.name)
            }
        } else
            "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"
    }

    /**
     * Doubles the size, e.g. 8 becomes 16 and 0 stays 0; a size above Int.MAX_VALUE / 2 wraps to a
     * negative product.
     */
    @JvmStatic
    fun CapacityBuffer.double(): CapacityBuffer {
        return withCapacity(size * 2)
    }

    /**
     * On API 31 and above, a fingerprint containing "generic" or "emulator", or hardware
     * containing "ranchu", counts as an emulator; below API 31 only a device name starting with
     * "generic" does. All checks are case-sensitive.
     */
    @JvmStatic
    fun isEmulator(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return (android.os.Build.FINGERPRINT.contains("generic") ||
                android.os.Build.FINGERPRINT.contains("emulator") ||
                android.os.Build.HARDWARE.contains("ranchu"))
        } else {
            (android.os.Build.DEVICE.startsWith("generic"))
        }
    }

    /**
     * A missing KeyguardManager, PowerManager or ActivityManager, or a null process list, gives
     * false, so the app is then treated as in the foreground.
     */
    @JvmStatic
    fun isAppInBackground(context: Context): Boolean {
        val keyguardManager = context.getSystemService(KeyguardManager::class.java) ?: return false
        val powerManager = context.getSystemService(PowerManager::class.java) ?: return false
        val activityManager = context.getSystemService(ActivityManager::class.java) ?: return false

        val appProcesses = activityManager.runningAppProcesses ?: return false

        // Only the entry with this process's pid decides, since return@forEach skips the others. A
        // non-interactive screen or a locked keyguard gives true even for a foreground process.
        appProcesses.forEach {
            if (android.os.Process.myPid() != it.pid) return@forEach
            when {
                !powerManager.isInteractive || keyguardManager.isKeyguardLocked -> return true
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ->
                    return false
                else -> return true
            }
        }
        // Reached when no listed process has this pid, which counts as background.
        return true
    }
}
