/*
 * Keeps two process-wide tables for ad mediation. The first holds revenue range configs per ad
 * type, which the update*Config methods parse from JSON through parseConfig. The second holds the
 * last chosen pair per type and ad unit: updateLastValue matches a revenue against one type's
 * ranges, keeps the result in memory and persists it through saveSingleLastValue. initialize
 * reloads the persisted pairs, and getTargetMediationGroup reads them back. Until initialize sets
 * the preferences wrapper, saves change only memory.
 */
package ad.mediation

import adsdk.AdResponseInfo
import android.util.Log
import com.dalvevan.samsung.remote.SamsungApplication
import device.SharedPrefsWrapper
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 广告聚合组件工具类
 */
object PamHelper {
    private var preferences: SharedPrefsWrapper? = null
    /**
     * Outer key is the ad type ("banner", "interstitial", "native", "open_app") and inner key is a
     * JSON key under it. Each Triple is (lower bound, upper bound, value) from one range item.
     */
    private val bannerConfigs = mutableMapOf<String, MutableMap<String, MutableList<Triple<Double, Double, String>>>>()
    /**
     * Keyed by "<type>_<ad unit>"; each pair is (inner config key, value string).
     */
    private val lastValues = mutableMapOf<String, Pair<String, String>>() // 从 Prefs 加载

    fun getMediationGroupName(response: AdResponseInfo?): String {
        val bundle = response?.extras
        // Empty string when the response, its extras or the entry is absent.
        return bundle?.getString("mediation_group_name") ?: ""
    }

    /**
     * 初始化 PamHelper，加载 lastValueMap 数据
     */
    fun initialize(context: SamsungApplication) {
        // 初始化本地存储
        preferences = SharedPrefsWrapper(context, "PAM_DATA")
        try {
            Log.i("PAMHelper", "加载lastValueMap")
            val startTime = System.currentTimeMillis()
            // Only string entries with the pam_last_value_ prefix are read, and the rest of the
            // key becomes the lastValues key, so an entry saved for "banner_X" returns under
            // "banner_X".
            preferences?.prefs?.all?.forEach { (key, value) ->
                if (key.startsWith("pam_last_value_")) {
                    val adUnitId = key.removePrefix("pam_last_value_")
                    when (value) {
                        is String -> {
                            val parts = value.split("|")
                            // A stored string splits into exactly two parts only if neither half
                            // contains "|"; anything else is skipped.
                            if (parts.size == 2) {
                                lastValues[adUnitId] = Pair(parts[0], parts[1])
                            }
                        }
                    }
                }
            }
            val logMessage = "lastValueMap 加载完成，共加载 ${lastValues.size} 条记录, 总用时 ${System.currentTimeMillis() - startTime} ms"
            Log.i("PAMHelper", logMessage)
        } catch (e: Exception) {
            val errorMessage = "加载lastValueMap失败: ${e.message}"
            Log.e("PAMHelper", errorMessage, null)
        }
    }

