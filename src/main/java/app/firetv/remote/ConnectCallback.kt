package app.firetv.remote

import android.util.Log
import com.common.impl.amazon.https.TokenCache
import okhttp3.Response
import java.io.IOException

/**
 * Handles the reply to the connect probe sent by ConnectOrBackwardTask.
 */
class ConnectCallback(
    val ip: String,
    val token: String
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, t: IOException?) {
        if (response == null) {
            Log.e("HttpsRemoteController", "connect failed!", t)
            // No response and a non-2xx reply both retry, but each path hands retryConnect a
            // different callback.
            HttpsRemoteController.retryConnect(
                ip,
                RetryConnectCallback(
                    token = token,
                    ip = ip
                )
            )
            return
        }
        val result = response.isSuccessful
        if (result) {
            // retryCount is reset on success, so later failures start counting from zero.
            HttpsRemoteController.retryCount = 0
            // Without a cached token the device has to be paired first
            if (TokenCache.getToken(token).isEmpty()) {
                HttpsRemoteController.postStop(ip)
            } else {
                val callback = TokenCheckCallback(
                    token = token,
                    ip = ip
                )
                // The token check runs on workHandler instead of on this callback's thread.
                HttpsRemoteController.workHandler.post(
                    TraceRunnable(
                        ip = ip,
                        token = token,
                        callback = callback,
                        kind = 0
                    )
                )
            }
        } else {
            HttpsRemoteController.retryConnect(
                ip,
                MultiResultSupplier(
                    kind = 0,
                    token = token,
                    ip = ip
                )
            )
        }
        response.close()
    }
}
