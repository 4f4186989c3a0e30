package text

/** The substring helpers VideoDetectTask calls by this name (the Kotlin library's own). */
object StringSearchUtils {
    fun substringBeforeLast(text: String, delimiter: String): String = text.substringBeforeLast(delimiter)

    fun substringAfterLast(text: String, delimiter: String): String = text.substringAfterLast(delimiter)
}