    fun paidRevenueInSeconds(revenueMicros: Long): Double {
        // Divides the micros by 1000 to three decimals, rounding half up: 1234567 gives 1234.567.
        return BigDecimal(revenueMicros).divide(BigDecimal(1000.0), 3, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * 保存单个 lastValue 到 Prefs
     * @param adUnitId 广告单元 ID
     * @param value 目标 value
     */
    fun saveSingleLastValue(adUnitId: String, value: Pair<String, String>) {
        try {
            val msg = "saveSingleLastValue::${adUnitId}::${value}"
            Log.i("PAMHelper", msg)
            val key = "pam_last_value_$adUnitId"
            val (group, adRequestId) = value
            val valueString = "$group|$adRequestId"
            // Does nothing while preferences is null, i.e. before initialize; apply() writes
            // asynchronously.
            preferences?.prefs?.edit()?.putString(key, valueString)?.apply()
        } catch (e: Exception) {
            val errorMessage = "保存单个 lastValue 失败: ${e.message}"
            Log.e("PAMHelper", errorMessage, null)
        }
    }

    /**
     * 根据 value 和 adunitid从当前lastValues获取目标 mediation_group name, adrequestId
     */
    @Synchronized
    fun getTargetMediationGroup(value: String, adUnitId: String): Pair<String, String> {
        val key = "${value}_${adUnitId}"
        // Returns ("", "") for a type and unit with no recorded pair.
        return lastValues[key] ?: Pair("", "")
    }

    /**
     * 更新 banner 广告配置
     */
    fun updateBannerConfig(jsonString: String) {
        parseConfig("banner", jsonString)
    }

    /**
     * 更新插屏广告配置
     */
    fun updateInterstitialConfig(jsonString: String) {
        parseConfig("interstitial", jsonString)
    }

    /**
     * 更新 Native 广告配置
     */
    fun updateNativeConfig(jsonString: String) {
        parseConfig("native", jsonString)
    }

    /**
     * 更新 open app 广告配置
     */
    fun updateOpenAppConfig(jsonString: String) {
        parseConfig("open_app", jsonString)
    }

    /**
     * 解析配置并存储到 bannerConfigs
     * @param key 配置键（如 "banner"）
     * @param jsonString JSON 字符串
     */
    @Synchronized
    fun parseConfig(key: String, jsonString: String) {
        val root = try {
            JSONObject(jsonString)
        } catch (e: Exception) {
            val errorMessage = "Failed to parse JSON string: ${e.message}"
            Log.e("PAMHelper", errorMessage, null)
            return
        }
        // optJSONObject returns null for a missing or non-object entry, so the whole update is
        // dropped.
        val jsonData = root.optJSONObject(key) ?: run {
            val errorMessage = "No config found for key: $key"
            Log.e("PAMHelper", errorMessage, null)
            return
        }
        val parsedConfig = mutableMapOf<String, MutableList<Triple<Double, Double, String>>>()

        val adUnitIds = jsonData.keys()
        while (adUnitIds.hasNext()) {
            val adUnitId: String = adUnitIds.next()
            val jsonArray = jsonData.optJSONArray(adUnitId)
            if (jsonArray == null) {
                val errorMessage = "Skipping invalid JSONArray for key: $key:$adUnitId"
                Log.e("PAMHelper", errorMessage, null)
                continue
            }

            val values = mutableListOf<Triple<Double, Double, String>>()
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.optJSONObject(i)
                if (item == null) {
                    val errorMessage = "Skipping invalid JSONObject at index $i for key: $key:$adUnitId"
                    Log.e("PAMHelper", errorMessage, null)
                    continue
                }

                val range = item.optJSONArray("range")
                val value = item.optString("value")

                // optString yields an empty string for a missing value, so such items are skipped.
                if (range == null || value.isNullOrEmpty()) {
                    val errorMessage = "Skipping item with missing range or value at index $i for key: $key:$adUnitId"
                    Log.e("PAMHelper", errorMessage, null)
                    continue
                }

                // A missing or non-numeric bound falls back to 0.0, so an item with an empty range
                // becomes [0.0, 0.0) and never matches.
                val lower = range.optDouble(0, 0.0)
                val upper = range.optDouble(1, 0.0)

                if (lower.isNaN() || upper.isNaN()) {
                    val errorMessage = "Skipping item with invalid range values at index $i for key: $key:$adUnitId"
                    Log.e("PAMHelper", errorMessage, null)
                    continue
                }

                values.add(Triple(lower, upper, value))
            }
            if (values.isNotEmpty()) {
                parsedConfig[adUnitId] = values // 仅当有有效条目时添加
            }
        }
        // An empty result leaves the previous config for this type in place rather than clearing
        // it.
        if (parsedConfig.isNotEmpty()) {
            bannerConfigs[key] = parsedConfig
        }
    }

    /**
     * 根据广告单元 ID 和广告等级（老化阶梯）更新目标 value
     * @param revenue 广告等级（老化阶梯）
     * @param value   value
     * @param adId 广告单元 ID
     */
    @Synchronized
    fun updateLastValue(revenue: Double, value: String, adId: String) {
        // Here value names the ad type: it selects the bannerConfigs entry and prefixes the
        // lastValues key.
        val key = "${value}_$adId"
        // 遍历该广告单元的所有配置类型
        val typeConfigs = bannerConfigs[value] ?: return // 如果没有 value 的配置，直接返回

        // 查找匹配的 mediation_group
        var foundGroup = Pair("", "") // 默认值
        // Ranges are half-open, and the first match in key parse order wins. With [0.5, 2.0), a
        // revenue of 1.0 matches and 2.0 does not.
        for ((group, entries) in typeConfigs) {
            for (entry in entries) {
                if (revenue >= entry.first && revenue < entry.second) {
                    foundGroup = Pair(group, entry.third) // 找到匹配的 mediation_group
                    break
                }
            }
            if (foundGroup != Pair("", "")) {
                break // 已找到，退出外层循环
            }
        }

        // 更新 lastValues
        if (lastValues[key] != foundGroup) {
            lastValues[key] = foundGroup // 更新目标 mediation_group
            saveSingleLastValue(key, foundGroup) // 保存到 Prefs
        }
    }

}
