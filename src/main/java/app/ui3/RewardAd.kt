/*
 * Moves the reward dialog through its RewardStage values. showDialog resets it to REWARD_NONE, and
 * the ad's callbacks arrive at onAdShowResult and onAdClosed. A granted reward stores the
 * free-time window in FreeAdvantageManager and switches to a success stage, whose countdown shows
 * the time left. A failed show, a close without the reward, and back while ableBack is false all
 * go to TaskRunner kind 11; other exits go through closeWithReason. The timer and all three
 * handlers are cleared in onDestroyView.
 */
package app.ui3

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.LogUtils
import app.firetv.remote.TaskRunner
import app.reward.LandingRunnable
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.DialogRewardLandingBinding
import remote.common.ui.BaseBindingDialog

/**
 * The reward dialog: the user watches a reward interstitial for free time, one hour first, then
 * 24 hours. Free time is written only when the ad reports the reward.
 */
class RewardAd : BaseBindingDialog<DialogRewardLandingBinding>() {
    /** Ordinals 1 to 6 are the stages TaskRunner kind 11 goes back from. */
    enum class RewardStage {
        REWARD_NONE, REWARD_LOADING_ONE_HOUR, REWARD_LOADING_24_HOUR, REWARD_ONE_HOUR_SUCCESS,
        REWARD_24_HOUR_SUCCESS, REWARD_ONE_HOUR_WATCH_VIDEO, REWARD_24_HOUR_WATCH_VIDEO
    }

    var currentStage: RewardStage? = RewardStage.REWARD_NONE
    var previousStage: RewardStage? = null
    var stageStartTime = 0L
    var watchPending = false
    var rewardSource: String? = null
    /**
     * When true, both back and the main button close the dialog; when false, back goes to
     * TaskRunner instead.
     */
    var ableBack = false
    /**
     * The milliseconds of free time just granted; every read of countDownTimer starts a timer of
     * this length.
     */
    var remainingMs = 0L
    var retryCount = 0
    var adRequestTime = -1L
    /** Least time the loading page shows before the ad. */
    val delayMs = 3000L
    var loadFinished = false
    val firstHandler = Handler(Looper.getMainLooper())
    val secondHandler = Handler(Looper.getMainLooper())
    private val mainHandler = Handler(Looper.getMainLooper())
    private var timer: CountDownTimer? = null

    override fun getWidth(): Int = -1
    override fun getHeight(): Int = -1

    /** A new timer over remainingMs each time; the one before it is stopped. */
    val countDownTimer: CountDownTimer
        get() = object : CountDownTimer(remainingMs, 1000) {
            // Each tick shows the whole seconds left. For example, 3,599,400 ms gives 3599 s,
            // shown as 00:59:59.
            override fun onTick(millisUntilFinished: Long) = updateCountdown((millisUntilFinished / 1000).toInt())

            override fun onFinish() {
                // After the first hour is granted the 24-hour offer follows; after that the dialog closes.
                if (currentStage == RewardStage.REWARD_ONE_HOUR_SUCCESS) {
                    activity?.runOnUiThread(RewardUpdateTask(this@RewardAd, false, false))
                } else {
                    closeWithReason("countdown_finish")
                }
            }
        }.also { timer?.cancel(); timer = it }

    fun getMainHandler(): Handler = mainHandler

    fun showDialog(manager: FragmentManager, source: String) {
        // FragmentManager would fail on a second show of an added fragment, or on a show after
        // state is saved, so both cases return early.
        if (isAdded || manager.isStateSaved) return
        rewardSource = source
        currentStage = RewardStage.REWARD_NONE
        show(manager, "RewardAd")
    }

