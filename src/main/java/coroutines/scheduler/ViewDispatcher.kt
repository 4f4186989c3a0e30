/*
 * Single shared DispatchContext instance that adds no behavior of its own.
 */
package coroutines.scheduler

import app.dispatch.DispatchContext

object ViewDispatcher : DispatchContext()
