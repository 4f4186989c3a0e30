/*
 * Holds a session listener, four timeout values and a lazily fetched session repository, plus
 * stateless helpers for error text, tracing, null checks, rounding, ordering, byte escaping and
 * class boxing. Timeouts start at 10 and change only through loadTimeouts. ensureSessionRepository
 * looks up the repository until one lookup succeeds, then runs it on any call where it asks to be
 * run. compareValues dispatches on the runtime type of its first argument and recurses through
 * compareLists, compareMaps and its own set branch, so nested collections are ordered element by
 * element.
 */
package ads.session

import ads_mobile_sdk.ao0
import ads_mobile_sdk.bo0
import ads_mobile_sdk.o11
import ads_mobile_sdk.sn0
import ads_mobile_sdk.tn0
import ads_mobile_sdk.un0
import ads_mobile_sdk.vn0
import ads_mobile_sdk.wf0
import ads_mobile_sdk.wn0
import ads_mobile_sdk.xn0
import ads_mobile_sdk.zn0
import android.os.Trace
import androidx.datastore.preferences.protobuf.ByteString
import components.AppComponents
import listeners.SessionListener
import org.json.JSONObject
import sessions.SessionRepository
import sessions.SessionsComponent
import tracer.TraceScope
import tracing.TraceSupport
import work.TraceBlock

object SessionUtils {
    @JvmField
    var listener: SessionListener? = null
    @JvmField
    var splashTimeout: Int = 0
    @JvmField
    var rewardTimeout: Int = 0
    @JvmField
    var brandTimeout: Int = 0
    @JvmField
    var otherTimeout: Int = 0

    /**
     * Unset until ensureSessionRepository succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedSessionRepository: SessionRepository

    /**
     * Runs after the field initializers above, so each timeout reads 10, not 0, from the first
     * access to the object.
     */
    init {
        splashTimeout = 10
        rewardTimeout = 10
        brandTimeout = 10
        otherTimeout = 10
    }

    @JvmStatic
    fun setListener(sessionListener: SessionListener?) {
        listener = sessionListener
    }

    @JvmStatic
    fun loadTimeouts(firebaseConfig: JSONObject?) {
        // A null config keeps the current timeouts instead of resetting them to 10.
        if (firebaseConfig == null) return
        try {
            val tSplash = firebaseConfig.optInt("splash", 10)
            val tReward = firebaseConfig.optInt("reward", 10)
            val tBrand = firebaseConfig.optInt("brand", 10)
            val tOther = firebaseConfig.optInt("other", 10)
            // Negative values fall back to 10 and zero is kept, so {"splash": -5, "reward": 0}
            // gives splash 10, reward 0, brand 10 and other 10.
            splashTimeout = if (tSplash < 0) 10 else tSplash
            rewardTimeout = if (tReward < 0) 10 else tReward
            brandTimeout = if (tBrand < 0) 10 else tBrand
            otherTimeout = if (tOther < 0) 10 else tOther
        } catch (th: Throwable) {
            th.message
        }
    }

