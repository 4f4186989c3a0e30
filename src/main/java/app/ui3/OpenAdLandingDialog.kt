/*
 * Shows a full-screen, non-cancelable loading dialog while the app returns, then either posts a
 * follow-up task or closes. onViewCreated asks AppOpenAdManager whether an ad may show. If so, it
 * stops the timeout and posts the task after a minimum display time; otherwise it dismisses at
 * once. A four-second timer, restarted on each resume, dismisses the dialog if nothing else does.
 * Pausing cancels the timer and dismisses.
 */
package app.ui3

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dalvevan.samsung.remote.databinding.DialogOpenAdLandingBinding
import device.MainThreadExecutor
import app.core.AnalyticsLogger
import app.ads.AppOpenAdManager
import app.callbacks2.TaskRunnable
import ads.internal.DismissHandler
import remote.common.ui.BaseBindingDialog

class OpenAdLandingDialog : BaseBindingDialog<DialogOpenAdLandingBinding>() {
    private var shownAtMillis: Long = -1
    val minDisplayMillis: Long = 1500

    private val countDownTimer: CountDownTimer = object : CountDownTimer(4000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            dismiss()
        }
    }

    override fun getMarginDp(): Int {
        return 0
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The fragment is removed in its own transaction before being shown, and any exception is
     * caught and dropped so the caller continues.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
            super.show(fragmentManager, tag)
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Forwards only while the dialog exists and is showing, so a call after it has closed does
     * nothing.
     */
    override fun dismissAllowingStateLoss() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        AnalyticsLogger.logEvent("return_loading_display", null)
        dismissCallback = DismissHandler(2)
        shownAtMillis = System.currentTimeMillis()
        val canShowAdWithoutCount = AppOpenAdManager.canShowAd("openAdLoadingDialog", true)
        if (canShowAdWithoutCount) {
            // shownAtMillis was set just above, so elapsed is near 0: for example, 200 ms gives a
            // 1300 ms delay, and anything over 1500 ms gives 0.
            val elapsedMillis = System.currentTimeMillis() - shownAtMillis
            val delay = if (elapsedMillis > minDisplayMillis) {
                0L
            } else {
                minDisplayMillis - elapsedMillis
            }
            countDownTimer.cancel()
            MainThreadExecutor.handler.postDelayed(TaskRunnable(this, 5), delay)
        } else {
            if (isResumed) {
                dismiss()
            } else {
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
        if (isResumed) {
            dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }
}
