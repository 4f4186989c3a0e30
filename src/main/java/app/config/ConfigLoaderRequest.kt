package app.config

import kotlinx.serialization.SerialName

/**
 * Each property is serialized under the JSON key named by its SerialName annotation.
 */
data class ConfigLoaderRequest(
    @SerialName("app_id") val appId: String,
    @SerialName("ad_unit_id") val adUnitId: String?,
    @SerialName("is_init") val isCalledFromInit: Boolean,
    @SerialName("pn") val packageName: String?,
    @SerialName("version") val versionCode: Int?,
    @SerialName("js") val afmaVersion: String,
    /**
     * Experiment IDs
     */
    @SerialName("experiment_ids") val experimentIds: String,
)