    @JvmStatic
    fun getErrorMessage(error: sn0): String {
        // Checked before the type dispatch, so an error whose a() equals INTERNAL_ERROR maps to
        // "Internal error." whatever its subtype.
        if (error.a() == o11.INTERNAL_ERROR) {
            wf0.NO_FILL_ERROR
            return "Internal error."
        }
        // ao0 and bo0 get the fixed internal message, tn0 prefers e and falls back to c as a
        // string, un0 uses its own toString, and an unlisted subtype throws
        // NoWhenBranchMatchedException.
        return when (error) {
            is ao0 -> {
                wf0.NO_FILL_ERROR
                "Internal error."
            }
            is bo0 -> {
                wf0.NO_FILL_ERROR
                "Internal error."
            }
            is wn0 -> error.c
            is tn0 -> error.e ?: error.c.toString()
            is vn0 -> error.c.toString()
            is un0 -> error.toString()
            is xn0 -> error.c
            is zn0 -> error.c
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun ensureSessionRepository() {
        try {
            // If getting the app or the component throws, the property stays unset and the next
            // call tries the lookup again.
            if (!::sharedSessionRepository.isInitialized) {
                val app = AppComponents.getInstance()
                app.checkNotDeleted()
                sharedSessionRepository = app.components.getComponent(SessionsComponent::class.java).sessionRepository
            }
            // Checked on every call, so later calls run the repository again whenever shouldRun
            // returns true.
            if (sharedSessionRepository.shouldRun()) {
                sharedSessionRepository.run()
            }
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }

    @JvmStatic
    fun runInTrace(tracer: TraceScope, block: TraceBlock) {
        // Read once so the end call pairs with the begin call even if tracing is toggled while the
        // block runs, and ending in finally closes the section even when the block throws.
        val enabled = TraceSupport.isEnabled()
        try {
            if (enabled) {
                tracer.beginSection("ReschedulingWork")
            }
            block.invoke()
        } finally {
            if (enabled) {
                Trace.endSection()
            }
        }
    }

    @JvmStatic
    fun requireNonNullElements(size: Int, array: Array<Any?>) {
        // Only the first size slots are checked, and the message names the first null index found;
        // a size past the array's end throws ArrayIndexOutOfBoundsException.
        for (index in 0 until size) {
            if (array[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    @JvmStatic
    fun roundToIntSaturated(d: Double): Int {
        require(!d.isNaN()) { "Cannot round NaN value." }
        // Clamps instead of overflowing: 3.0E9 gives Int.MAX_VALUE and -3.0E9 gives Int.MIN_VALUE,
        // while inside the range Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        if (d > 2.147483647E9) {
            return Int.MAX_VALUE
        }
        if (d < -2.147483648E9) {
            return Int.MIN_VALUE
        }
        return Math.round(d).toInt()
    }

    @JvmStatic
    fun roundToInt(f: Float): Int {
        require(!f.isNaN()) { "Cannot round NaN value." }
        return Math.round(f)
    }

    @JvmStatic
    fun roundToLong(d: Double): Long {
        require(!d.isNaN()) { "Cannot round NaN value." }
        return Math.round(d)
    }

    @JvmStatic
    fun compareInts(n: Int, n2: Int): Int {
        // Compares rather than subtracts, so a pair such as Int.MIN_VALUE and 1 cannot overflow
        // into the wrong sign.
        if (n < n2) {
            return -1
        }
        if (n2 < n) {
            return 1
        }
        return 0
    }

    @JvmStatic
    fun compareLongs(n: Long, n2: Long): Int {
        if (n < n2) {
            return -1
        }
        if (n2 < n) {
            return 1
        }
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun compareValues(a: Any?, b: Any?): Int {
        return when (a) {
            is Comparable<*> -> (a as Comparable<Any?>).compareTo(b as Comparable<*>?)
            is List<*> -> compareLists(a, b as List<*>)
            is Map<*, *> -> compareMaps(a, b as Map<*, *>)
            is Set<*> -> {
                // Sets are ordered by size, then element pairs are taken in each set's own
                // iteration order, and the first non-zero result wins.
                val set1 = a
                val set2 = b as Set<*>
                val size1 = compareInts(set1.size, set2.size)
                if (size1 != 0) return size1
                val iterator1 = set1.iterator()
                val iterator2 = set2.iterator()
                while (iterator1.hasNext()) {
                    val comparison = compareValues(iterator1.next(), iterator2.next())
                    if (comparison != 0) return comparison
                }
                0
            }
            else -> a!!.toString().compareTo(b!!.toString())
        }
    }

    @JvmStatic
    fun escapeBytes(byteString: ByteString): String {
        val builder = StringBuilder(byteString.size())
        var i = 0
        while (i < byteString.size()) {
            val b = byteString.c(i)
            when (b) {
                34.toByte() -> builder.append("\\\"")
                39.toByte() -> builder.append("\\'")
                92.toByte() -> builder.append("\\\\")
                7.toByte() -> builder.append("\\a")
                8.toByte() -> builder.append("\\b")
                12.toByte() -> builder.append("\\f")
                10.toByte() -> builder.append("\\n")
                13.toByte() -> builder.append("\\r")
                9.toByte() -> builder.append("\\t")
                11.toByte() -> builder.append("\\v")
                else -> {
                    val code = b.toInt()
                    if (code >= 32 && code <= 126) {
                        builder.append(code.toChar())
                    } else {
                        // Octal escape of the byte
                        builder.append('\\')
                        // toInt sign-extends bytes above 127 to negative values, and the masks
                        // keep only the low eight bits, so a byte of -1 yields digits 3, 7 and 7,
                        // and a byte of 0 yields 0, 0 and 0.
                        val d3 = (code ushr 6 and 3) + 48
                        builder.append(d3.toChar())
                        val d2 = (code ushr 3 and 7) + 48
                        builder.append(d2.toChar())
                        val d1 = (code and 7) + 48
                        builder.append(d1.toChar())
                    }
                }
            }
            i++
        }
        return builder.toString()
    }

    @JvmStatic
    fun compareShorts(s: Short, s2: Short): Int {
        if (s < s2) {
            return -1
        }
        if (s2 < s) {
            return 1
        }
        return 0
    }

    @JvmStatic
    fun compareBooleans(b: Boolean, b2: Boolean): Int {
        if (b == b2) {
            return 0
        }
        return if (b) 1 else -1
    }

    @JvmStatic
    fun compareStrings(a: String, b: String): Int {
        return a.compareTo(b)
    }

    @JvmStatic
    fun compareLists(list1: List<*>, list2: List<*>): Int {
        // Size decides first, so a shorter list is smaller whatever its contents: [9] against [1,
        // 2] gives -1.
        var size1 = compareInts(list1.size, list2.size)
        if (size1 != 0) return size1
        var index = 0
        while (index < list1.size) {
            val comparison = compareValues(list1[index], list2[index])
            if (comparison != 0) return comparison
            index++
        }
        return 0
    }

    @JvmStatic
    fun compareMaps(map1: Map<*, *>, map2: Map<*, *>): Int {
        // After the sizes, both key sets are walked in iteration order, comparing each key pair
        // and, when the keys tie, their values, until a pair differs.
        var size = compareInts(map1.size, map2.size)
        if (size != 0) return size
        val iterator1 = map1.keys.iterator()
        val iterator2 = map2.keys.iterator()
        while (size == 0 && iterator1.hasNext()) {
            val key1 = iterator1.next()
            val key2 = iterator2.next()
            size = compareValues(key1, key2)
            if (size == 0) {
                size = compareValues(map1[key1], map2[key2])
            }
        }
        return size
    }

    @JvmStatic
    fun wrapPrimitive(type: Class<*>): Class<*> {
        // Void maps to Void::class.java; any other class, including an already boxed one, is
        // returned unchanged.
        if (type == Int::class.javaPrimitiveType) {
            return Int::class.javaObjectType
        }
        if (type == Float::class.javaPrimitiveType) {
            return Float::class.javaObjectType
        }
        if (type == Byte::class.javaPrimitiveType) {
            return Byte::class.javaObjectType
        }
        if (type == Double::class.javaPrimitiveType) {
            return Double::class.javaObjectType
        }
        if (type == Long::class.javaPrimitiveType) {
            return Long::class.javaObjectType
        }
        if (type == Char::class.javaPrimitiveType) {
            return Char::class.javaObjectType
        }
        if (type == Boolean::class.javaPrimitiveType) {
            return Boolean::class.javaObjectType
        }
        if (type == Short::class.javaPrimitiveType) {
            return Short::class.javaObjectType
        }
        return if (type == Void.TYPE) Void::class.java else type
    }
}
