/*
 * Runnable that runs one of seven branches selected by kind, casting arg1 and arg2 to the types
 * that branch needs. Kind 0 sends the play command to the device over HTTPS on port 8080 with the
 * cached token and the api key, and PlayOrVolumeCallback handles the reply. Kind 1 dispatches an
 * event. Kinds 2 to 5 and the fallback pass their two arguments on to library calls.
 */
package app.firetv.remote

import android.content.Context
import app.events.Event
import app.events.EventDispatcher
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.common.impl.amazon.https.TokenCache
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1_2
import com.inmobi.media.S0_2
import com.inmobi.media.V8
import com.inmobi.media.we
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

class RemoteCommandTask(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {
    /**
     * Kind 6 matches no listed branch, so run() reaches else with accountId as arg1 and listener
     * as arg2.
     */
    constructor(listener: SdkInitializationListener, accountId: String) : this(
        kind = 6,
        arg1 = accountId,
        arg2 = listener
    )

    override fun run() {
        when (kind) {
            0 -> {
                // This standalone cast smart-casts arg1 to String for the URL and callback below;
                // a non-String throws here.
                arg1 as String
                val header = hashMapOf(
                    Pair("Content-Type", "application/json"),
                    Pair("x-client-token", TokenCache.getToken(arg2 as String)),
                    Pair("x-api-key", RemoteController.apiKey)
                )
                val url = "https://$arg1:8080/v1/media?action=play"
                HttpRequester.instance.sendRequest(
                    false, url, header, null, PlayOrVolumeCallback(arg1, 0)
                )
            }
            1 -> {
                (arg1 as EventDispatcher).dispatch(arg2 as Event)
            }
            2 -> {
                (arg1 as ActivityHandler).trackPlayStoreSubscription(arg2 as AdjustPlayStoreSubscription)
            }
            3 -> {
                S0_2.a(arg1 as Context, arg2 as S0_2)
            }
            4 -> {
                V8.C(arg1 as V8, arg2 as AdMetaInfo)
            }
            5 -> {
                we.a(arg1 as we, arg2 as D1_2)
            }
            else -> {
                InMobiSdk.c(arg2 as SdkInitializationListener, arg1 as String)
            }
        }
    }
}
