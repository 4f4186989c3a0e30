package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens a link (Play Store listing, feedback form, terms, privacy) in the app that handles it.
 * The callers know it as launch, openLink, openUrl and openStoreLink.
 */
object MarketLauncher {
    @JvmStatic
    fun launch(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("MarketLauncher", "no app opens $url", e)
        }
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?) = launch(context, url)

    @JvmStatic
    fun openUrl(context: Context?, url: String?) = launch(context, url)

    @JvmStatic
    fun openStoreLink(context: Context?, url: String?) = launch(context, url)
}
