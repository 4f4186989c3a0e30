/*
 * Device helpers for the app. The country lookup tries the SIM, then the network, then the first
 * configured locale, stopping at the first success. The tablet check combines the configured
 * screen-size class with a diagonal computed from the display metrics.
 */
package remote.common.utils

import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import com.dalvevan.samsung.remote.SamsungApplication
import device.TimeZoneCountryMapProvider
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceUtils {
    const val DEFAULT_VALUE = 0
    private val timeZoneMap = lazy(TimeZoneCountryMapProvider())

    /**
     * Country code from the SIM, else from the network (not on CDMA), else from the locale.
     */
    fun getCountryCode(application: SamsungApplication): String {
        // Stays empty only if both telephony checks fail and reading the locale also throws.
        var countryCode = ""

        try {
            val tm: TelephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The length check rejects empty or malformed values, so an absent SIM falls through
            // to the network step.
            if (tm.simCountryIso.length == 2) {
                countryCode = tm.simCountryIso
                return countryCode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val tm: TelephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // CDMA phones skip the network step and fall through to the locale.
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                if (tm.networkCountryIso.length == 2) {
                    countryCode = tm.networkCountryIso
                    return countryCode
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Uses the first locale in the configuration; its country may itself be empty.
            countryCode = application.resources.configuration.locales.get(0).country
            return countryCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return countryCode
    }

    /**
     * Is device a tablet: a large screen layout or a diagonal of at least 7 inches
     */
    fun isTablet(context: Context): Boolean {
        // Masking keeps only the size bits, so both large and xlarge layouts pass.
        val isTablet = (context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val dm = DisplayMetrics()
        display.getMetrics(dm)

        // Each side is converted to inches, squared and summed. For example, 1080 px at 400 dpi is
        // 2.7 in, and 2340 px at 400 dpi is 5.85 in; the square root of 7.29 + 34.22 is about
        // 6.44, so this alone does not make the device a tablet.
        val x = (dm.widthPixels.toDouble() / dm.xdpi).pow(2.0)
        val y = (dm.heightPixels.toDouble() / dm.ydpi).pow(2.0)

        val screenInches = sqrt(x + y)

        return isTablet || screenInches >= 7.0
    }
}
