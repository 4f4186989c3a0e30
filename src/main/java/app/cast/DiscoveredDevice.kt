package app.cast

import com.google.android.gms.cast.CastDevice

/** What CastSessionController reports: a route found or changed, a session's status, or an error. */
class DiscoveredDevice(val kind: Kind, val type: Any?, val value: Any?, val device: CastDevice?) {
    enum class Kind { ROUTE_UPDATE, CONNECT_STATUS, ERROR }

    enum class Change { ADD, CHANGE, REMOVE }
}
