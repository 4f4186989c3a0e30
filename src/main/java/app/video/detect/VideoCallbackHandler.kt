/*
 * Acts as one callback object for several interfaces, and each method casts owner to the type it
 * needs: a page detector, an OnSubscribe, an InstanceHolder, a String or a CallbackAdapter. The
 * kind field is read only by toString. Calling a method whose owner has the wrong type throws
 * ClassCastException.
 */
package app.video.detect

import android.content.Context
import app.firetv.remote.CallbackAdapter
import browse.HistoryEntry
import failures.FatalErrors
import functions.Action
import history.HistoryType
import inject.InstanceHolder
import observers.Subscriber
import plugins.RxPlugins
import reactive.OnSubscribe
import reactive.Producer
import results.ResultCallback
import rx.exceptions.OnErrorFailedException
import services.Provider
import services.ProviderWrapper
import store.ValueStore

class VideoCallbackHandler(
    val owner: Any?,
    val kind: Int
) : ValueStore, ResultCallback, Action {

    /**
     * Deduplicates by url and reports the whole accumulated list, not just the new entry.
     */
    fun onVideoFound(pageUrl: String, entry: HistoryEntry) {
        val url = entry.url
        val cb = owner as PageDetector
        if (pageUrl == cb.pageUrl) {
            var exists = false
            for (item in cb.videos) {
                if (item.url == url) exists = true
            }
            if (!exists) {
                cb.videos.add(entry)
            }
            // After the add, the list always holds this url, so the flag passed here is true.
            cb.callback.onResult(cb.videos.size > 0, cb.videos, HistoryType.Other)
        } else {
            // Result for a page that is no longer current
            cb.callback.onResult(false, ArrayList(), HistoryType.Other)
        }
    }

    // Subscribes a safe wrapper around the child; failures are routed to its onError
    override fun call(o: Any?) {
        val child = o as Producer
        val subscriber = Subscriber(child)
        // The subscriber is registered on the child before onStart, so it stays attached to the
        // child even if the action throws.
        child.subscriptions.add(subscriber)
        val fn = owner as OnSubscribe
        try {
            subscriber.onStart()
            RxPlugins.instance.hook()
            fn.action.call(subscriber)
            RxPlugins.instance.hook()
        } catch (th: Throwable) {
            // Fatal throwables escape here instead of reaching onError.
            FatalErrors.rethrowFatal(th)
            try {
                RxPlugins.instance.hook()
                subscriber.onError(th)
            } catch (th2: Throwable) {
                FatalErrors.rethrowFatal(th2)
                // If onError itself throws, both failures are combined: the message of the
                // subscribe error goes in the text, and the onError failure becomes the cause.
                val ofe = OnErrorFailedException(
                    "Error occurred attempting to subscribe [" + th.message + "] and then again while trying to pass to onError.",
                    th2
                )
                RxPlugins.instance.hook()
                throw ofe
            }
        }
    }

    override fun get(): Any {
        val wrapper = (owner as InstanceHolder).get() as Provider
        // Each call builds a new ProviderWrapper around the current Provider.
        return ProviderWrapper(wrapper)
    }

    override fun toString(): String {
        return when (kind) {
            // For example, owner "video" gives "<video>"; every other kind uses the default.
            4 ->
            "<" + (owner as String) + '>'
            else -> super.toString()
        }
    }

    override fun getContext(): Any {
        return (owner as CallbackAdapter).target as Context
    }
}
