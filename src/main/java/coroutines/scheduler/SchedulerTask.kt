/*
 * Base for scheduler tasks; the no-arg form uses time zero, non-blocking.
 */
package coroutines.scheduler

abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var blocking: Boolean
) : Runnable {
    constructor() : this(0, false)
}
