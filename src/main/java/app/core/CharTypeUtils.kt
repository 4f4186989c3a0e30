package app.core

object CharTypeUtils {
    /** What the first character of a name is. */
    enum class CharType { LETTER, NUMBER, LANGUAGE, SYMBOL, OTHER }
}
