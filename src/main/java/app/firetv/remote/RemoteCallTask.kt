/*
 * Runs one of several jobs picked by kind. Kind 0 posts a PIN as JSON to the TV's verify endpoint
 * and reports through SendPinCallback. Kind 1 adds a global callback parameter, kind 2 forwards to
 * r2_2.a and any higher kind forwards to v6_2.e.
 */
package app.firetv.remote

import android.os.Handler
import com.adjust.sdk.ActivityHandler
import com.inmobi.media.l2_2
import com.inmobi.media.r2_2
import com.inmobi.media.v6_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

internal class RemoteCallTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {
    /**
     * Takes kind before third and reorders the arguments into the primary constructor.
     */
    constructor(first: String?, second: String?, kind: Int, third: Any?) : this(
        first,
        second,
        third,
        kind
    )

    override fun run() {
        when (kind) {
            0 -> {
                val ip = first as String
                val pin = second as String
                val url = "https://$ip:8080/v1/FireTV/pin/verify"
                val headers = hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "x-api-key" to RemoteController.apiKey
                )
                val json = JSONObject()
                // If put fails, the error is printed and the request still goes out with an empty
                // JSON object.
                try {
                    json.put("pin", pin)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val body = json.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
                // third must be a String here; it is passed to SendPinCallback together with the
                // ip.
                HttpRequester.Companion.getInstance().sendRequest(
                    false, url, headers, body,
                    SendPinCallback(ip, third as String)
                )
            }

            1 -> (third as ActivityHandler).addGlobalCallbackParameter(
                first as String?,
                second as String?
            )

            // The else branch covers kind 3 and any larger value.
            2 -> r2_2.a(first as l2_2?, second as r2_2?, third as Handler?)
            else -> v6_2.e(third as v6_2?, first as String?, second as String?)
        }
    }
}
