/*
 * Runs one of two device jobs chosen by mainData, with isReviewShowed as the device address. Job 0
 * asks the device to display a pairing PIN by posting a JSON body with a friendly name. It sends
 * only the API key header with no client token, and reports through PinResponseCallback. Any other
 * value resumes playback on the session registered for that address.
 */
package app.firetv.remote

import app.connect.PlaybackManager
import app.connect.ResumeListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class PinRequestRunnable(
    private val isReviewShowed: String,
    private val mainData: Int
) : Runnable {

    override fun run() {
        when (mainData) {
            0 -> {
                val address = isReviewShowed
                val url = "https://"+(address)+":8080/v1/FireTV/pin/display"
                val headers = hashMapOf(
                    "Content-Type" to "application/json; charset=utf-8",
                    "x-api-key" to RemoteController.apiKey
                )

                val postJson = JSONObject().apply {
                    // A JSONException from put is only printed, so the request is still sent, in
                    // that case with an empty JSON object.
                    try {
                        put("friendlyName", "Sample Remote's Fire TV")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val emptyJson = "application/json; charset=utf-8".toMediaType()
                val postData = postJson.toString()
                val requestBody = postData.toRequestBody(emptyJson)
                HttpRequester.instance.sendRequest(
                    false,
                    url,
                    headers,
                    requestBody,
                    PinResponseCallback(0, address)
                )

                return
            }
            else -> {
                val address = isReviewShowed
                val session =
                    PlaybackManager.sessionsById[address]
                // Nothing happens when no session, launch holder or media control exists for the
                // address.
                session?.launchHolder?.mediaControl?.play(ResumeListener(address))
                return
            }
        }
    }
}
