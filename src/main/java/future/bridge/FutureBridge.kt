/*
 * Exposes a DeferredResult as a future by wrapping it in a DeferredResolver and passing that to
 * CallbackFutureAdapter.getFuture.
 */
package future.bridge

import app.concurrent.DeferredResult

import app.futures.CallbackFutureAdapter

import app.resolvers.DeferredResolver

object FutureBridge {
    @JvmStatic
    fun asFuture(deferred: DeferredResult): CallbackFutureAdapter.AdapterFuture {
        return CallbackFutureAdapter.getFuture(DeferredResolver(deferred))
    }
}
