// Stand-in for Google datatransport's scheduler types under their obfuscated names (V3.*; the served runtime keeps them package-private): SchedulerConfig (a_2), its ConfigValue (b_2) and Flag (d_2.b_2), and the uploader (r_2) with its event store and work scheduler.
package V3

class a_2(val clock: Any, val values: Map<*, b_2>)

class b_2(val delta: Long, val maxAllowedDelay: Long, val flags: Set<d_2.b_2>)

class d_2 {
    enum class b_2 { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
}

class r_2(@JvmField val b: EventStore, @JvmField val c: WorkScheduler) {
    interface EventStore {
        fun G(): Iterable<Any?>
    }

    interface WorkScheduler {
        fun a(transportContext: Any?, attemptNumber: Int)
    }
}
