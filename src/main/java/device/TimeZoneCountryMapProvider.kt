package device

import java.util.TimeZone

/** The country (ISO 3166 code) of each time zone id that has one. */
class TimeZoneCountryMapProvider : () -> Map<String, String> {
    override fun invoke(): Map<String, String> =
        TimeZone.getAvailableIDs().associateWith { runCatching { android.icu.util.TimeZone.getRegion(it) }.getOrDefault("001") }
            .filterValues { it != "001" }
}
