/*
 * A runnable that carries four untyped values and a job number, and on run casts the values as
 * that job needs. Job 0 posts a media-scan request with a JSON body to the device and reports
 * through CommandResponseCallback. Job 1 passes its values to Se.b, and job 2 retries loading an
 * ad into a frame layout. Job 3 writes a session's user id, key-value data and list data through a
 * MetadataController's store. The two secondary constructors fix the job number at 2 and 3 and put
 * their arguments in the slots those jobs read.
 */
package app.firetv.remote

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import ads.AdLoader
import app.task.TaskCallback
import com.common.impl.amazon.https.TokenCache
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.h_2
import com.inmobi.media.z5_2
import common.FileUtils
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import metadata.MetadataController
import metadata.MetadataStore
import metadata.UserMetadataJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MultiTaskRunnable(
    val mainData: Any?,
    val isOpenPermission: Any,
    val isNotificationPermission: Any,
    val isReviewShowed: Any?,
    val param: Int
) : Runnable {

    /**
     * Slot order for job 2: the string goes to mainData, the activity to isOpenPermission, the
     * container to isNotificationPermission, and the callback to isReviewShowed.
     */
    constructor(
        isOpenPermission: Activity,
        isNotificationPermission: FrameLayout,
        mainData: String?,
        isReviewShowed: TaskCallback?
    ) : this(mainData, isOpenPermission, isNotificationPermission, isReviewShowed, 2)

    /**
     * Slot order for job 3 swaps the first two values: the session id string is stored in mainData
     * and the controller in isOpenPermission.
     */
    constructor(
        mainData: MetadataController,
        isOpenPermission: String,
        isNotificationPermission: Map<*, *>,
        isReviewShowed: List<*>
    ) : this(
        isOpenPermission, mainData, isNotificationPermission, isReviewShowed, 3
    )

    override fun run() {
        val chain_slice = mainData
        val chain_1 = isOpenPermission
        val chain_2 = isNotificationPermission
        val param = isReviewShowed
        when (this.param) {
            0 -> {
                var url = "https://"
                // Job 0 reads mainData as the device address, isOpenPermission as the JSON body,
                // and isNotificationPermission as the key for the cached token. The body text is
                // also passed to CommandResponseCallback as the command label used in its error
                // log.
                url += chain_slice as String
                url += ":8080/v1/media?action=scan"

                HttpRequester.instance.sendRequest(
                    false, url,
                    hashMapOf(
                        Pair("Content-Type", "application/json"),
                        Pair("x-client-token", TokenCache.getToken(chain_2 as String)),
                        Pair("x-api-key", RemoteController.apiKey)
                    ),
                    (chain_1 as String).toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    ),
                    CommandResponseCallback(
                        chain_slice,
                        chain_1,
                        param as ((Boolean) -> Unit)?
                    )
                )
                return
            }
            1 -> {
                Se.b(
                    chain_slice as h_2, chain_1 as AdConfig,
                    chain_2 as Te, param as z5_2
                )
                return
            }
            2 -> {
                AdLoader.loadAd(
                    chain_1 as Activity, chain_2 as FrameLayout,
                    AdLoader.LoadTrigger.FAILED_RETRY_TRIGGER,
                    chain_slice as String?, param as TaskCallback?,
                    null, null
                )
                return
            }
            else -> {
                val metadata = chain_1 as MetadataController
                val reference = metadata.userId.reference
                val sessionId = chain_slice as String
                val store = metadata.metaStore
                // The user-data file is written only when the controller holds a user id. The map
                // and list are handled regardless of that, and each is written only when it is
                // non-empty.
                if (reference != null) {
                    val userId = metadata.userId.reference
                    val splitName = store.fileStore.getSessionFile(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val jSONObject = UserMetadataJson()
                        jSONObject.put("userId", userId)
                        val userMeta = jSONObject.toString()
                        writer = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(splitName),
                                MetadataStore.CHARSET
                            )
                        )
                        writer.write(userMeta)
                        writer.flush()
                    } catch (exception: Exception) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Error serializing user metadata.",
                            exception
                        )
                    } finally {
                        // The writer is closed in finally whether or not serialization or writing
                        // failed. If the stream was never opened, null is passed here.
                        FileUtils.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }
                val mapData = chain_2 as Map<*, *>
                if (mapData.isNotEmpty()) {
                    store.writeMapData(mapData, sessionId, false)
                }
                val listData = param as List<*>
                if (listData.isNotEmpty()) {
                    store.writeListData(sessionId, listData)
                }
                return
            }
        }
    }
}
