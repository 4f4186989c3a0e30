/*
 * Handles the outcome of an HTTP command request by reporting true or false to an optional
 * listener. It also posts a DISCONNECTED status event for the device when the failure suggests the
 * link is gone. A missing response means the call threw, and a timeout alone is not treated as a
 * disconnect. A non-successful 403 whose body mentions "unauthorized" also posts DISCONNECTED.
 */
package app.firetv.remote

import android.util.Log
import device3.ConnectionStatus
import device3.DeviceEvent
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Response

class CommandResponseCallback(
    val mainData: String,
    private val isNotificationPermission: String,
    val isReviewShowed: ((Boolean) -> Unit)?
) : (Response?, IOException?) -> Unit {

    override fun invoke(status: Response?, error: IOException?) {
        val isCheckBox = status
        val isSetCheckBoxStatus = error
        val splitName = mainData
        val command = isNotificationPermission
        val isOpenPermission = isReviewShowed

        if (isCheckBox == null) {
            // Any failure other than a timeout counts as a lost connection, including a null
            // error, because null is not a SocketTimeoutException.
            val isNotificationPermission = isSetCheckBoxStatus !is SocketTimeoutException
            if (isNotificationPermission) RemoteController.postEvent(
                splitName,
                DeviceEvent.DeviceEventType.DEVICE_STATUS,
                ConnectionStatus.DISCONNECTED,
                null
            )
            val isReviewShowed = "cmd= $command failed! "
            Log.e("HttpsRemoteController", isReviewShowed, isSetCheckBoxStatus)
            isOpenPermission?.invoke(false)
            return
        }
        val code = isCheckBox.code
        if (isCheckBox.isSuccessful) {
            isCheckBox.close()
            isOpenPermission?.invoke(true)
            return
        }

        // Only a 403 has its body read. The response is closed below on every non-successful path,
        // so the listener receives false there.
        if (code == 403) {
            isCheckBox.body?.string()?.let {
                if (it.contains("unauthorized", true)) {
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
        isOpenPermission?.invoke(false)
    }
}
