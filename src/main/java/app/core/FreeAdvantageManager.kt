/*
 * Keeps two things in the "AppConfig" preferences: a time-limited free-access grant and the last
 * seen app version code. getFreeAdvantageRemaining works the grant out from three stored keys on
 * each call. checkAppVersion compares the stored version code with the installed one, sets the
 * in-memory flags, and then stores the installed code. isFirstInstall and isVersionChanged only
 * report those flags, so they stay false until checkAppVersion has run in this process.
 */
package app.core

import android.content.pm.PackageManager
import com.dalvevan.samsung.remote.ui.SplashActivity
import device.SharedPrefsWrapper

object FreeAdvantageManager {

    val prefs: SharedPrefsWrapper by lazy { SharedPrefsWrapper("AppConfig") }
    var firstInstall: Boolean = false
    var versionUpgraded: Boolean = false
    var versionChanged: Boolean = false

    /*==================================================================================================================================================================================================
     函数功能：获取免费体验剩余时间
     用法说明：免费权益剩余时间，毫秒，>0说明还有免费时间
     ==================================================================================================================================================================================================*/
    fun getFreeAdvantageRemaining(): Long {
        val freeValid = prefs.prefs.getBoolean("FREE_ADVANTAGE_VALID", false)
        // A missing start time reads as -1 and so passes the start check. With an end time of now
        // + 60000 the result is 60000, and once the end time has passed the result turns negative.
        if (freeValid && prefs.prefs.getLong("FREE_ADVANTAGE_FUNCTION_START_TIME", -1) <= System.currentTimeMillis()) {
            val time = prefs.prefs.getLong("FREE_ADVANTAGE_FUNCTION_TIME", -1)
            if (time >= 0) {
                return time - System.currentTimeMillis()
            }
        }
        return -1
    }

    fun isFirstInstall(): Boolean {
        return firstInstall
    }

    fun isVersionChanged(): Boolean {
        return versionChanged
    }

    fun checkAppVersion(context: SplashActivity) {
        val sharedPreferences = prefs
        val lastVersion = sharedPreferences.prefs.getInt("last_version_is", 0)
        // If the package lookup fails, -1 is used as the installed version.
        val versionCode: Int = try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 16384)
            pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
        // A stored 0 means no version was ever saved. The same or a lower version clears both
        // flags.
        if (lastVersion == 0) {
            firstInstall = true
        } else if (versionCode > lastVersion) {
            versionUpgraded = true
        } else {
            firstInstall = false
            versionUpgraded = false
        }
        if (versionUpgraded || firstInstall) {
            versionChanged = true
        }
        // 更新版本号
        sharedPreferences.putInt(versionCode, "last_version_is")
    }
}
