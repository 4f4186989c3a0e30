/*
 * Decides when to offer the system review prompt and a custom rating dialog. All state sits in the
 * "AppConfig" preferences: daily shown flags, per-prompt counts of days shown, a day count since
 * first open, and a remote counter. Every entry point calls updateRecordDays first. On a new day
 * it reopens the daily flags while the stage limits allow it, and after a version change it resets
 * everything once per process. The system prompt is offered on at most three days. The custom
 * dialog is offered in stage one (under 3 days) for either plan, and in stage two (3 or 4 days)
 * only for plan ONE.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.ui.VipActivity
import device.MainThreadExecutor
import device.SharedPrefsWrapper
import remote.common.ui.LifecycleManager
import remote.market.config.ConfigManager

object RateManager {

    val spUtils: SharedPrefsWrapper by lazy { SharedPrefsWrapper("AppConfig") }
    /**
     * Process-level guard that keeps the version-change reset to once per process, even while
     * isVersionChanged keeps returning true.
     */
    var resetDone = false

    // 是否可以显示系统评分
    fun canShowSystemRate(isActivity: Boolean): Boolean {

        updateRecordDays()

        // A per-day flag, cleared by updateRecordDays when the day count grows.
        val hasShowedToday = spUtils.prefs.getBoolean("system_rate_showed", false)
        var canShow = false

        if (!hasShowedToday) {
            if (isStageOneSystem()) {
                canShow = true
            }
        }

        // Only Activity callers use up the prompt; with isActivity false the method just answers.
        // Once the day counter goes from 2 to 3, isStageOneSystem turns false for good.
        if (canShow && isActivity) {
            var systemDays = spUtils.prefs.getInt("record_valid_days_system", 0)
            spUtils.putInt(++systemDays, "record_valid_days_system")
            spUtils.putBoolean("system_rate_showed", true)
        }

        "canShowSystemRate -- planAble: ${isPlanAble()}, isPlanOne: ${isPlanOne}, isPlanTwo: ${isPlanTwo}, " +
                "isStageOneSystem: ${isStageOneSystem()} daysSystem: ${spUtils.prefs.getInt("record_valid_days_system", 0)}" +
                ", canShow: $canShow, hasShowedToday: $hasShowedToday"

        return canShow
    }

    fun updateRecordDays() {
        val recordDays = spUtils.prefs.getInt("record_days", 0)
        // UTC day number since the epoch, minus the first-open day from AnalyticsLogger's
        // preferences. A missing first-open day reads as -1, which gives dayStamp + 1.
        val dayStamp = (System.currentTimeMillis() / 86400000).toInt()
        val dayCount = dayStamp - AnalyticsLogger.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1)
        spUtils.putInt(dayCount, "record_days")

        //判断是否需要重置
        if (FreeAdvantageManager.isVersionChanged() && !resetDone) {
            //判断是否是版本更新或第一次安装，版本更新或者第一次安装重置相关状态
            spUtils.putBoolean("custom_rate_showed", false)
            spUtils.putBoolean("system_rate_showed", false)
            resetRemoteCounts()
            spUtils.putInt(0, "record_valid_days_system")
            spUtils.putInt(0, "record_valid_days_custom")
            resetDone = true
        }

        // recordDays is the value read before the new count was written, so this block runs only
        // when the count has grown since the last call, e.g. from 4 to 5.
        if (recordDays < spUtils.prefs.getInt("record_days", 0)) {
            val daysCustom = spUtils.prefs.getInt("record_valid_days_custom", 0)
            // The custom flag only reopens in stage one or stage two; from 5 shown days onward it
            // stays set.
            if (daysCustom < 3 || isStageTwoCustom()) {
                spUtils.putBoolean("custom_rate_showed", false)
            }

            if (isStageOneSystem()) {
                spUtils.putBoolean("system_rate_showed", false)
            }
            resetRemoteCounts()
        }
    }

    /**
     * Only the first plan entry counts, and an empty list means neither plan.
     */
    val isPlanOne: Boolean
        get() = if (getRemoteRatePlans().isNotEmpty()) getRemoteRatePlans()[0] == "ONE" else false
    val isPlanTwo: Boolean
        get() = if (getRemoteRatePlans().isNotEmpty()) getRemoteRatePlans()[0] == "TWO" else false

    fun isStageOneSystem(): Boolean =
        (spUtils.prefs.getInt("record_valid_days_system", 0)) < 3

    /**
     * True only for counts of 3 and 4.
     */
    fun isStageTwoCustom(): Boolean =
        spUtils.prefs.getInt("record_valid_days_custom", 0) < 5 && spUtils.prefs.getInt(
            "record_valid_days_custom",
            0
        ) >= 3

    fun isPlanAble(): Boolean = isPlanOne || isPlanTwo

    /** Uses up today's system rate prompt, as canShowSystemRate(true) does, before the Play review flow. */
    fun prepare() {
        canShowSystemRate(true)
    }

    // 启动连接次数 判断
    val isRemoteCountsOk: Boolean
        get() = (spUtils.prefs.getInt("remote_counts_rate", 1) == 4).also {
            "remoteCountsOk: $it"
        }

    fun resetRemoteCounts() {
        spUtils.putInt(1, "remote_counts_rate")
    }

    fun showCustomRate(
        context: Context,
        supportFragmentManager: FragmentManager,
        isActivity: Boolean,
        stage: String
    ) {
        updateRecordDays()

        "showCustomRate -- planAble: ${isPlanAble()}, isPlanOne: ${isPlanOne}, isPlanTwo: ${isPlanTwo}, " +
                "isStageOneCustom: ${(spUtils.prefs.getInt("record_valid_days_custom", 0) < 3)}" +
                ", isStageTwoCustom: ${isStageTwoCustom()} daysCustom: ${spUtils.prefs.getInt("record_valid_days_custom", 0)}" +
                ", config: ${ConfigManager.getString("samsung_remote_rate_plan")}"

        // stage must be exactly "STAGE_ONE" or "STAGE_TWO"; any other value shows nothing.
        if (isPlanAble() && !spUtils.prefs.getBoolean("custom_rate_showed", false)) {
            if (stage == "STAGE_ONE") {
                val daysCustom = spUtils.prefs.getInt("record_valid_days_custom", 0)
                if (daysCustom < 3) {
                    if (isPlanOne || isPlanTwo) {
                        showCustomRateDialog(supportFragmentManager, isActivity)
                    }
                }
            }
            if (stage == "STAGE_TWO") {
                if (isStageTwoCustom() && isPlanOne) {
                    showCustomRateDialog(supportFragmentManager, isActivity)
                }
            }
        }
    }

    fun showCustomRateDialog(supportFragmentManager: FragmentManager, isActivity: Boolean) {
        // Non-Activity callers do nothing, and while VipActivity is in front the call returns
        // without using up the day.
        if (isActivity) {
            if (LifecycleManager.currentActivity() is VipActivity) return
            var daysCustom = spUtils.prefs.getInt("record_valid_days_custom", 0)
            // The counter and the flag are updated at once, even though the dialog itself may
            // appear a second later.
            spUtils.putInt(++daysCustom, "record_valid_days_custom")

            // Waits one second when the current activity lacks window focus; a null activity means
            // no delay.
            val delayMs = if (LifecycleManager.currentActivity()?.hasWindowFocus() == false) 1000L else 0L
            MainThreadExecutor.handler.postDelayed({
                DialogUtils.showCustomRate(
                    supportFragmentManager,
                    false
                )
            }, delayMs)
            spUtils.putBoolean("custom_rate_showed", true)
        }
    }
}
