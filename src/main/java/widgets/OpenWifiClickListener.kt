package widgets

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The connect page's "go to Wi-Fi settings" button (kind 3): opens the system Wi-Fi settings.
 */
class OpenWifiClickListener(private val activity: FragmentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
