/*
 * Delivers one DeviceEvent to every registered listener on the thread that runs it, holding the
 * list's lock while iterating.
 */
package app.firetv.remote

import device3.DeviceEvent

internal class EventDispatchTask(
    private val deviceId: String?,
    private val eventType: DeviceEvent.DeviceEventType?,
    private val status: Enum<*>?,
    private val code: Any?
) : Runnable {
    public override fun run() {
        synchronized(RemoteController.eventListeners) {
            for (listener in RemoteController.eventListeners) {
                // eventType must be non-null, or !! throws.
                listener?.onEvent(
                    deviceId,
                    DeviceEvent(eventType!!, status, code)
                )
            }
        }
    }
}
