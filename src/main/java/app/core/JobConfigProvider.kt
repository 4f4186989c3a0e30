/*
 * Builds a V3.a_2 from a new C2.LazyFactory and a table that maps each L3.d_2 priority to a V3.b_2
 * entry of two long values and a flag set. Three priorities are configured, and only VERY_LOW
 * carries the DEVICE_IDLE flag. The companion holds a string-append helper and the rate switch
 * that RateFetchListener updates.
 */
package app.core

import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class JobConfigProvider : Q3.b_2 {
    override fun get(): Any {
        val lazyFactory = C2.LazyFactory()
        val hashMap = HashMap<L3.d_2, V3.b_2>()
        var priority = L3.d_2.DEFAULT

        // One shared empty, immutable flag set serves both entries that have no flags.
        val empty = Collections.emptySet<V3.d_2.b_2>()
        if (empty == null) {
            throw NullPointerException("Null flags")
        }
        hashMap[priority] = V3.b_2(
            30000L,
            86400000L,
            empty
        )

        priority = L3.d_2.HIGHEST
        if (empty == null) {
            throw NullPointerException("Null flags")
        }
        hashMap[priority] = V3.b_2(
            1000L,
            86400000L,
            empty
        )

        priority = L3.d_2.VERY_LOW
        if (empty == null) {
            throw NullPointerException("Null flags")
        }
        val eventually = Collections.unmodifiableSet(HashSet(Arrays.asList(V3.d_2.b_2.DEVICE_IDLE)))
        if (eventually == null) {
            throw NullPointerException("Null flags")
        }
        hashMap[priority] = V3.b_2(
            86400000L,
            86400000L,
            eventually
        )


        // Throws if any L3.d_2 value lacks an entry, so adding a value requires adding an entry
        // here.
        if (hashMap.keys.size < L3.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return V3.a_2(lazyFactory, hashMap)
    }

    companion object {
        @Throws(IOException::class)
        fun appendValue(builder: StringBuilder, value: Any?, transform: ((Any?) -> Any?)?) {
            if (transform != null) {
                builder.append(
                    (transform.invoke(value)) as CharSequence?
                )
                return
            }

            if (value == null || value is CharSequence) {
                builder.append(value as CharSequence?)
            } else if (value is Char) {

                builder.append(value)
            } else {

                builder.append(value.toString())
            }
        }


        /**
         * Starts true and is overwritten by RateFetchListener after each successful fetch.
         */
        var isGooglePlayRateEnable = true
    }

}
