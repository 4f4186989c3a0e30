/*
 * Fetches the Play install referrer and spreads it: the result is cached in memory, handed to an
 * optional callback, logged to two analytics sinks and, when non-empty, fed to the campaign
 * tracking receiver. uploadInstallReferrer starts a new thread running DispatchRunnable with kind
 * 0, which calls uploadReferrerWork. That method checks a shared-preferences flag, connects the
 * referrer client, and does the rest inside the connection listener. The flag is set only after a
 * non-empty referrer, so failed connections and empty results are retried on the next call.
 */
package remote.market.google

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.analytics.CampaignTrackingReceiver
import device.MainThreadExecutor
import device.SharedPrefsWrapper
import remote.market.analytics.AnalyticsManager
import tracking.EventTracker

object InstallReferrerUploader {
    private const val TAG = "InstallReferrerUploader"
    private const val SP_NAME = "REFERRAL"
    private const val SP_REFERRAL_SENT = "SP_REFERRAL_SENT"

    fun uploadInstallReferrer(context: Context) {
        Thread(DispatchRunnable(context, 0)).start()
    }

    /**
     * Set this before calling uploadInstallReferrer to be told the referrer; it is invoked inside
     * the client's setup callback, before the analytics logging.
     */
    private var referrerUpdateCallback: ((String) -> Unit)? = null
    private var referrerUpdated: Boolean = false
    /**
     * Stays empty until a successful connection stores the referrer; check referrerUpdated to tell
     * an empty referrer apart from a lookup that has not finished.
     */
    val referrer: String
        get() {
            return referrerString
        }

    fun referrerUpdated(): Boolean = referrerUpdated

    fun setReferrerUpdateCallback(referrerUpdateCallback: ((String) -> Unit)?) {
        this.referrerUpdateCallback = referrerUpdateCallback
    }

    fun uploadReferrerWork(context: Context) {
        val spUtils = SharedPrefsWrapper(context, SP_NAME)
        // 已发送过则跳过
        if (spUtils.prefs.getBoolean(SP_REFERRAL_SENT, false)) {
            return
        }
        val referrerClient = InstallReferrerClient.newBuilder(context).build()

        referrerClient.startConnection(object : InstallReferrerStateListener {
            @SuppressLint("MissingPermission")
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        val response: ReferrerDetails = try {
                            referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            Log.e(TAG, "getInstallReferrer failed!!", null)
                            e.printStackTrace()
                            referrerClient.endConnection()
                            return
                        }
                        // Set even when the referrer is empty, so referrerUpdated reports a
                        // finished lookup, not a non-empty result.
                        referrerUpdated = true
                        referrerString = response.installReferrer
                        referrerUpdateCallback?.invoke(referrerString)
                        Log.i(TAG, "referrerUrl=$referrerString")
                        AnalyticsManager.logEvent(
                            "googleplay_referrer_info",
                            bundleOf(
                                Pair(
                                    "source",
                                    referrerString
                                )
                            )
                        )
                        EventTracker.instance.logEvent(
                            bundleOf(
                                Pair(
                                    "source",
                                    referrerString
                                )
                            ), "googleplay_referrer_info"
                        )

                        // An empty result leaves the sent flag unset so a later run asks again;
                        // the flag is written here before the posted broadcast has actually run.
                        if (referrerString.isNotEmpty()) {
                            // 发一次广播
                            MainThreadExecutor.post(Runnable { broadcastReferrer(context) })
                            spUtils.putBoolean(SP_REFERRAL_SENT, true)  // 已发送
                        }
                        referrerClient.endConnection()
                    }
                    else -> {
                        // connect failed
                        Log.e(TAG, "startConnection returns failed code=$responseCode", null)
                        referrerClient.endConnection()
                    }
                }

            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })

    }

    /**
     * Calls the receiver's onReceive directly with the application context instead of sending a
     * system broadcast, so only this receiver sees the intent.
     */
    private fun broadcastReferrer(context: Context) {
        val receiver = CampaignTrackingReceiver()
        val intent: Intent = Intent("com.android.vending.INSTALL_REFERRER")
        intent.putExtra("referrer", referrerString)
        receiver.onReceive(context.applicationContext, intent)
    }

    private var referrerString = ""
}
