/*
 * Handles the reply to a key command only to track the connection. A network error other than a
 * timeout posts DISCONNECTED. So does a 403 whose body contains "unauthorized" in any case. Any
 * received response is closed, and nothing is reported back to the caller.
 */
package app.firetv.remote

import android.util.Log
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class SendKeyCallback(
    val ip: String
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response == null) {
            // A timeout only logs, keeping the current status.
            if (t !is SocketTimeoutException) {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null)
            }
            Log.e("HttpsRemoteController", "sendKey failed!", t)
            return
        }
        val result = response.isSuccessful
        val code = response.code
        // Success needs no body, so the response is just closed.
        if (result) {
            response.close()
            return
        }
        // Only a 403 is inspected; other error codes close without an event.
        if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            response.body?.string()?.let {
                if (it.contains("unauthorized", true)) {
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.DEVICE_STATUS, ConnectionStatus.DISCONNECTED, null)
                }
            }
        }
        response.close()
    }
}
