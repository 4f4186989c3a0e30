/*
 * Handles the reply to a pairing PIN. On success, a non-empty string "description" is stored in
 * TokenCache under the token key. LaunchRunnable is then scheduled on the work handler after 300
 * ms, and CONNECTED is reported. Every other outcome posts DISCONNECTED followed by
 * PIN_VERITY_FAILED, and unlike the command callbacks, a timeout counts as a failure too.
 */
package app.firetv.remote

import android.util.Log
import com.common.impl.amazon.https.TokenCache
import device3.ConnectStatus
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class SendPinCallback(
    val ip: String,
    val token: String
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        // No timeout exception is made here: any request error fails the pairing.
        if (response == null) {
            Log.e("HttpsRemoteController", "send pin failed!", t)
            RemoteController.postEvent(
                ip,
                DeviceEventType.DEVICE_STATUS,
                ConnectionStatus.DISCONNECTED, null)
            RemoteController.postEvent(
                ip,
                DeviceEventType.ERROR, ConnectStatus.PIN_VERITY_FAILED, null
            )
            return
        }
        val result = response.isSuccessful
        val code = response.code
        if (result) {
            // A missing body becomes an empty string, which JSONObject rejects, so the catch below
            // reports the failure.
            val body = response.body?.string() ?: ""
            try {
                // as? String drops values that are not strings, so for example a numeric
                // description is treated as empty.
                val tk = (JSONObject(body).opt("description") as? String).orEmpty()
                if (tk.isNotEmpty()) {
                    // Stored before the launch is scheduled, so work posted after this point can
                    // find the token.
                    TokenCache.add(token, tk)
                    val callback = DispatchCallback(
                        ip,
                        0
                    )
                    // The launch waits 300 ms, and CONNECTED below is posted without waiting for
                    // it.
                    RemoteController.workHandler.postDelayed(
                        LaunchRunnable(
                            ip,
                            token,
                            callback,
                            0
                        ),
                        300
                    )
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.DEVICE_STATUS,
                        ConnectionStatus.CONNECTED, null)
                } else {
                    // A 2xx reply with no usable description is treated like a wrong PIN.
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.DEVICE_STATUS,
                        ConnectionStatus.DISCONNECTED, null)
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.ERROR, ConnectStatus.PIN_VERITY_FAILED, null
                    )
                }
            } catch (e: JSONException) {
                Log.e("HttpsRemoteController", "sendPin response parse token failed!", e)
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null)
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.ERROR, ConnectStatus.PIN_VERITY_FAILED, null
                )
            }
        } else {
            response.close()
            // The body is not read; only the status code goes to the log.
            Log.e("HttpsRemoteController", "sendPin failed! response=$code", t)
            RemoteController.postEvent(
                ip,
                DeviceEventType.DEVICE_STATUS,
                ConnectionStatus.DISCONNECTED, null)
            RemoteController.postEvent(
                ip,
                DeviceEventType.ERROR, ConnectStatus.PIN_VERITY_FAILED, null
            )
        }
    }
}
