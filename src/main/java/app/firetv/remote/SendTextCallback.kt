/*
 * Reports the result of a text-input request to the listener as a code. It also posts DISCONNECTED
 * when the device rejects the client. A network error reports 1, and also DISCONNECTED unless it
 * was a timeout. Success reports 0, and a 403 whose body contains "unauthorized" reports -1. Every
 * other reply stays at 1.
 */
package app.firetv.remote

import android.util.Log
import app.callbacks.UpdateCheckCallback
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class SendTextCallback(
    val ip: String,
    val listener: UpdateCheckCallback
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response == null) {
            if (t !is SocketTimeoutException) {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null)
            }
            Log.e("HttpsRemoteController", "sendText failed!", t)
            listener.invoke(1)
            return
        }
        val result = response.isSuccessful
        val code = response.code
        // 0 = sent, 1 = failed, -1 = unauthorized
        var callbackResp = 1
        // The response is closed before the listener runs.
        if (result) {
            response.close()
            listener.invoke(0)
            return
        }
        if (code == HttpURLConnection.HTTP_FORBIDDEN) {
            response.body?.string()?.let {
                if (it.contains("unauthorized", true)) {
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.DEVICE_STATUS,
                        ConnectionStatus.DISCONNECTED, null)
                    // Only this case changes the code; the event is posted before the listener
                    // hears -1.
                    callbackResp = -1
                }
            }
        }
        response.close()
        // For example, a 500 reply gives 1, and a 403 without the word also gives 1.
        listener.invoke(callbackResp)
    }
}
