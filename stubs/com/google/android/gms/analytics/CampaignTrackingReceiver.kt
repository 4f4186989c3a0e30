// Stand-in for Google Analytics' CampaignTrackingReceiver (not in the served play-services-analytics): the member InstallReferrerUploader calls; it keeps the last referrer it got.
package com.google.android.gms.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CampaignTrackingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        lastReferrer = intent.getStringExtra("referrer")
    }

    companion object {
        @Volatile
        var lastReferrer: String? = null
    }
}
