/*
 * Compares primitive arrays element by element with contentEquals and accepts nulls: two nulls are
 * equal, null against an array is not, and [1,2] equals [1,2].
 */
package app.util2

object ArrayEquality {
    @JvmStatic
    fun shortArraysEqual(a: ShortArray?, b: ShortArray?): Boolean {
        return (a.contentEquals(b))
    }

    @JvmStatic
    fun intArraysEqual(a: IntArray?, b: IntArray?): Boolean {
        return (a.contentEquals(b))
    }

    @JvmStatic
    fun byteArraysEqual(a: ByteArray?, b: ByteArray?): Boolean {
        return (a.contentEquals(b))
    }

    @JvmStatic
    fun longArraysEqual(a: LongArray?, b: LongArray?): Boolean {
        return (a.contentEquals(b))
    }
}
