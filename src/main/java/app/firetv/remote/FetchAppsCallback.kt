/*
 * Turns the reply to an app-list request into ChannelInfo entries. A network error other than a
 * timeout marks the device DISCONNECTED. So does a 403 reply whose body contains "unauthorized" in
 * any case. A timeout is only logged. Every entry gets the same id, built from the token.
 */
package app.firetv.remote

import android.util.Log
import device3.ChannelInfo
import device3.ConnectionStatus
import device3.DeviceEvent.DeviceEventType
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * Handles the app-list reply. On success it refills the shared channel list held in
 * RemoteController.pendingRequests.
 */
class FetchAppsCallback(
    val ip: String,
    val token: String
) : (Response?, IOException?) -> Unit {
    override fun invoke(response: Response?, exception: IOException?) {
        if (response == null) {
            // A timeout is treated as transient: it leaves the status unchanged.
            if (exception !is SocketTimeoutException) {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null
                )
            }
            Log.e("HttpsRemoteController", "fetch apps failed!", exception)
            return
        }
        if (response.isSuccessful && response.body != null) {
            // string() consumes the body, so it is read once here and after that the response is
            // only closed.
            val body = response.body?.string()
            if (!body.isNullOrEmpty()) {
                try {
                    val jsonArray = JSONArray(body)
                    val length = jsonArray.length()
                    val channels = RemoteController.pendingRequests
                    try {
                        // Only replace the cached list when the device returned something
                        if (length > 0) {
                            // An empty array keeps the old entries. A non-empty one replaces them:
                            // for example, 3 items clear the list and then add 3.
                            channels.clear()
                        }
                        val len = jsonArray.length()
                        for (i in 0 until len) {
                            val item = jsonArray.getJSONObject(i)
                            // Every entry shares this id; missing fields become empty strings
                            // through optString.
                            val id = "Amazon_http_$token"
                            val appId = item.optString("appId")
                            val name = item.optString("name")
                            val iconUrl = item.optString("iconArtSmallUri")
                            val channelInfo = ChannelInfo(id, appId, name, iconUrl)
                            channels.add(channelInfo)
                        }
                    } catch (e3: Exception) {
                        // A bad entry ends the loop, and entries added before it stay in the list.
                        e3.printStackTrace()
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            response.close()
            return
        }
        // Reached for non-2xx replies, or for a 2xx reply with a null body, which is simply
        // closed.
        if ((response.code == HttpURLConnection.HTTP_FORBIDDEN)
            && response.body != null) {
            val bodyString = response.body?.string()
            // The match ignores case, so "Unauthorized" counts too.
            if ((bodyString != null) && bodyString.contains("unauthorized", true)) {
                RemoteController.postEvent(
                    ip,
                    DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED, null
                )
            }
        }
        response.close()
    }
}
