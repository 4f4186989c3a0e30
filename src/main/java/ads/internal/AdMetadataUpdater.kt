/*
 * Turns metadata changes into events: for each key and value in the inherited member b, it builds
 * an "onAdMetadataChanged" event carrying the incoming Bundle.
 */
package ads.internal

import ads_mobile_sdk.b03
import ads_mobile_sdk.bf0
import ads_mobile_sdk.c2_2
import android.os.Bundle
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdMetadataUpdater(scope: CoroutineScope, metadata: Map<String, Any?>) :
    bf0(scope, metadata), AdMetadataSink {

    // Launches an "onAdMetadataChanged" event for every stored metadata entry.
    override suspend fun sendMetadataChanges(metadata: Bundle) {
        for ((key, value) in b) {
            val event = c2_2("onAdMetadataChanged", key, value, null, metadata)
            // Each event runs in its own coroutine and is not awaited, so this method can return
            // before any event finishes.
            a.launch(EmptyCoroutineContext, block = b03(event, null))
        }
    }
}
