/*
 * Sends typed text to the device on port 8080 over HTTPS as a JSON body with a single "text"
 * field. The cached client token and the api key go in the headers. SendTextCallback passes the
 * outcome code on to the listener.
 */
package app.firetv.remote

import app.callbacks.UpdateCheckCallback
import com.common.impl.amazon.https.TokenCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class SendTextTask(
    val ip: String,
    val text: String,
    val token: String,
    val listener: UpdateCheckCallback,
) : Runnable {
    override fun run() {
        // This local shadows the field: the field is the cache key, and this is the cached value
        // sent in x-client-token.
        val token = TokenCache.getToken(token)
        val url = "https://$ip:8080/v1/FireTV/text"
        val header = hashMapOf(
            Pair("Content-Type", "application/json"),
            Pair("x-client-token", token),
            Pair("x-api-key", RemoteController.apiKey)
        )
        val params = JSONObject().apply {
            // If put fails, the body is sent as {}, with no text.
            try {
                put("text", text)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val body = params.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        HttpRequester.instance.sendRequest(
            false, url, header, body, SendTextCallback(ip, listener)
        )
    }
}
