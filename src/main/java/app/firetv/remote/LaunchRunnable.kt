/*
 * Runs one of three deferred jobs picked by the last constructor argument, casting the three
 * untyped values to what that job needs. Job 0 sends a request to the device's base endpoint on
 * port 8080 with the cached client token and reports to a boolean listener through
 * PlayOrVolumeCallback. Job 1 launches an app on the device by id through LaunchAppCallback. Any
 * other value asks the Adjust ActivityHandler to verify a Play Store purchase.
 */
package app.firetv.remote

import com.common.impl.amazon.https.TokenCache
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustPlayStorePurchase
import com.adjust.sdk.OnPurchaseVerificationFinishedListener

class LaunchRunnable(
    val mainData: Any,
    val isOpenPermission: Any, val isNotificationPermission: Any, private val isReviewShowed: Int
) :
    Runnable {
    override fun run() {
        when (isReviewShowed) {
            0 -> {
                val address = mainData as String
                // The token is looked up by the second argument when run executes. A delayed run
                // therefore uses whatever TokenCache holds at that moment.
                val tokenManager = TokenCache.getToken(isOpenPermission as String)

                HttpRequester.instance.sendRequest(
                    true,
                    "https://"+(address )+":8080/v1/FireTV",
                    mapOf(
                        "Content-Type" to "application/json; charset=utf-8",
                        "x-client-token" to tokenManager,
                        "x-api-key" to RemoteController.apiKey
                    ),
                    null,
                    PlayOrVolumeCallback(isNotificationPermission as (Boolean) -> Unit, 1)
                )
                return
            }
            1 -> {
                val address = mainData as String
                val token = TokenCache.getToken(isOpenPermission as String)
                val requestUrl = StringBuilder()
                    .append("https://").append(address)
                    .append(":8080/v1/FireTV/app/")
                    .append(isNotificationPermission as String)
                    .toString()
                // Unlike job 0, this passes false as the first sendRequest argument and uses a
                // plain JSON content type. The app id is appended directly to the URL path.
                HttpRequester.instance.sendRequest(
                    false,
                    requestUrl,
                    hashMapOf(
                        "Content-Type" to "application/json",
                        "x-client-token" to token,
                        "x-api-key" to RemoteController.apiKey
                    ),
                    null,
                    LaunchAppCallback(address)
                )
                return
            }
            else -> {
                (mainData as ActivityHandler).verifyPlayStorePurchase(
                    isOpenPermission as AdjustPlayStorePurchase,
                    isNotificationPermission as OnPurchaseVerificationFinishedListener
                )
                return
            }
        }
    }
}
