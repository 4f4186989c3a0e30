package locale

import java.util.Locale
import java.util.TimeZone

/**
 * Reads the locale info directly from the system.
 */
class SystemLocaleInfo : LocaleInfo {

    /**
     * Reads the default on every call, so later changes to the default show through.
     */
    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    override fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

}
