/*
 * Supplies the Cast framework's configuration: a receiver application id, plus media options
 * carrying a notification setup. No extra session providers are registered beyond Cast's own.
 */
package com.common.impl.google_cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // No settings are applied to this builder, so the Cast media notification uses the
        // builder's defaults.
        var notificationOptions = NotificationOptions.Builder()
            .build()

        var mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions) //设置cast通知
            .build()


        // The receiver id string is passed exactly as written, and it decides which receiver
        // application the Cast device launches.
        return CastOptions.Builder()
            .setReceiverApplicationId("RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers besides the Cast session.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
