package coroutines.scheduler

import app.threading.ConcurrentQueue

/**
 * A [ConcurrentQueue] of [SchedulerTask] elements.
 */
class TaskQueue : ConcurrentQueue<SchedulerTask>()
