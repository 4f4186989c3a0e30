package app.config

import kotlinx.serialization.SerialName as JsonName

/**
 * Each property is serialized under the JSON key named by its JsonName annotation.
 */
data class ConfigLoaderRequest(
    @JsonName("app_id") val appId: String,
    @JsonName("ad_unit_id") val adUnitId: String?,
    @JsonName("is_init") val isCalledFromInit: Boolean,
    @JsonName("pn") val packageName: String?,
    @JsonName("version") val versionCode: Int?,
    @JsonName("js") val afmaVersion: String,
    /**
     * Experiment IDs
     */
    @JsonName("experiment_ids") val experimentIds: String,
)
