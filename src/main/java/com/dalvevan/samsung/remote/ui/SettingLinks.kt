package com.dalvevan.samsung.remote.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import helper.AppTaskHelper
import util.MarketLauncher

/** The setting page's paywall: a dialog that hands over to VipActivity (source "setting") and closes. */
fun paywall(activity: FragmentActivity): DialogFragment = PaywallDialog()

class PaywallDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VipActivity.launch(activity, "setting", null)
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
