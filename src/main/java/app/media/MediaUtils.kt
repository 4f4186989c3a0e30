/*
 * Groups static helpers with a byte-range copier that implements ByteArraySlicer. The helpers
 * share no state except the mutable sharedSerializer field, which no method in this class reads or
 * writes.
 */
package app.media

import ads.internal.ByteArraySlicer
import app.mintegral.SharedSerializer
import m7.A_2
import m7.F_2
import m7.H_2
import Q6.i_2
import kotlinx.serialization.SerializationException

class MediaUtils : ByteArraySlicer {

    companion object {
        @JvmField
        var sharedSerializer: SharedSerializer? = null

        fun checkArgument(expression: Boolean) {
            if (!expression) throw IllegalArgumentException()
        }

        /**
         * Bounds value to [min, max]: clampInt(5, 0, 3) is 3 and clampInt(-2, 0, 3) is 0. If min
         * exceeds max, values below min give min and all other values give max.
         */
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value >= min) {
                return if (value <= max) value else max
            } else {
                return min
            }
        }

        fun buildSeries(flow: F_2, collector: Z6.p_2<Any?, Any?, Any?>): r7.b_2<Any?> {
            val channel = A_2.b(flow, i_2.a)
            val completion = r7.c_2<Any?>(channel)
            completion.k0(H_2.DEFAULT, completion, collector)
            return completion.d
        }

        /**
         * Builds a value-or-list: appendValue(null, a) is a, appendValue(a, b) is a new list [a,
         * b], and a further call adds to that same list in place. A single value that is itself an
         * ArrayList is taken as the list and mutated, and appending null to null stays null.
         */
        fun appendValue(accumulator: Any?, newValue: Any?): Any? {
            if (accumulator == null) {
                return newValue
            } else if (accumulator is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (accumulator as ArrayList<Any?>).add(newValue)
                return accumulator
            } else {
                val arrayList = ArrayList<Any?>(4)
                arrayList.add(accumulator)
                arrayList.add(newValue)
                return arrayList
            }
        }
        /**
         * Always throws SerializationException. A null subclassName yields the
         * missing-discriminator message; otherwise the message names the subclass and what it
         * needs in order to be registered.
         */
        fun throwSubclassNotFound(baseClass: h7.c_2<*>, subclassName: String?) {
            val message = "in the polymorphic scope of '${baseClass.g()}'"
            val errorMessage = if (subclassName == null) {
                "Class discriminator was missing and no default serializers were registered " + message + '.'
            } else {
                val s = buildString {
                    append("Serializer for subclass '")
                    append(subclassName)
                    append("' is not found ")
                    append(message)
                    append(
                        ".\nCheck if class with serial name '"
                    )
                    append(subclassName)
                    append(
                        "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '"
                    )
                    append(subclassName)
                    append(
                        "' has to be '@Serializable', and the base class '"
                    )
                    append(baseClass.g())
                    append("' has to be sealed and '@Serializable'.")
                }
                s
            }
            throw SerializationException(errorMessage)
        }
    }

    /**
     * Copies length bytes starting at start, and length 0 returns an empty array. If the range
     * runs past the end of source, System.arraycopy throws IndexOutOfBoundsException.
     */
    override fun copyByteRange(source: ByteArray, start: Int, length: Int): ByteArray {
        val result = ByteArray(length)
        System.arraycopy(source, start, result, 0, length)
        return result
    }
}