    fun addCallback(callback: () -> Unit) {
        // This replaces the dismiss callback rather than adding one, so the latest call wins.
        dismissCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog cannot be cancelled, so outside taps do not dismiss it and back keys are left
        // to the key listener.
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(BackKeyListener(this))
        binding?.areaResponseWatchAdInline?.setOnClickListener(MiscClickListener(this, 1))
        binding?.rewardBack?.setOnClickListener { closeWithReason("click_back") }
        // On a success page the button starts using the app.
        binding?.areaResponseWatchAd?.setOnClickListener { if (ableBack) closeWithReason("start_using") }
        RewardLandingUiUpdater(this, false).run()
    }

    fun updateCountdown(seconds: Int) {
        // For example, 3725 seconds is shown as 01:02:05.
        binding?.rewardBtnContent?.text =
            getString(R.string.reward_start_using) + " " + String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    fun onBackPressed() {
        if (ableBack) closeWithReason("back") else TaskRunner(11, "back", this).run()
    }

    /** Reached from the ad's callback: a close without the reward goes back to the page it came from. */
    fun onAdClosed(rewardEarned: Boolean) {
        log("onAdClosed_currentStage:$currentStage rewardEarned:$rewardEarned")
        val oneHour = currentStage == RewardStage.REWARD_LOADING_ONE_HOUR
        // A close counts only if the reward was earned while a one-hour or 24-hour ad was loading.
        // Anything else, such as a close during a success stage, goes back through TaskRunner kind
        // 11.
        if (!rewardEarned || !(oneHour || currentStage == RewardStage.REWARD_LOADING_24_HOUR)) {
            TaskRunner(11, "ad_closed", this).run()
            return
        }
        // remainingMs is also the countdown length: 3,600,000 ms is one hour and 86,400,000 ms is
        // 24 hours.
        remainingMs = if (oneHour) 3_600_000L else 86_400_000L
        val now = System.currentTimeMillis()
        // The stored window runs from now to now + remainingMs. For example, now = 1,000 gives an
        // end of 3,601,000 for the one-hour reward.
        FreeAdvantageManager.prefs.putBoolean("FREE_ADVANTAGE_VALID", true)
        FreeAdvantageManager.prefs.putLong("FREE_ADVANTAGE_FUNCTION_START_TIME", now)
        FreeAdvantageManager.prefs.putLong("FREE_ADVANTAGE_FUNCTION_TIME", now + remainingMs)
        AnalyticsLogger.logEvent(if (oneHour) "reward_one_hour_got" else "reward_24_hour_got", null)
        // previousStage keeps the loading stage the reward came from.
        previousStage = currentStage
        currentStage = if (oneHour) RewardStage.REWARD_ONE_HOUR_SUCCESS else RewardStage.REWARD_24_HOUR_SUCCESS
        // The two flags tell RewardUpdateTask which reward was granted: (true, false) for one
        // hour, (false, true) for 24 hours.
        activity?.runOnUiThread(RewardUpdateTask(this, oneHour, !oneHour))
    }

    fun onAdShowResult(shown: Boolean) {
        log("onAdShowResult_currentStage:$currentStage shown:$shown")
        // A successful show needs nothing here; the result of a shown ad arrives later in
        // onAdClosed.
        if (!shown) TaskRunner(11, "show_failed", this).run()
    }

    fun closeWithReason(reason: String) {
        log("close_currentStage:$currentStage reason:$reason")
        // Dismissing while allowing state loss means a close after state is saved does not throw.
        // The reason is only logged.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // The timer and every pending handler post are stopped, so nothing touches the binding
        // after the view is gone.
        timer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        firstHandler.removeCallbacksAndMessages(null)
        secondHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        /** The one dialog the screens share. */
        val adLandingDialog: RewardAd get() = InsetsAwareActivity.fragmentProvider.value

        fun log(message: String) = LogUtils.i(message, "RewardAd")

        fun startLoading(fragment: RewardAd, stage: RewardStage) {
            // The loading page is started on the UI thread. If the fragment has no activity, the
            // request is dropped.
            fragment.activity?.runOnUiThread(LandingRunnable(1, fragment, stage, false))
        }
    }
}
