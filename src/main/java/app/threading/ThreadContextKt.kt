/*
 * Saves and restores the thread state held by a coroutine context's ThreadContextElements around
 * code that runs in that context. updateThreadContext uses the saved state it is given or computes
 * one from the context. A count of zero yields the noThreadElements marker, any other count folds
 * all elements into a ThreadState, and a single element object updates only itself.
 * restoreThreadContext mirrors these three cases using whatever updateThreadContext returned.
 */
package app.threading

import app.ui2.CountAccumulator
import app.video.detect.ThreadMarker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Returned by updateThreadContext when the context has no thread elements to update. */
@JvmField
val noThreadElements = ThreadMarker("NO_THREAD_ELEMENTS", 4)

@JvmField
val countAccumulator = CountAccumulator(1)

@JvmField
val findElementAccumulator = FindElementAccumulator(0)

@JvmField
val updateAccumulator = UpdateAccumulator()

fun CoroutineContext.threadElementCount(): Any =
    fold(0, countAccumulator)!!

@Suppress("UNCHECKED_CAST")
fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val state = oldState ?: threadElementCount()
    return when {
        // identity check against the boxed zero count
        state === 0 -> noThreadElements
        state is Int -> {
            fold(ThreadState(state, this), updateAccumulator)
        }
        else -> {
            (state as ThreadContextElement<Any?>).updateThreadContext(this)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when {
        oldState === noThreadElements -> {}
        oldState is ThreadState -> {
            // Elements are restored in reverse order of update, so the last element changed is the
            // first undone.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
            }
        }
        else -> {
            val threadContext = fold(null, findElementAccumulator) as ThreadContextElement<Any?>
            threadContext.restoreThreadContext(this, oldState)
        }
    }
}
