/*
 * Handles the reply to the initial connect probe. A request error or a non-2xx status schedules a
 * retry through retryConnect. On success it resets the retry counter. It then stops if no token is
 * cached for this key, or posts a TraceRunnable with a TokenCheckCallback to the work handler.
 */
package app.firetv.remote

import android.util.Log
import com.common.impl.amazon.https.TokenCache
import okhttp3.Response
import java.io.IOException

class ConnectCallback(
    val ip: String,
    val token: String
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response == null) {
            Log.e("HttpsRemoteController", "connect failed!", t)
            // A null response means the request itself failed, so there is nothing to close before
            // returning.
            RemoteController.retryConnect(
                ip,
                MultiResultSupplier(0, token, ip)
            )
            return
        }
        val result = response.isSuccessful
        if (result) {
            // Resetting here means the count of retries starts from zero after the next failure.
            RemoteController.retryCount = 0
            // Without a cached token the device has to be paired first
            if (TokenCache.getToken(token).isEmpty()) {
                RemoteController.postStop(ip)
            } else {
                val callback = TokenCheckCallback(token, ip)
                RemoteController.workHandler.post(
                    TraceRunnable(ip, token, callback, 0)
                )
            }
        } else {
            RemoteController.retryConnect(
                ip,
                MultiResultSupplier(0, token, ip)
            )
        }
        // Reached for both success and non-2xx replies, so every received response is released.
        response.close()
    }
}
