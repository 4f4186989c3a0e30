/*
 * Runs one of several unrelated jobs, picked by kind, with first, second and third holding untyped
 * arguments that each branch casts to what it needs. Kind 0 sends a backspace command to a TV over
 * HTTPS and reports through a ResultCallback. Kind 1 builds an SSDP device description, stores it
 * by uuid and announces only devices not seen before. Kinds 2 and 3 forward to vungle calls, and
 * every other kind forwards to D8.a.
 */
package app.firetv.remote

import android.view.ViewGroup
import app.callbacks.ResultCallback
import app.ssdp.DeviceAddTask
import ssdp.DeviceDescription
import ssdp.SsdpClient
import com.common.impl.amazon.https.TokenCache
import com.connectsdk.core.Util
import com.inmobi.media.D8
import com.inmobi.media.J8
import com.vungle.ads.internal.load.`c_2$b`
import com.vungle.ads.internal.protos.`Sdk$SDKError`
import java.net.URL

internal class ActionTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Runnable {
    /**
     * Builds a kind-2 task but stores the message as first and the error code as second, the order
     * the kind-2 branch reads them back in.
     */
    constructor(
        first: `Sdk$SDKError`.b_2?,
        second: String?,
        third: com.vungle.ads.internal.util.j_2?
    ) : this(second, first, third, 2)

    override fun run() {
        when (kind) {
            0 -> {
                val ip = first as String
                val clientId = second as String
                // The token is looked up by clientId, not by the TV address.
                val token = TokenCache.getToken(clientId)

                // construct URL
                val url = "https://" + ip + ":8080/v1/FireTV?action=backspace"
                val headers = hashMapOf(
                    "Content-Type" to "application/json",
                    "x-client-token" to token,
                    "x-api-key" to RemoteController.apiKey
                )
                // third must be a ResultCallback, or this cast throws before any request is sent.
                HttpRequester.Companion.getInstance().sendRequest(
                    false, url, headers, null,
                    SendKeyCallback2(ip, third as ResultCallback)
                )
            }

            1 -> {
                val uuid = second as String
                val location = first as String
                val searchTarget = third as String
                var desc: DeviceDescription? = null
                // A failure here, such as a malformed location URL, is swallowed, and the branch
                // then returns without storing anything.
                try {
                    desc =
                        DeviceDescription(URL(location), searchTarget, uuid)
                } catch (ignored: Exception) {
                }
                if (desc == null) {
                    return
                }
                // The check comes before the put, so a repeated announcement for a known uuid
                // refreshes the stored description but posts no second DeviceAddTask.
                val containsKey: Boolean =
                    SsdpClient.deviceDescriptions.containsKey(uuid)
                SsdpClient.deviceDescriptions[uuid] = desc
                if (containsKey) {
                    return
                }
                // The lock on SsdpClient covers only the posting of the add task; the map update
                // above runs outside it.
                synchronized(SsdpClient) {
                    Util.runOnUI(
                        DeviceAddTask(
                            desc,
                            0
                        )
                    )
                }
            }

            2 -> {
                val errorCode = second as `Sdk$SDKError`.b_2?
                val message = first as String?
                com.vungle.ads.e_2.c(
                    errorCode,
                    message,
                    third as com.vungle.ads.internal.util.j_2?
                )
            }

            3 -> `c_2$b`.b(
                first as com.vungle.ads.internal.load.c_2?,
                second as com.vungle.ads.internal.downloader.d_2?,
                third as com.vungle.ads.internal.downloader.a_2.a_3?
            )

            else -> {
                // Reached for kind 4 and any other value not matched above.
                val container = second as J8?
                val parent = third as ViewGroup?
                D8.a(first as D8?, container, parent)
            }
        }
    }
}
