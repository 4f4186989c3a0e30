/*
 * Turns the outcome of a key-send HTTP request into an integer for a ResultCallback: 0 on success,
 * -1 when a 403 body says unauthorized, and 1 for any other failure. A thrown error other than a
 * timeout posts a DISCONNECTED status for the device, and so does an unauthorized 403.
 */
package app.firetv.remote

import android.util.Log
import app.callbacks.ResultCallback
import device3.ConnectionStatus
import device3.DeviceEvent
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Response

class SendKeyCallback2(
    val mainData: String,
    val isOpenPermission: ResultCallback
) : (Response?, IOException?) -> Unit {

    override fun invoke(
        status: Response?,
        error: IOException?
    ) {
        val isCheckBox = status
        val isSetCheckBoxStatus = error
        val splitName = mainData
        val param = isOpenPermission

        if (isCheckBox == null) {
            if (isSetCheckBoxStatus !is SocketTimeoutException) {
                RemoteController.postEvent(
                    splitName,
                    DeviceEvent.DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.DISCONNECTED,
                    null
                )
            }
            Log.e("HttpsRemoteController", "sendKey failed!", isSetCheckBoxStatus)
            param.invoke(1)
            return
        }
        val code = isCheckBox.code
        if (isCheckBox.isSuccessful) {
            isCheckBox.close()
            param.invoke(0)
            return
        }

        // For example, a 403 with body "Unauthorized client" gives -1 because the check ignores
        // case. A 403 with any other body, or a 500, gives 1.
        var ret = 1
        if (code == 403) {
            isCheckBox.body?.string()?.let { responseText ->
                if (responseText.contains("unauthorized", true)) {
                    ret = -1
                    RemoteController.postEvent(
                        splitName,
                        DeviceEvent.DeviceEventType.DEVICE_STATUS,
                        ConnectionStatus.DISCONNECTED,
                        null
                    )
                }
            }
        }
        isCheckBox.close()
        param.invoke(ret)
    }
}
