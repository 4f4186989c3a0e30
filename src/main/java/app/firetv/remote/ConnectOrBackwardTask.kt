/*
 * Runnable with two jobs chosen by kind. Kind 0 reports CONNECTING and probes the device's app
 * endpoint on port 8009 over plain HTTP, and ConnectCallback handles the reply. Any other kind
 * sends a back key-down, and its ActionCallback sends the matching key-up once that request
 * succeeds.
 */
package app.firetv.remote

import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import org.json.JSONException

class ConnectOrBackwardTask(
    val ip: String,
    val token: String,
    val kind: Int
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS, ConnectionStatus.CONNECTING, null)
                val url = "http://$ip:8009/apps/FireTVRemote"
                HttpRequester.instance.sendRequest(
                    false, url, null, null, ConnectCallback(ip, token)
                )
            }
            else -> {
                // ActionCallback gets token as arg1 and ip as arg2 and maps them the same way, so
                // the key-up goes to the same target with the same values as this key-down.
                try {
                    // Key down on "back"; the callback sends the matching key up
                    RemoteController.postRequest(
                        ip = token,
                        token = ip,
                        data = "{\"speed\":1,\"keyAction\":{\"keyActionType\":\"keyDown\"},\"durationInSeconds\":10,\"direction\":\"back\"}",
                        callback = ActionCallback(
                            kind = 0,
                            arg1 = token,
                            arg2 = ip
                        )
                    )
                } catch (e: JSONException) {
                    // Only JSON errors are caught here, and they are just printed.
                    e.printStackTrace()
                }
            }
        }
    }
}
