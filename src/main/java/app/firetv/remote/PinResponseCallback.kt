/*
 * Turns the TV's answer to the PIN display request into device events for that address. A
 * successful response moves the device to pairing. A failed status or a transport error instead
 * reports it disconnected and posts a connect-failed error.
 */
package app.firetv.remote

import android.util.Log
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import java.io.IOException

/** Kind 0: answer to the PIN display request; the TV now shows a PIN, or the pairing failed. */
class PinResponseCallback(private val kind: Int, private val ip: String) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response != null && response.isSuccessful) {
            RemoteController.postEvent(ip, DeviceEventType.DEVICE_STATUS, ConnectionStatus.PAIRING, null)
        } else {
            Log.e("HttpsRemoteController", "display pin failed!", t)
            RemoteController.postEvent(ip, DeviceEventType.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, null)
            RemoteController.postEvent(ip, DeviceEventType.ERROR, ConnectStatus.CONNECT_FAILED, null)
        }
        // Closed on both paths so the response is released; it may be null when the request itself
        // failed.
        response?.close()
    }
}
