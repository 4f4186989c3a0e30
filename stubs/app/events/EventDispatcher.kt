// Stand-in for an outside SDK's event handler and event (not served), as RemoteCommandTask 1 names them; nothing here dispatches.
package app.events

fun interface EventDispatcher {
    fun dispatch(event: Event)
}

class Event
