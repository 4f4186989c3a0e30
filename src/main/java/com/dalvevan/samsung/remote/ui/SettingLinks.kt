package com.dalvevan.samsung.remote.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.billing.CastSettings
import helper.AppTaskHelper
import util.MarketLauncher

/**
 * The setting page's paywall: a dialog that hands over to VipActivity and closes; the source is
 * "Settings_page" in the limited version, else "setting" (as RestoreOrVipClickListener names it).
 */
fun paywall(activity: FragmentActivity): DialogFragment = PaywallDialog()

class PaywallDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No window of its own: the paywall is VipActivity.
        showsDialog = false
        VipActivity.launch(activity, if (CastSettings.isRemoteLimited) "Settings_page" else "setting", null)
        dismissAllowingStateLoss()
    }
}

/** The Play Store page where a subscriber manages the app's subscriptions. */
object BillingUtils {
    fun gotoSubPage(activity: FragmentActivity) {
        MarketLauncher.openLink(
            activity,
            "https://play.google.com/store/account/subscriptions?package=${activity.packageName}"
        )
    }
}

/** The setting page's troubleshoot row: opens the configured troubleshoot link. */
object FlashHelper {
    fun doFlow(activity: FragmentActivity, useGuide: Boolean) {
        AppTaskHelper.loadSettingKey()?.let { MarketLauncher.openLink(activity, it) }
    }
}
