package locale

/** The language and time zone that the device is set to. */
interface LocaleInfo {
    fun getLanguage(): String
    fun getTimeZoneId(): String
}
