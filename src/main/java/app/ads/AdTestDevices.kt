/*
 * Starts the Google Mobile Ads SDK off the main thread and holds a table of test device ids.
 * initMobileAds returns at once, and initialization runs in a coroutine on the IO dispatcher. The
 * coroutine uses a new scope that is not tied to any lifecycle.
 */
package app.ads

import android.annotation.SuppressLint
import com.dalvevan.samsung.remote.SamsungApplication
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdTestDevices {
    // Ad test device ids, keyed by device model
    private val testDevices = mapOf(
        "pixel 4" to "478424A02ABC4CCECC7E875A7FEEDDCA",
        "moto x pro" to "02E16E371F140F5D0A8F132A51D74E4E",
        "pixel 6 pro" to "4FFF89642C07C9A52A2E835E3278A05D",
        "moto g power" to "2D1182146768379C827C197F61936396",
        "moto g pure" to "1C82E37AA945E2E8CE6DC7F12BA61D16",
        "samsung sm-g930v" to "1F97CEAD2D127205CDA0E9A85745D8EC",
        "xiaomi 9" to "0F7660E20C7DBA1020EC7103B35CA7AF",
        "samsung sm-s908u s22 ultra" to "3EEF41DD40B7C55E8D4969F199579C90",
        "huawei STK-L22 y9p" to "11711055EFF9D52D3E4631883ADAAC33",
        "nexus 5" to "3FB9D123F3DDD63F5FF3CE4B113CABA9",
        "samsung sm-g532g" to "62A14D67B27BDFBEBE047D5E308F073A",
        "nexus 5x" to "1085B31E44AB689D56B5473980520293",
        "huawei mate 20 pro" to "2B152151D23E482364EC3F1C4FCEAEC6",
        "samsung a3" to "D4FCB0EC2B2F0552F380C8D89A5CF305",
        "samsung a51" to "766C940F089E6CEF2ABDCD1AA3BF52A1",
        "huawei y9" to "9031906967BC4AF403D6C4692B90C126",
        "pixel 3 xl" to "0E7FD26B8399EF9AD96AE8CA7DBCAD28",
        "pixel 4 xl" to "3EA5A32D2C78082512DBBA0A97400903",
        "red mi 9 pro" to "6EE9214992C2D170B25C4CE55F013A6D",
        "pixel 7" to "A0D185155AF5A8CEB068CC9CB97A71DF",
        "huawei LYA-L29" to "6B94D421B4B03D15C2606BAC7672F5F0",
        "samsung sm-a256E" to "B1C7C5834B7C321A3F49345BBB5A48AC",
        "onePlus de2118" to "B2D98CEC2CCD22788A195795624C94EA",
        "moto g 5g" to "FBD469C44FB816DC3FDFAA643E7C5969",
        "pixel 4xl" to "12566B83F771276CE29B7F7E1F7A5B2D",
        "pixel 9" to "411793220FA03C0A519AB6CBC34084C7",
        "samsung sm-s928u1" to "FABDD4AFAA1F0D63EF91A88F7DD4573B"
    )

    @SuppressLint("DefaultLocale")
    fun initMobileAds(samsungApplication: SamsungApplication) {
        try {
            // Callers must not assume the SDK is ready when this returns, because initialize runs
            // later on an IO worker thread. Each call launches another coroutine on a fresh scope.
            CoroutineScope(Dispatchers.IO).launch {
                MobileAds.initialize(samsungApplication)
            }
        } catch (e: Exception) {
            return
        }
    }
}
