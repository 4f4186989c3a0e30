package app.firetv.remote

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.DeviceEvent
import java.util.ArrayList
import java.util.Collections

object RemoteController {
    val MAX_RETRY_COUNT: Int = 5
    var sessionId: Int = 0
    val workerThread: HandlerThread = HandlerThread("https_remote_controller_thread")
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val eventListeners: MutableList<EventListener?> =
        Collections.synchronizedList<EventListener?>(ArrayList<EventListener?>())
    var apiKey: String = ""
    val pendingRequests: ArrayList<Any?> = ArrayList<Any?>()

    lateinit var workHandler: Handler
    val retryHandler: Handler = mainHandler
    var retryCount: Int = 0

    fun postTask(clientId: String, deviceId: String) {
        workHandler.post(ConnectOrBackwardTask(deviceId, clientId, 0))
    }

    fun retryConnect(deviceId: String?, cb: () -> Any) {
        if (retryCount < MAX_RETRY_COUNT) {
            mainHandler.postDelayed(RetryRunnable(cb, 0), 200L)
        } else {
            retryCount = 0
            postEvent(
                deviceId, DeviceEvent.DeviceEventType.DEVICE_STATUS,
                ConnectionStatus.DISCONNECTED, null
            )
            postEvent(
                deviceId, DeviceEvent.DeviceEventType.ERROR,
                ConnectStatus.CONNECT_FAILED, null
            )
        }
    }

    /** [ip] is the key of the stored token (the device id) and [token] the TV's address, as the callers name them. */
    fun postRequest(ip: String, token: String, data: String, callback: ((Boolean) -> Unit)?) {
        workHandler.post(MultiTaskRunnable(token, data, ip, callback, 0))
    }

    fun postEvent(
        deviceId: String?,
        eventType: DeviceEvent.DeviceEventType?,
        status: Enum<*>?,
        code: Any?
    ) {
        workHandler.post(EventDispatchTask(deviceId, eventType, status, code))
    }

    /** The stored token was refused: a new PIN pairing starts; the new token replaces it. */
    fun handleTokenInvalid(ip: String) {
        postStop(ip)
    }

    fun postStop(key: String) {
        workHandler.post(PinRequestRunnable(key, 0))
    }

    /**
     * Listener for device events.
     */
    fun interface EventListener {
        /**
         * Called when device status or error occurs.
         *
         * @param deviceId Device identifier
         * @param event    Event data (status or error)
         */
        fun onEvent(deviceId: String?, event: DeviceEvent)
    }
}
