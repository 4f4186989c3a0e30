/*
 * Escapes strings as quoted JSON text using two lookup tables indexed by character code and filled
 * once at class initialization. Control characters get a unicode escape, and a few of them, plus
 * the quote and backslash, get a short backslash escape that replaces it in the table. Characters
 * whose code falls outside the tables are copied unchanged.
 */
package app.util

object JsonEscaper {
    /**
     * Size 93 covers codes up to the backslash (92), the highest code that needs an escape.
     */
    val escapeTable = arrayOfNulls<String>(93)

    /** Escape marker per character: 1 for characters written as a unicode escape, else the letter after the backslash. */
    val escapeFlags = ByteArray(93)

    init {
        for (value in 0 until 32) {
            escapeTable[value] =
                "\\u${hexDigit(value shr 12)}${hexDigit(value shr 8)}${hexDigit(value shr 4)}${hexDigit(value)}"
            escapeFlags[value] = 1
        }
        // These assignments overwrite the unicode escapes written above for tab, backspace,
        // newline, return and code 12.
        escapeTable['"'.code] = "\\\""
        escapeTable['\\'.code] = "\\\\"
        escapeTable['\t'.code] = "\\t"
        escapeTable['\b'.code] = "\\b"
        escapeTable['\n'.code] = "\\n"
        escapeTable['\r'.code] = "\\r"
        escapeTable[12] = "\\f"
        escapeFlags['"'.code] = '"'.code.toByte()
        escapeFlags['\\'.code] = '\\'.code.toByte()
        escapeFlags['\t'.code] = 't'.code.toByte()
        escapeFlags['\b'.code] = 'b'.code.toByte()
        escapeFlags['\n'.code] = 'n'.code.toByte()
        escapeFlags['\r'.code] = 'r'.code.toByte()
        escapeFlags[12] = 'f'.code.toByte()
    }

    fun appendEscaped(value: String, builder: StringBuilder) {
        builder.append('"')
        var start = 0
        // Unescaped runs are copied in bulk from start up to the escaped character, not one
        // character at a time.
        for (i in value.indices) {
            val c = value[i]
            val code = c.code
            if (code < escapeTable.size && escapeTable[code] != null) {
                builder.append(value, start, i)
                builder.append(escapeTable[code])
                start = i + 1
            }
        }
        if (start != 0) {
            builder.append(value, start, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }

    /**
     * Only the low four bits are used, in lowercase: 10 gives 'a', 0x1F gives 'f'.
     */
    fun hexDigit(value: Int): Char {
        val i = value and 0xF
        return (if (i < 10) (i + '0'.code) else (i + 'a'.code - 10)).toChar()
    }
}
