/*
 * Sends one remote-key press to a Fire TV device over HTTPS. The key code is mapped to an action
 * name placed in the URL's query, the request carries the device's cached client token and the
 * controller's API key, and a SendKeyCallback for the same ip handles the reply.
 */
package app.firetv.remote

import com.common.impl.amazon.https.TokenCache

class KeyCommandTask constructor(val ip: String, val keyCode: Int, val deviceId: String) :
    Runnable {
    override fun run() {
        val keyName = when (keyCode) {
            3 -> "home"
            4 -> "back"
            24 -> "volume_up"
            25 -> "volume_down"
            19 -> "dpad_up"
            20 -> "dpad_down"
            21 -> "dpad_left"
            22 -> "dpad_right"
            66 -> "select"
            26 -> "sleep"
            82 -> "menu"
            164 -> "mute"
            else -> null
        }

        // Key codes not listed above map to null, and no request is sent for them.
        if (keyName != null) {
            val token = TokenCache.getToken(deviceId)
            val url = "https://$ip:8080/v1/FireTV?action=$keyName"
            val headers = hashMapOf(
                "Content-Type" to "application/json",
                "x-client-token" to token,
                "x-api-key" to RemoteController.apiKey
            )

            HttpRequester.instance.sendRequest(
                false, url, headers, null, SendKeyCallback(ip)
            )
        }
    }
}
