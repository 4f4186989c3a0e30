package app.resolver

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/**
 * Finds the system screen that starts screen mirroring: FIRST_KIND the cast settings,
 * SECOND_KIND the wireless display settings. Null when the device has no such screen.
 */
object ActivityResolver {
    const val FIRST_KIND = 0
    const val SECOND_KIND = 1

    @JvmStatic
    fun resolve(context: Context?, kind: Int): ResolveInfo? {
        context ?: return null
        val action = if (kind == FIRST_KIND) "android.settings.CAST_SETTINGS" else "android.settings.WIFI_DISPLAY_SETTINGS"
        return context.packageManager.resolveActivity(Intent(action), PackageManager.MATCH_DEFAULT_ONLY)
    }
}
