/*
 * Collects unrelated static helpers plus one small multi-interface class. The helpers cover
 * coroutine waiting and resuming a continuation inside its thread context, a truncated SHA-1
 * digest, and UTF-8 byte counting. They also read bounded numeric system properties and name or
 * look up JSON lexer tokens. None of them share state, so each can be called on its own. An
 * instance's behaviour depends partly on kind, which only toString reads; the lookup, factory and
 * action overrides ignore it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import rx.functions.Action1
import ads.internal.EnumLookup
import ads_mobile_sdk.kr2
import ads_mobile_sdk.s12
import ads_mobile_sdk.xo0
import app.util.CharTokenTable
import com.google.gson.JsonObject
import app.factory.ServiceFactory
import json.JsonKeys
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation

class MiscUtils(val kind: Int) : ServiceFactory, EnumLookup, Action1<Any?> {

    companion object {

        @JvmStatic
        suspend fun runAllSuspending(jobs: ArrayList<Job>) {
            jobs.forEach { it.join() }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun writeEnumOrdinal(writer: JsonObject, value: xo0, holder: kr2) {
            // Stores the ordinal as a decimal string, e.g. ordinal 3 becomes "3", under the key
            // JsonKeys.keyOf derives from holder.a.
            writer.addProperty(JsonKeys.keyOf(holder.a), value.ordinal.toString())
        }

        @JvmStatic
        fun lookupEscape(c: Char): Byte {
            // Characters below '~' index the table by char code, so it needs at least 126 entries;
            // '~' and anything above give 0.
            return if (c < '~') {
                CharTokenTable.table[c.code]
            } else {
                0
            }
        }

        @JvmStatic
        fun roomMasterInsertSql(identityHash: String): String {
            return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')"
        }

        @JvmStatic
        internal fun dispatchResume(
            cont: CancellableContinuationImpl<*>,
            delegate: Continuation<Any?>,
            undispatched: Boolean
        ) {
            // The state is read once, so the failure check and the success value both come from
            // the same snapshot.
            val state = cont.takeState()
            val exception = cont.getExceptionalResult(state)
            val result = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(cont.getSuccessfulResult<Any?>(state))
            }
            if (undispatched) {
                // In the undispatched path the delegate must be a DispatchedContinuation,
                // otherwise the cast throws ClassCastException.
                val dispatched = delegate as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val context = continuation.context
                // Installs the coroutine's thread-context elements on the current thread before
                // resuming; oldValue is what gets put back afterwards.
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // only restore the thread context when no undispatched coroutine still owns it
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
                return
            }
            // In the dispatched path the delegate's own resumeWith decides where the resume runs.
            delegate.resumeWith(result)
        }

        // SHA-1 over a fixed 4-byte header and both inputs, returning a 0 byte followed by the first 4 hash bytes
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun digestPrefix(first: ByteArray, second: ByteArray): ByteArray? {
            // Throws NoSuchAlgorithmException if no provider offers SHA-1.
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(byteArrayOf(0, 0, 0, 16))
            digest.update(first)
            digest.update(second)
            val hash = digest.digest()
            if (hash.size < 4) {
                return null
            }
            return byteArrayOf(0, hash[0], hash[1], hash[2], hash[3])
        }

        @JvmStatic
        suspend fun awaitAllDeferred(deferreds: List<Deferred<*>>): List<Any?> {
            // An empty list returns at once without suspending. Otherwise results come back in
            // input order, and awaitAll fails as soon as any deferred fails.
            if (deferreds.isEmpty()) {
                return emptyList()
            }
            return deferreds.awaitAll()
        }

        // number of bytes the string takes when encoded as UTF-8
        @JvmStatic
        fun utf8ByteCount(text: String): Long {
            val endIndex = text.length
            require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
            require(endIndex <= text.length) { "endIndex > string.length: $endIndex > ${text.length}" }
            var result = 0L
            // i moves by two for a surrogate pair and by one otherwise. For example, "aé€" counts
            // 1 + 2 + 3 = 6 bytes, and one emoji written as a surrogate pair counts 4.
            var i = 0
            while (i < endIndex) {
                val c = text[i]
                if (c < '\u0080') {
                    result += 1
                } else if (c < '\u0800') {
                    result += 2
                } else if (c >= '\ud800' && c <= '\udfff') {
                    val next = i + 1
                    val low = if (next < endIndex) text[next] else '\u0000'
                    if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                        // valid surrogate pair
                        result += 4
                        i += 2
                        continue
                    }
                    // lone surrogate is written as a single replacement byte
                    result += 1
                    i = next
                    continue
                } else {
                    result += 3
                }
                i++
            }
            return result
        }

        @JvmStatic
        fun systemLongProperty(defaultValue: Long, minValue: Long, maxValue: Long, propertyName: String): Long {
            // An absent property and a SecurityException both give the default.
            val value = try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            } ?: return defaultValue
            val parsed = value.toLongOrNull()
                ?: error("System property '$propertyName' has unrecognized value '$value'")
            // Both bounds are inclusive. With a range of 1..10, "10" is returned, while "11" or
            // "abc" throws IllegalStateException.
            if (minValue > parsed || parsed > maxValue) {
                error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
            }
            return parsed
        }

        // bit 8 of defaultsMask means the caller left the upper bound at its default
        @JvmStatic
        fun systemIntProperty(defaultValue: Int, defaultsMask: Int, propertyName: String): Int {
            // The lower bound is always 1. With 8 unset, the cap is 2097150, so a value of
            // "3000000" throws.
            val maxValue = if ((defaultsMask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
            // toInt cannot overflow, because the upper bound never exceeds Int.MAX_VALUE.
            return systemLongProperty(defaultValue.toLong(), 1, maxValue, propertyName).toInt()
        }

        @JvmStatic
        fun tokenDescription(token: Byte): String {
            // Codes 0, 3, 11 to 126 and negative bytes all fall through to "valid token".
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }
    }

    override fun findByNumber(number: Int): Any {
        // Falls back to USER_POPULATION_UNSPECIFIED when s12.a returns null.
        return s12.a(number) ?: s12.USER_POPULATION_UNSPECIFIED
    }

    override fun construct(): Any {
        // Each call returns a new, empty map.
        return ConcurrentHashMap<Any, Any>()
    }

    override fun toString(): String {
        // Only kind 10 gets the fixed string; every other kind uses Object's default
        // class-name-and-hash text.
        return when (kind) {
            10 -> "0.18.0"
            else -> super.toString()
        }
    }

    override fun call(value: Any?) {
        throw NullPointerException()
    }
}
