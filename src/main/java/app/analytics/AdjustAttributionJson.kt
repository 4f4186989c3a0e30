package app.analytics

import com.adjust.sdk.AdjustAttribution
import org.json.JSONObject

/**
 * Adjust 5.0.1 (the served version) has no AdjustAttribution.jsonResponse: the attribution's own
 * fields as JSON stand for it, so "deeplink" and "is_reattributed" read as absent.
 */
val AdjustAttribution.jsonResponse: String
    get() = JSONObject(toMap() as Map<*, *>).toString()
