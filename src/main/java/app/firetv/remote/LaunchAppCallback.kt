/*
 * Handles the launch-app reply only to detect a lost connection. A network error other than a
 * timeout posts DISCONNECTED. So does a 403 whose body contains "unauthorized". Success needs no
 * further work, and every received response is closed.
 */
package app.firetv.remote

import android.util.Log
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class LaunchAppCallback(
    val ip: String,
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response == null) {
            // A timeout is only logged; the connection status is left as it is.
            if (t !is SocketTimeoutException) {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null
                )
            }
            Log.e("HttpsRemoteController", "launchApp failed!", t)
            return
        }
        val result = response.isSuccessful
        val code = response.code
        if (result) {
            response.close()
            return
        }
        // Other error codes, and a 403 without that word, are closed without any event.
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
