/*
 * Serves two kinds of request, with arg typed to match. For kind 0, arg is the device ip and the
 * play reply is handled like the other command replies. DISCONNECTED is posted on a non-timeout
 * network error or on a 403 containing "unauthorized". For any other kind, arg is a Boolean
 * callback that is told whether the device supports volume controls. Every failure on that path is
 * reported as false.
 */
package app.firetv.remote

import android.util.Log
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

class PlayOrVolumeCallback(
    val arg: Any,
    val kind: Int,
) : (Response?, IOException?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Response?, t: IOException?) {
        // kind 0 handles the play request, any other kind the volume support check
        if (kind == 0) {
            val ip = arg as String
            if (response == null) {
                // A timeout here only logs; any other network error marks the device disconnected.
                if (t !is SocketTimeoutException) {
                    RemoteController.postEvent(
                        ip,
                        DeviceEventType.DEVICE_STATUS,
                        ConnectionStatus.DISCONNECTED, null)
                }
                Log.e("HttpsRemoteController", "sendPlay failed!", t)
                return
            }
            val result = response.isSuccessful
            val code = response.code
            if (result) {
                response.close()
                return
            }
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
        } else {
            // Each path below ends by invoking the callback, so the caller always gets an answer,
            // and false means unknown or unsupported.
            val callback = arg as (Boolean) -> Unit
            if (response == null) {
                Log.e("HttpsRemoteController", "check volume support failed!", t)
                callback.invoke(false)
                return
            }
            if (response.isSuccessful) {
                val body = response.body?.string()
                if (body.isNullOrEmpty()) {
                    callback.invoke(false)
                } else {
                    try {
                        // optBoolean gives false when the key is missing or cannot be read as a
                        // boolean; for example, {} gives false.
                        callback.invoke(JSONObject(body).optBoolean("isVolumeControlsSupported"))
                    } catch (_: Exception) {
                        callback.invoke(false)
                    }
                }
            } else {
                callback.invoke(false)
            }
            // Closed after the body was read, or after a non-2xx status made reading it
            // unnecessary.
            response.close()
        }
    }
}
