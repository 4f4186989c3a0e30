/*
 * Wraps a CancellationException so it can be stored as a plain value.
 */
package app.coroutine

import java.util.concurrent.CancellationException

class CancellationHolder(val cancellation: CancellationException)
