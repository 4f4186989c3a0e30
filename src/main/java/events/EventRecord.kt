package events

/** A logged analytics event as the tester's event list shows it: time, event id and its parameters. */
class EventRecord(val time: String, val id: String, val params: List<EventParam>)

class EventParam(val key: String, val value: String?)
