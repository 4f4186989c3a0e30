/*
 * Finds cast routes through MediaRouter and tracks cast session changes, and passes both to every
 * registered DiscoveryListener as DiscoveredDevice events. start queues two main-thread tasks. One
 * asynchronously obtains the shared CastContext, registers sessionCallback and, if a merged
 * selector exists, attaches routeCallback to mediaRouter. The other obtains the MediaRouter and
 * sets an empty default selector. Route callbacks emit ROUTE_UPDATE events that carry the
 * RouteInfo, and session callbacks emit CONNECT_STATUS and ERROR events keyed by device id, with
 * connectedDeviceId shared between the start and end callbacks.
 */
package app.cast

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

import com.dalvevan.samsung.remote.SamsungApplication
import device.MainThreadExecutor
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.CustomEvent

import device.brand.DeviceBrand
import device.provider.DeviceProvider

/**
 * Controller สำหรับ Google Cast (Chromecast)
 *
 * รองรับ 2 ส่วน:
 * 1. ค้นหาอุปกรณ์ (route discovery) ผ่าน MediaRouter
 * 2. จัดการ session – รับฟัง connect / disconnect events
 */
object CastSessionController : DeviceProvider {

    /**
     * Stays null until the CastContext lookup succeeds, so disconnect does nothing to the session
     * before then because of the safe call.
     */
    private var castContext: CastContext? = null
    private var mediaRouter: MediaRouter? = null
    /**
     * First set to an empty selector by start, then replaced by the context's merged selector once
     * it arrives; connect dereferences it with !!, so calling connect before start has run throws.
     */
    private var routeSelector: MediaRouteSelector? = null
    /**
     * Assigned only in onSessionStarted and used as the device id of the DISCONNECTED events in
     * the start-failed, ended and resume-failed callbacks; it is null until a session has started
     * and keeps the last started device's id afterwards.
     */
    private var connectedDeviceId: String? = null

    /* ─────────────────── discovery listener  ─────────────────── */
    interface DiscoveryListener {
        fun onEvent(device: DiscoveredDevice)
    }

    /**
     * Read by notifyListeners in registration order; the list is not synchronized.
     */
    val listeners = ArrayList<DiscoveryListener>()

    /**
     * Builds a separate DiscoveredDevice for each listener, so no two listeners receive the same
     * instance.
     */
    private fun notifyListeners(
        kind: DiscoveredDevice.Kind,
        event: Enum<*>,
        data: Any?,
        device: CastDevice?
    ) {
        listeners.forEach { it.onEvent(DiscoveredDevice(kind, event, data, device)) }
    }

    /* ─────────────────── DeviceProvider implementation ────────────────────── */

    override fun supportedBrands(): ArrayList<DeviceBrand> = arrayListOf(DeviceBrand.CHROMECAST)

