package app.util

/**
 * JSON token class of each character below '~' (the numbers MiscUtils.tokenDescription names):
 * 0 other, 1 quotation mark, 2 escape, 3 whitespace, 4 comma, 5 colon, 6/7 object start/end,
 * 8/9 array start/end, 127 invalid (control characters).
 */
object CharTokenTable {
    @JvmField
    val table = ByteArray(0x7e).also { t ->
        for (i in 0..0x20) t[i] = 127
        for (c in charArrayOf('\t', '\n', '\r', ' ')) t[c.code] = 3
        t[','.code] = 4
        t[':'.code] = 5
        t['{'.code] = 6
        t['}'.code] = 7
        t['['.code] = 8
        t[']'.code] = 9
        t['"'.code] = 1
        t['\\'.code] = 2
    }
}
