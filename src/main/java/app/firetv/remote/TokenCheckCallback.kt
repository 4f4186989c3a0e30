/*
 * Reacts to a token check result for a device, given as a success flag and an HTTP code. Success
 * schedules a LaunchRunnable 300 ms later on the work handler and marks the device CONNECTED. A
 * 403, or reaching the retry limit, hands the device to handleTokenInvalid. Other failures
 * reschedule the check on the retry handler after 200 ms.
 */
package app.firetv.remote

import device3.ConnectionStatus
import device3.DeviceEvent

class TokenCheckCallback(
    private val mainData: String,
    private val isNotificationPermission: String
) :
    (Boolean, Int) -> Unit {


    override fun invoke(
        status: Boolean,
        handInt: Int
    ) {
        val isSuccess = status
        val iteInt = handInt
        val splitName = isNotificationPermission
        val param = mainData

        when {
            isSuccess -> {
                // LaunchRunnable job 0 gets the device string as its address and mainData as its
                // token key. The volume-capability callback built here becomes its boolean
                // listener.
                val volumeCallback = PopUpDispatchCallback(splitName, 0)
                RemoteController.workHandler.postDelayed(
                    LaunchRunnable(
                        splitName,
                        param,
                        volumeCallback,
                        0
                    ), 300L
                )

                RemoteController.postEvent(
                    splitName,
                    DeviceEvent.DeviceEventType.DEVICE_STATUS,
                    ConnectionStatus.CONNECTED,
                    null
                )

                // retryCount is reset on every outcome that ends the checks, so the next check
                // starts counting from zero.
                RemoteController.retryCount = 0
            }
            iteInt == 403 -> {
                RemoteController.handleTokenInvalid(splitName)
                RemoteController.retryCount = 0
            }
            // retry the token check until ten attempts have been made
            else -> if (RemoteController.retryCount < 10) {
                RemoteController.retryHandler.postDelayed(
                    DelayedRunnable(
                        0,
                        param,
                        splitName
                    ), 200L
                )
            } else {
                RemoteController.handleTokenInvalid(splitName)
                RemoteController.retryCount = 0
            }
        }
    }
}
