package app.util

import android.Manifest
import android.content.Context
import android.os.Build
import adsdk.AdError2
import app.core.AnalyticsLogger
import collections.SingletonCollections
import com.dalvevan.samsung.remote.ui.SplashActivity
import com.dalvevan.samsung.remote.ui.WebBrowseActivity
import config.PrefsConfig
import datastore.SharedPrefsStore
import datastore.StoreKeys
import json.Value
import kotlin.jvm.internal.Ref
import prefs.MigrateFunction
import prefs.MigrationKeys
import prefs.ShouldRunMigration

/**
 * One callback class shared by several call sites.
 *
 *  - [target]: the object the callback works on.
 *  - [branch]: which of the callback bodies to run.
 */
class DispatchAction(val target: Any?, val branch: Int) : (Any?) -> Any? {
    /**
     * Any branch other than 0, 1 or 2 casts target to PrefsConfig. A target or p1 of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (branch) {
            0 -> (target as Ref.ObjectRef<Value>).invokeApplierFn(p1 as Value)
            1 -> (target as SplashActivity).adNotLoadedOrDismissed(p1)
            2 -> (target as WebBrowseActivity).onWebRtcPermissionResult(p1 as Boolean)
            else -> return (target as PrefsConfig).newSharedPrefsStore(p1 as Context)
        }
        // Only the PrefsConfig branch returns a value; the others return Unit.
        return Unit
    }

    /** Stores [v] in the captured reference. */
    private fun Ref.ObjectRef<Value>.invokeApplierFn(v: Value) {
        element = v
    }

    /** Logs an ad error if one was passed, clears the ad flag and moves on. */
    private fun SplashActivity.adNotLoadedOrDismissed(p1: Any?) {
        // A Boolean means no error; other values that are not an AdError2 are ignored.
        if (p1 !is Boolean) {
            if (p1 is AdError2) {
                AnalyticsLogger.logAppOpenImpressionError(p1.code)
            }
        }
        // The ad flag is cleared before navigation, whichever path follows.
        adShown.set(false)
        if (!gdprShown.get()) jumpIfReady(false) else jumpToNextPage("ad dismiss & gdpr showed")
    }

    /** When [p1] is true, requests the notification permission on API 33 and later; otherwise calls `playPendingMedia`. */
    private fun WebBrowseActivity.onWebRtcPermissionResult(p1: Boolean) {
        if (p1) {
            // POST_NOTIFICATIONS exists only from API 33; on older devices a true result does
            // nothing.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        } else playPendingMedia()
    }

    /** Builds the one-element migration list for the configured shared preferences name. */
    private fun PrefsConfig.newSharedPrefsStore(p1: Context): Any? {
        val keysToMigrate = MigrationKeys.all
        val shouldRunMigration = ShouldRunMigration(keysToMigrate, null)
        val migrate = MigrateFunction(3, null)
        // The list always holds exactly one store.
        return SingletonCollections.listOf(
            SharedPrefsStore(p1, name, StoreKeys.all, shouldRunMigration, migrate)
        )
    }
}