    override fun start() {
        MainThreadExecutor.execute {
            // Passing the main executor makes the success and failure listeners run on the main
            // thread.
            CastContext.getSharedInstance(SamsungApplication.instance, ContextCompat.getMainExecutor(SamsungApplication.instance))
                .addOnSuccessListener {
                    castContext = it
                    // Sessions and the routes of CastOptionsProvider's receiver are reported to the listeners.
                    it.sessionManager.addSessionManagerListener(sessionCallback)
                    // When the context has no merged selector, the route callback is never
                    // attached and no ROUTE_UPDATE events are produced.
                    it.mergedSelector?.let { selector ->
                        routeSelector = selector
                        // The safe call skips registration if mediaRouter has not been set yet;
                        // CALLBACK_FLAG_REQUEST_DISCOVERY asks the router to actively scan for
                        // matching routes while this callback is attached.
                        mediaRouter?.addCallback(selector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
                    }
                }
                .addOnFailureListener(ChromecastInitListener())
        }

        // MediaRouter + selector
        MainThreadExecutor.execute {
            mediaRouter = MediaRouter.getInstance(SamsungApplication.instance)

            // สร้าง selector เฉพาะในส่วน discovery
            routeSelector = MediaRouteSelector.Builder().build()
        }
    }

    /* ---------------------------- discovery callback ---------------------------- */

    private val routeCallback = object : MediaRouter.Callback() {
        // Added, changed and removed routes map to Change ADD, CHANGE and REMOVE, with the
        // RouteInfo as data and no CastDevice.
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(DiscoveredDevice.Kind.ROUTE_UPDATE, DiscoveredDevice.Change.ADD, route, null)
        }
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(DiscoveredDevice.Kind.ROUTE_UPDATE, DiscoveredDevice.Change.CHANGE, route, null)
        }
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            notifyListeners(DiscoveredDevice.Kind.ROUTE_UPDATE, DiscoveredDevice.Change.REMOVE, route, null)
        }
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            // ไม่ใช้
        }
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            // ไม่ใช้
        }
    }

    /**
     * Every callback casts the Session to CastSession, so a session of any other type would throw
     * ClassCastException.
     */
    private val sessionCallback = object : SessionManagerListener<Session> {
        override fun onSessionStarting(session: Session) {
            val castSession = session as CastSession
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.CONNECTING, castSession.castDevice?.deviceId, castSession.castDevice)
        }
        override fun onSessionStarted(session: Session, sessionId: String) {
            val castSession = session as CastSession
            connectedDeviceId = castSession.castDevice?.deviceId
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.CONNECTED, castSession.castDevice?.deviceId, castSession.castDevice)
        }
        // Emits two events in order: first DISCONNECTED with connectedDeviceId, then ERROR
        // CONNECT_FAILED with the failing session's own device id.
        override fun onSessionStartFailed(session: Session, error: Int) {
            val castSession = session as CastSession
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.DISCONNECTED, connectedDeviceId, castSession.castDevice)
            notifyListeners(DiscoveredDevice.Kind.ERROR, ConnectStatus.CONNECT_FAILED, castSession.castDevice?.deviceId, castSession.castDevice)
        }
        // Emits nothing; listeners hear about the end only from onSessionEnded.
        override fun onSessionEnding(session: Session) {
            val castSession = session as CastSession
            val deviceId = castSession.castDevice?.deviceId
        }
        override fun onSessionEnded(session: Session, error: Int) {
            val castSession = session as CastSession
            val deviceId = castSession.castDevice?.deviceId
            // The reported id is connectedDeviceId, not the id of the session that just ended.
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.DISCONNECTED, connectedDeviceId, castSession.castDevice)
        }
        override fun onSessionResuming(session: Session, sessionId: String) {
            val castSession = session as CastSession
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.CONNECTING, castSession.castDevice?.deviceId, castSession.castDevice)
        }
        // Ends the resumed session at once; disconnect(null) emits no event itself, so listeners
        // learn of the end through onSessionEnded.
        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            val castSession = session as CastSession
            disconnect(null)
        }
        override fun onSessionResumeFailed(session: Session, error: Int) {
            val castSession = session as CastSession
            notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.DISCONNECTED, connectedDeviceId, castSession.castDevice)
            notifyListeners(DiscoveredDevice.Kind.ERROR, ConnectStatus.CONNECT_FAILED, castSession.castDevice?.deviceId, castSession.castDevice)
        }
        // A suspension emits no event.
        override fun onSessionSuspended(session: Session, reason: Int) {
            val castSession = session as CastSession
        }
    }

    /* ─────────────── user actions – connect / disconnect ───────────── */

    override fun sendCommand(
        device: Any,
        status: CustomEvent.CommandType?,
        payload: Any?
    ) {
    }

    /**
     * The session end runs later on the main thread, but the DISCONNECTED event fires immediately
     * on the caller's thread, and only when a device is given; that device must be a
     * MediaRouter.RouteInfo, whose id becomes the event data.
     */
    override fun disconnect(device: Any?) {
        // CastSessionController doesn't manage an explicit connection handle
        // so simply end the selected route / session
        MainThreadExecutor.execute { castContext?.sessionManager?.endCurrentSession(/* stopCasting = */ true) }
        device?.let { notifyListeners(DiscoveredDevice.Kind.CONNECT_STATUS, ConnectionStatus.DISCONNECTED, (it as MediaRouter.RouteInfo).id, null) }
    }

    override fun connect(device: Any) {
        val ro = device as MediaRouter.RouteInfo
        // Builds a MediaRouteButton with the current selector and the default dialog factory and
        // clicks it to open the route chooser; whatever the user picks is then reported through
        // sessionCallback.
        MainThreadExecutor.execute { // hack for showing connect dialog
            androidx.mediarouter.app.MediaRouteButton(SamsungApplication.instance).apply {
                    setRouteSelector(routeSelector!!)
                    dialogFactory = MediaRouteDialogFactory.getDefault()
                ;    performClick()
            }
        }
    }
}
