/*
 * Shows the TV remote screen and turns most button presses into key codes that go out through
 * ConnectionViewModel.sendKeyEvent. Clicks reach onClick, which maps the panel ids through
 * panelKeys and calls sendKey. sendKey runs in order: analytics, the free-use gate in
 * checkVipAccess, the rating prompt, the reward and VIP gates and maybeShowInterstitialAd, then
 * vibration and the key-specific send. These steps share counts kept in preferences
 * (KEY_REMOTE_COUNTS, remote_counts_rate, SP_REMOTE_COUNT) and in AdManager.interstitialOpenCount.
 * onViewCreated must run before any key is pressed, because it sets mVibrator and screenWidth,
 * wires the listeners and adjusts the tablet layout.
 */
package com.dalvevan.samsung.remote.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.actions.AdImpressionRevenueHandler
import app.actions.ViewModelOrBannerAction
import app.actions.AnalyticsAction
import app.actions.ColorPanelShowAction
import app.actions.ColorPopupDismissListener
import app.actions.ConnectStateObserver
import app.actions.EventObserver
import actions.LastUpdateObserver
import app.actions.LazyProviderAction
import app.actions.RemoteScrollSpringListener
import app.actions.SamsungButtonClickHandler
import actions.SendTextCloseAction
import app.actions.BannerLoadHandler
import actions.StatusObserver
import app.actions.TouchpadOrGdprHandler
import ads.AdLoadingCallback
import app.ads.AdManager
import app.ads.BannerAdLoader
import ad.mediation.InterstitialAdController
import ads.InterstitialDismissAction
import review.ReviewCallback
import app.ui2.BaseTrackedFragment
import device.brand.DeviceBrand
import codec.ByteUtils
import app.billing.CastSettings
import device.control.DeviceManager
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import core.SavedDevicesHelper
import app.core.JobConfigProvider
import app.core.DispatchRunnable
import app.core.RateManager
import app.core.PrefsHelper
import app.core.ReviewCompleteListener
import app.ui3.RewardAd
import app.core.VipGate
import app.ui3.ClickRouter
import app.ui3.MiscClickListener
import app.ui3.RestoreClickListener
import app.ui3.SendTextDialog
import util.sequence.ActionHandler
import app.prefs.PrefsHolder
import app.dispatch.SerialUtils
import task.PowerResetTask
import app.common.AppContextHolder
import device.MainThreadExecutor
import app.viewmodel.ConnectionViewModel
import wakeup.SamsungConnectTask
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.FragmentRemoteBinding
import com.google.android.play.core.review.ReviewManagerFactory
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import remote.common.utils.DeviceUtils

/**
 * RemoteFragment用于展示遥控界面
 */
class RemoteFragment : BaseTrackedFragment<FragmentRemoteBinding>(), View.OnClickListener {

    /**
     * LazyProviderAction creates the view model on first access, and the result is cast. Every
     * gate and send in this class reads the connected device and the session state from it.
     */
    val viewModel: ConnectionViewModel by lazy { LazyProviderAction(this, 0).invoke() as ConnectionViewModel }
    lateinit var mVibrator: Vibrator
    var screenWidth = 0
    var screenHeight = 0
    /**
     * This is the device type handed to ConnectActivity.Launcher2. A null value falls back to 0,
     * and the auto-connect path of the power button sets it to 2.
     */
    var pendingDeviceType: Int? = null
    var analysisDialog: SendTextDialog? = null
    /**
     * This is a read-only view of analysisDialog. It stays null until showSendTextDialog first
     * runs.
     */
    val sendTextDialog: SendTextDialog?
        get() = analysisDialog
    /**
     * This flag guards showSendTextDialog. While it is true, further calls do not show the dialog
     * again.
     */
    var analysisShown = false
    var springAnimation: androidx.dynamicanimation.animation.SpringAnimation? = null
    var numberPopup: PopupWindow? = null
    /**
     * This flag is set when the colour-key popup opens. While it is true, another press of key 119
     * returns without showing the popup or sending anything.
     */
    var activePopup = false
    /**
     * pressPowerKey clears this flag. The wake path uses getAndSet(true), so only the first press
     * after a reset stores lastPowerTimestamp.
     */
    val powerPressed = AtomicBoolean(false)
    /**
     * This flag starts true and is cleared when the wake path of the power button begins observing
     * connection events.
     */
    val autoConnectEnabled = AtomicBoolean(true)

    /**
     * A single observer instance is kept as a field, so each auto-connect attempt registers the
     * same object.
     */
    val connectReceiver = ConnectStateObserver(this, 2)
    /**
     * This holds A, B, C or D for the last colour key sent. It is cleared to empty when the colour
     * popup opens, and other keys leave it unchanged.
     */
    var lastPressName: String = ""

    /**
     * Codes 7 to 16, 229 and 256 are the ones the number-panel branches of onClick send. Code 2 is
     * sent by the keyboard button, and 84 equals KeyEvent.KEYCODE_SEARCH, which the search button
     * sends. timeSet holds the same values as a separate list, so editing one does not change the
     * other.
     */
    val mNumberSet: List<Int> =
        listOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 229, 256, 2, 84)

    //需要检测剩余时长的按键
    val timeSet: List<Int> =
        listOf(7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 229, 256, 2, 84)

    // 非受限情况下不计入评分次数的按键
    val noCountSet: List<Int> = listOf(2, 84, 119)

    /**
     * onResume refreshes this from CastSettings. The gates in this class query
     * CastSettings.isVip() themselves.
     */
    var isVip = false

    /**
     * 检查遥控免费次数，未用尽返回 true
     * @param isBanner 为 false 时次数用尽会打开 VIP 页面
     */
    fun checkVipAccess(isBanner: Boolean): Boolean {
        // The method returns true at once for VIP users, when the remote is not limited, or when
        // freeRemoteCount is negative. Only the limited, non-VIP case compares counts.
        if (!CastSettings.isVip()) {
            if (CastSettings.isRemoteLimited) {
                var p = CastSettings.freeRemoteCount
                val adThreshold = AdManager.interstitialThreshold
                //判定是否达到用户免费次数
                if (p >= 0) {
                    // p becomes the number of counted uses allowed before blocking. With p 0 and
                    // threshold 0 it becomes -1, so any stored count of -1 or more blocks. With p
                    // 10 and threshold 5 it becomes 12. With p 3 or p 0 and threshold 5 it becomes
                    // 7. With p 7 and threshold 5, or any non-zero p with threshold 0, it stays as
                    // it is.
                    if (p == 0 && adThreshold == 0) {
                        p = -1
                    } else if (p != 0 && adThreshold != 0 && p % adThreshold == 0) {
                        p += 2
                    } else if (p < adThreshold) {
                        p = adThreshold + 2
                    }
                    // Use is blocked once the stored count reaches p. For example, p 7 blocks at a
                    // count of 7 or more. The count grows in maybeShowInterstitialAd.
                    if (p <= PrefsHelper.getRemoteCounts()) {
                        // With isBanner true the method only reports the result. Otherwise it also
                        // opens the VIP page, unless the view model has an active session.
                        if (!isBanner && !viewModel.hasActiveSession()) {
                            // isRemoteLimited is already true on this path, so the feature here is
                            // always "Remote_page".
                            val feature = if (CastSettings.isRemoteLimited) "Remote_page" else "remote"
                            VipActivity.launch(activity, feature, null)
                        }
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 检查插屏广告显示
     * @param isBanner 为 false 时计数最多推进到触发点前两次
     */
    fun maybeShowInterstitialAd(isBanner: Boolean) {
        // A missing connected device, VIP status or spent free uses end the method before any
        // count changes. checkVipAccess(true) is used, so this check never opens the VIP page.
        if (!DeviceManager.hasConnectedDevices()) {
            return
        }
        if (CastSettings.isVip()) {
            return // VIP用户无插屏广告
        }
        if (!checkVipAccess(true)) {
            return
        }
        if (CastSettings.isRemoteLimited) {
            if (CastSettings.freeRemoteCount > -1) {
                // KEY_REMOTE_COUNTS is the count checkVipAccess compares against. It grows here
                // even when no ad is ready, because the ad checks come after.
                val counts = PrefsHelper.getRemoteCounts() + 1
                PrefsHelper.spUtils.putInt(counts, "KEY_REMOTE_COUNTS")
            }
        }

        if (!AdManager.isAdReady()) return
        val threshold = AdManager.interstitialThreshold
        //插屏间隔触发次数为0则不触发
        if (threshold == 0) {
            return
        }

        // With isBanner true the counter moves one step per call, so the ad path is reached on
        // every threshold-th call. With threshold 5, counts 5, 10 and 15 get through.
        if (isBanner) {
            AdManager.interstitialOpenCount++
        } else {
            // With isBanner false the counter rises by one but never past two below the next
            // multiple of threshold, and a count already at or past that point is set to it. With
            // threshold 5, count 7 gives step 8 and becomes 8, count 8 stays 8, and count 9 is set
            // back to 8. For thresholds of 3 or more the result is never a multiple, so the check
            // below returns. With threshold 2 the result is always even, and with threshold 1 it
            // is count - 1, so both pass.
            val step = (AdManager.interstitialOpenCount / threshold + 1) * threshold - 2
            if (AdManager.interstitialOpenCount < step) {
                AdManager.interstitialOpenCount += 1
            } else {
                AdManager.interstitialOpenCount = step
            }
        }
        // Only counts that are multiples of threshold go on to show an interstitial.
        if (AdManager.interstitialOpenCount % threshold != 0) {
            return
        }
        AnalyticsLogger.logEvent("remote_user_trigger", null)

        // A detached fragment stops here, after the counter has already moved.
        val currentActivity = activity ?: return
        val c = InterstitialAdController.controller
        // Any queued message 101 on the controller's handler is removed before either branch below
        // runs.
        InterstitialAdController.handler().removeMessages(101)
        // When canShow allows it, MainActivity's loading view is added as a lifecycle observer of
        // this fragment. It is then made visible with a callback that holds the dismiss action. In
        // any other activity nothing is shown on this path, and the method still returns.
        if (InterstitialAdController.canShow(currentActivity, c)) {
            val dismissAction = InterstitialDismissAction(c, currentActivity)
            if (currentActivity is MainActivity) {
                val loadingView = currentActivity.lazyDialog.value
                lifecycle.addObserver(loadingView)
                loadingView.setVisible(true, AdLoadingCallback(dismissAction, this, loadingView, 1))
            }
            return
        }
        // When the ad cannot be shown, the controller's retry counter is reset and a SHOW_LOAD
        // event is sent with no payload.
        InterstitialAdController.retryCount = 0
        InterstitialAdController.sendMessage(InterstitialAdController.Event.SHOW_LOAD, null)
    }

    /**
     * An empty eventName skips the analytics log, and the colour keys and key 119 are sent that
     * way. Each gate below can return early, and then no key is sent and nothing vibrates.
     */
    fun sendKey(keyCode: Int, eventName: String) {
        if (eventName.isNotEmpty()) {
            AnalyticsLogger.logWithDeviceState(eventName, null, viewModel.getConnectedDevice())
        }

        // Without a connected device, the connect screen opens and RateManager's remote counts are
        // reset. Nothing is vibrated or sent.
        if (!DeviceManager.hasConnectedDevices()) {
            ConnectActivity.Launcher2.launch(pendingDeviceType ?: 0, activity)
            RateManager.resetRemoteCounts()
            return
        }

        if (!checkVipAccess(false)) {
            return
        }

        // With no context, the rating and ad gates are skipped altogether. The counter, vibration
        // and send below still run.
        val ctx = context
        if (ctx != null) {
            var rateHandled = false
            // The rating logic runs only when RateManager has a plan enabled and it is plan one or
            // plan two.
            if (RateManager.isPlanAble() &&
                ((RateManager.isPlanOne) || (RateManager.isPlanTwo))
            ) {
                // 受限版本的非VIP用户：数字键、触控板方向键和 119 不计数；其余情况：noCountSet 中的按键不计数
                val skipCount = if (CastSettings.isRemoteLimited && !CastSettings.isVip()) {
                    mNumberSet.contains(keyCode) ||
                            ("click_samsung_touchpad" == eventName &&
                                    (KeyEvent.KEYCODE_ENTER == keyCode
                                            || KeyEvent.KEYCODE_DPAD_LEFT == keyCode
                                            || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
                                            || KeyEvent.KEYCODE_DPAD_UP == keyCode
                                            || KeyEvent.KEYCODE_DPAD_DOWN == keyCode))
                            || 119 == keyCode
                } else {
                    noCountSet.contains(keyCode)
                }
                // remote_counts_rate reads as 1 when missing, so the first counted key stores 2.
                if (!skipCount) {
                    RateManager.updateRecordDays()
                    val count = RateManager.spUtils.prefs.getInt("remote_counts_rate", 1)
                    RateManager.spUtils.putInt(count + 1, "remote_counts_rate")
                    // Once isRemoteCountsOk holds, the first branch always sets rateHandled, which
                    // skips the reward and interstitial gates for this key. The first branch is
                    // taken unless plan two is on with the stage-one system rating. It shows the
                    // custom dialog only for plan one at stage two. The second branch sets
                    // rateHandled only when canShowSystemRate(true) allows it.
                    if (RateManager.isRemoteCountsOk) {
                        if (!RateManager.isPlanTwo || !RateManager.isStageOneSystem()) {
                            if (RateManager.isPlanOne && RateManager.isStageTwoCustom()) {
                                RateManager.showCustomRate(
                                    ctx,
                                    requireActivity().supportFragmentManager,
                                    RateManager.isRemoteCountsOk,
                                    "STAGE_TWO"
                                )
                            }
                            rateHandled = true
                        } else if (RateManager.isRemoteCountsOk && RateManager.canShowSystemRate(true)) {
                            // 系统应用内评分
                            val reviewActivity = requireActivity()
                            val onFinished = ReviewCallback(1)
                            // The Play review flow is requested only when JobConfigProvider allows
                            // it, but system_rate_showed is stored as true either way.
                            // ReviewCompleteListener receives the manager, the activity and the
                            // callback, and runs when the request task completes.
                            if (JobConfigProvider.isGooglePlayRateEnable) {
                                val manager = ReviewManagerFactory.create(reviewActivity)
                                val task = manager.requestReviewFlow()
                                task.addOnCompleteListener(ReviewCompleteListener(manager, reviewActivity, onFinished))
                            }
                            RateManager.spUtils.putBoolean("system_rate_showed", true)
                            rateHandled = true
                        }
                    }
                }
            }
            if (!rateHandled) {
                // These gates apply to non-VIP users whose free-advantage time is used up, meaning
                // 0 or less.
                if (!CastSettings.isVip() && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L) {
                    if (CastSettings.isRewardMode && !CastSettings.isVip() && !viewModel.hasActiveSession()) {
                        // In reward mode the gated keys are those in timeSet plus the touchpad's
                        // enter and arrow keys.
                        if (timeSet.contains(keyCode) ||
                            ("click_samsung_touchpad" == eventName &&
                                    (KeyEvent.KEYCODE_ENTER == keyCode
                                            || KeyEvent.KEYCODE_DPAD_LEFT == keyCode
                                            || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
                                            || KeyEvent.KEYCODE_DPAD_UP == keyCode
                                            || KeyEvent.KEYCODE_DPAD_DOWN == keyCode))
                        ) {
                            // Any other event name, such as the number keys' event, maps to
                            // "number".
                            val feature = when (eventName) {
                                "click_samsung_search" -> "search"
                                "click_samsung_touchpad" -> "touchpad"
                                "click_samsung_keyboard" -> "keyboard"
                                else -> "number"
                            }
                            // Both paths below return, so in reward mode a gated key is never
                            // sent. A negative remaining time shows the reward dialog and advances
                            // the counter with isBanner false. Exactly 0 only advances it with
                            // isBanner true. A missing activity also returns without sending.
                            val supportManager = activity?.supportFragmentManager ?: return
                            if (!CastSettings.isVip() && CastSettings.isRewardMode && FreeAdvantageManager.getFreeAdvantageRemaining() < 0L) {
                                RewardAd.adLandingDialog.showDialog(supportManager, feature)
                                maybeShowInterstitialAd(false)
                                return
                            }
                            maybeShowInterstitialAd(true)
                            return
                        }
                    }

                    // 受限版本的非付费用户点击特定按键时，进入VIP界面
                    if (
                        CastSettings.isRemoteLimited &&
                        (mNumberSet.contains(keyCode) ||
                                ("click_samsung_touchpad" == eventName &&
                                        (KeyEvent.KEYCODE_ENTER == keyCode
                                                || KeyEvent.KEYCODE_DPAD_LEFT == keyCode
                                                || KeyEvent.KEYCODE_DPAD_RIGHT == keyCode
                                                || KeyEvent.KEYCODE_DPAD_UP == keyCode
                                                || KeyEvent.KEYCODE_DPAD_DOWN == keyCode)))
                        && !VipGate.checkVipAccess(
                            activity,
                            "Remote",
                            ColorPanelShowAction(this@RemoteFragment)
                        )
                    ) {
                        return
                    }
                }
                // Keys that pass every gate count towards the interstitial with isBanner true.
                maybeShowInterstitialAd(true) //非激励广告触发
            }
        }
        // SP_REMOTE_COUNT counts every key that reaches this point, including those sent while no
        // context was available.
        val prev = AnalyticsLogger.spUtils.prefs.getInt("SP_REMOTE_COUNT", 0)
        AnalyticsLogger.spUtils.putInt(prev + 1, "SP_REMOTE_COUNT")
        // The pattern means no delay, then 50 ms on, and -1 means no repeat. mVibrator is set in
        // onViewCreated, which must have run first.
        val pattern = longArrayOf(0, 50)
        mVibrator.vibrate(pattern, -1)
        // Only the four colour keys record a name.
        when (keyCode) {
            KeyEvent.KEYCODE_PROG_RED -> {
                lastPressName = "A"
            }

            KeyEvent.KEYCODE_PROG_GREEN -> {
                lastPressName = "B"
            }

            KeyEvent.KEYCODE_PROG_YELLOW -> {
                lastPressName = "C"
            }

            KeyEvent.KEYCODE_PROG_BLUE -> {
                lastPressName = "D"
            }
        }
        // Key 2 opens the text dialog and is not sent to the TV.
        if (keyCode == 2) {//键盘输入
            showSendTextDialog()
            return
        }
        // The search key opens the same dialog and, unlike key 2, is also sent by the final call
        // below.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            showSendTextDialog()
        } else if (keyCode == 119) {// 颜色键弹窗
            // The popup is built once and kept, and its focusable flag is true. Its four text
            // views route back to onClick, which turns them into the colour keys.
            if (numberPopup == null) {
                val view = layoutInflater.inflate(R.layout.dialog_a_b_c_d, null, false)
                numberPopup = PopupWindow(
                    view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true
                )
                numberPopup!!.setBackgroundDrawable(
                    ColorDrawable(ResourcesCompat.getColor(this.resources, 2131100053, null))
                )
                numberPopup?.isOutsideTouchable = true

                val news = view.findViewById<TextView>(R.id.news)
                news.setOnClickListener(this)

                val tvTopic = view.findViewById<TextView>(R.id.tv_topic)
                tvTopic.setOnClickListener(this)

                val cPage = view.findViewById<TextView>(R.id.c_page)
                cPage.setOnClickListener(this)

                val main = view.findViewById<TextView>(R.id.main)
                main.setOnClickListener(this)

                numberPopup?.setOnDismissListener(ColorPopupDismissListener(this@RemoteFragment))
            }
            // Key 119 only opens the popup and is never sent.
            if (activePopup) {
                return
            }
            activePopup = true
            lastPressName = ""
            // The popup is anchored below remoteCenterNumContent and moved up by cs_17dp through
            // the negative y offset. If binding is null, nothing shows, although activePopup is
            // already set.
            binding?.let {
                it.remoteCenterNumContent?.let { n ->
                    numberPopup?.showAsDropDown(
                        n,
                        0,
                        -(resources.getDimension(R.dimen.cs_17dp).toInt())
                    )
                }
            }
            return
        } else if (keyCode == 259) {
            // Key 259 goes out through the same call as the default path and then returns.
            ConnectionViewModel.sendKeyEvent(viewModel.getConnectedDevice(), 259)
            return
        } else if (keyCode == KeyEvent.KEYCODE_PROG_RED || keyCode == KeyEvent.KEYCODE_PROG_GREEN || keyCode == KeyEvent.KEYCODE_PROG_YELLOW || keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
            // Colour keys close the popup before they are sent.
            numberPopup?.dismiss()
        }
        // Every key that got this far without returning is sent to the connected device from the
        // view model.
        ConnectionViewModel.sendKeyEvent(viewModel.getConnectedDevice(), keyCode)
    }

    /**
     * This method turns on SerialUtils.debugMode, then sends key 26 through sendKey, so all of
     * sendKey's gates apply to it. powerPressed is then cleared, and PowerResetTask runs on the
     * main looper 2 s later.
     */
    fun pressPowerKey() {
        SerialUtils.debugMode = true
        sendKey(26, "click_samsung_power")
        powerPressed.set(false)
        Handler(Looper.getMainLooper()).postDelayed(PowerResetTask(this, 13), 2000L)
    }

    /**
     * Child 0 is skipped, and children 1 onwards send their clicks to onClick. A group with one
     * child or none gets no listeners.
     */
    fun setChildClickListeners(group: androidx.constraintlayout.widget.ConstraintLayout) {
        if (group.childCount > 1) {
            for (i in 1..<group.childCount) {
                group.getChildAt(i).setOnClickListener(this)
            }
        }
    }

    fun showSendTextDialog() {
        if (analysisDialog == null) {
            analysisDialog = SendTextDialog()
            // On tablets the width is a quarter of screenWidth in dp, e.g. 1600 px at density 2
            // gives 200. Because screenWidth can still be 0, the width can be 0. Other devices get
            // 96. The dialog and its callbacks are created once and reused.
            analysisDialog!!.width = if (DeviceUtils.isTablet(requireContext())) {
                (screenWidth / 4 / resources.displayMetrics.density).toInt()
            } else {
                96
            }
            if (analysisDialog != null) {
                // onSend and onCancel get an ActionHandler and a SendTextCloseAction bound to this
                // fragment.
                analysisDialog!!.onSend = ActionHandler(this, 1)
            }
            if (analysisDialog != null) {
                analysisDialog!!.onCancel = SendTextCloseAction(this, 2)
            }
        }
        // The flag is set before show, so a repeated call while it is true does nothing.
        if (!analysisShown) {
            analysisShown = true
            analysisDialog?.show(parentFragmentManager, "SendTextDialog")
        }
    }

    /**
     * The banner shows only when an ad is ready, the remote banner is enabled and the fragment is
     * resumed. onResume calls this after super.onResume, when isResumed is already true. Otherwise
     * only the wrapper is hidden.
     */
    fun updateBannerAd() {
        binding?.let {
            //存在Banner广告且启用，则展示banner并进行广告加载
            if (AdManager.isAdReady() && AdManager.enableRemoteBanner && isResumed) {
                it.remoteBannerWrapper.visibility = View.VISIBLE
                it.remoteBannerAdView.visibility = View.VISIBLE
                AnalyticsLogger.logEvent("remote_banner_user_trigger", null)
                // BannerAdLoader.load gets the ad view, the REMOTE placement and four callbacks
                // bound to the binding and the activity.
                activity?.let { act ->
                    BannerAdLoader.load(
                        act,
                        it.remoteBannerAdView,
                        BannerAdLoader.Placement.REMOTE,
                        AnalyticsAction(1),
                        BannerLoadHandler(it, act, 1),
                        ViewModelOrBannerAction(it, 4),
                        AdImpressionRevenueHandler()
                    )
                }
            } else {
                it.remoteBannerWrapper.visibility = View.GONE
            }
        }
    }

    /**
     * Switching tabs is gated like a key press. A blocked free use returns without switching and
     * may open the VIP page. Otherwise the interstitial counter moves one step.
     */
    fun switchMode(tabView: View) {
        if (!checkVipAccess(false)) {
            return
        }
        maybeShowInterstitialAd(true) //非激励广告触发
        binding?.let {
            // The three centre panels are compared by identity with the tab views, so only the
            // panel for the tapped tab is visible. Any other view hides all three.
            it.remoteCenterDpad.visibility =
                if (tabView === it.remoteSwitchDpad) View.VISIBLE else View.INVISIBLE
            it.remoteCenterTouchpad.visibility =
                if (tabView === it.remoteSwitchTouchpad) View.VISIBLE else View.INVISIBLE
            it.remoteCenterNumContent.visibility =
                if (tabView === it.remoteSwitchNumber) View.VISIBLE else View.INVISIBLE
        }
        val tabSelectX = tabView.x
        binding?.let {
            //开始矩形框平移动画
            val anim = ObjectAnimator.ofFloat(it.remoteSwitchMover, "translationX", tabSelectX - it.remoteSwitchDpad.x)
            anim.setDuration(200)
            anim.start()
        }
        AnalyticsLogger.logWithDeviceState("click_samsung_change_mode", null, viewModel.getConnectedDevice())
    }

    /** The VIP icon (ClickRouter 4): opens the paywall from the remote page. */
    fun groupSwitchAction(view: View) {
        VipActivity.launch(activity, if (CastSettings.isRemoteLimited) "Remote_page" else "remote", null)
    }

    fun updateVip() {
        binding?.let {
            it.remoteVip?.let { img ->
                val show = CastSettings.shouldShowVipIcon()
                // The icon is hidden when shouldShowVipIcon is false, for VIP users, during an
                // active session, or in reward mode. Otherwise limited users get pro_dr_bg and
                // others get pro_gold_bg.
                if (!show || CastSettings.isVip() || viewModel.hasActiveSession() || CastSettings.isRewardMode) {
                    img.visibility = View.GONE
                } else {
                    img.visibility = View.VISIBLE
                    img.setImageResource(if (CastSettings.isRemoteLimited) R.drawable.pro_dr_bg else R.drawable.pro_gold_bg)
                }
            }
        }
    }

    /** The keys of the remote panels (RemoteUpperBody, RemoteFunctionsView, RemoteCenterNumberBody) under the ids onClick knows. */
    val panelKeys = mapOf(
        R.id.ll_volume_up to R.id.remote_volume_add, R.id.volumeUp to R.id.remote_volume_add,
        R.id.ll_volume_down to R.id.remote_volume_minus, R.id.volumeDown to R.id.remote_volume_minus,
        R.id.mute to R.id.remote_mute, R.id.ic_home to R.id.remote_items_home, R.id.ic_back to R.id.remote_items_back,
        R.id.ic_mic to R.id.remote_search,
        R.id.ll_next to R.id.remote_ch_add, R.id.channelUp to R.id.remote_ch_add,
        R.id.ll_previous to R.id.remote_ch_minus, R.id.channelDown to R.id.remote_ch_minus,
        R.id.source to R.id.remote_e_source, R.id.memu_lagre to R.id.remote_setting, R.id.menu_small to R.id.remote_setting,
        R.id.zero to R.id.remote_number_0, R.id.one to R.id.remote_number_1, R.id.two to R.id.remote_number_2,
        R.id.three to R.id.remote_number_3, R.id.four to R.id.remote_number_4, R.id.five to R.id.remote_number_5,
        R.id.six to R.id.remote_number_6, R.id.seven to R.id.remote_number_7, R.id.eight to R.id.remote_number_8,
        R.id.nine to R.id.remote_number_9, R.id.pre_ch to R.id.remote_number_preChannel, R.id.menu to R.id.remote_number_channel_list
    )

    override fun onClick(v: View?) {
        // Ids in panelKeys are replaced by their target, and any other id is used as it is. A null
        // view yields null, which matches no branch.
        when (panelKeys[v?.id] ?: v?.id) {
            R.id.remote_connect_device -> {
                val type = pendingDeviceType ?: 0
                ConnectActivity.Launcher2.launch(type, activity)
            }

            R.id.remote_power -> {
                // With a connected device, the power key goes through pressPowerKey and
                // DeviceManager is updated with the device's raw device and id. If no last MAC is
                // stored, the device is saved first. Only the limited build gates this step with
                // checkVipAccess and advances the interstitial counter, before sendKey runs its
                // own gates.
                if (viewModel.getConnectedDevice() != null) {
                    if (PrefsHolder.lastMacAddress().isEmpty()) {
                        viewModel.getConnectedDevice()?.let { PrefsHolder.saveDevice(it) }
                    }
                    if (CastSettings.isRemoteLimited) {
                        if (!checkVipAccess(false)) {
                            return
                        }
                        maybeShowInterstitialAd(true) //非激励广告触发
                        pressPowerKey()
                        viewModel.getConnectedDevice()?.let { DeviceManager.updateDevice(it.rawDevice, it.deviceId) }
                    } else {
                        pressPowerKey()
                        viewModel.getConnectedDevice()?.let { DeviceManager.updateDevice(it.rawDevice, it.deviceId) }
                    }
                } else {
                    // Without a connected device, the tap is logged here, because sendKey is not
                    // reached on this path.
                    AnalyticsLogger.logWithDeviceState("click_samsung_power", null, viewModel.getConnectedDevice())
                    val lastConnectMac = PrefsHolder.sp.prefs.getString("SP_LAST_CONNECT_MAC_ADDRESS", "") ?: ""
                    if (lastConnectMac.isNotEmpty()) {
                        // If a MAC is stored and isSamsungConnected matches a device, the connect
                        // screen opens only when DeviceManager has no connected devices. Otherwise
                        // nothing happens.
                        if (isSamsungConnected()) {
                            val currentActivity = activity
                            if (!DeviceManager.hasConnectedDevices()) {
                                ConnectActivity.Launcher2.launch(0, currentActivity)
                                return
                            }
                        } else {
                            val mac = PrefsHolder.sp.prefs.getString("SP_LAST_CONNECT_MAC_ADDRESS", "") ?: ""
                            if (mac.isNotEmpty()) {
                                try {
                                    // 6 个 0xFF 加 16 次 MAC 地址构成唤醒包，末尾附加 SECWOW 数据
                                    val buf: ByteBuffer = ByteBuffer.allocate(0x78)
                                    val macUid = "FF:FF:FF:FF:FF:FF"
                                    buf.put(ByteUtils.toBytes(macUid))
                                    for (i in 0 until 16) {
                                        buf.put(ByteUtils.toBytes(mac))
                                    }
                                    val macP2p = "00:00:00:00:00:00"
                                    buf.put(ByteUtils.toBytes(macP2p))
                                    val p2pName = "SECWOW"
                                    val p2pBytes = p2pName.toByteArray()
                                    buf.put(p2pBytes)
                                    buf.putInt(0)
                                    buf.put(0x00.toByte())
                                    val data = buf.array()
                                    // SamsungConnectTask sends the packet on a new thread. A
                                    // failure while building it is only printed.
                                    Thread(SamsungConnectTask(data, 0)).start()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Only the first press after powerPressed was cleared records the
                            // timestamp.
                            if (!powerPressed.getAndSet(true)) {
                                SavedDevicesHelper.lastPowerTimestamp = System.currentTimeMillis()
                            }
                            val msg: String = getString(R.string.CS_str_samsung)
                            // At most one toast per 2 s, using the time shared in AppContextHolder.
                            if (System.currentTimeMillis() - AppContextHolder.lastToastTime >= 2000) {
                                AppContextHolder.lastToastTime = System.currentTimeMillis()
                                Toast.makeText(
                                    AppContextHolder.appContext,
                                    msg,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // With auto-connect enabled in preferences, the pending type becomes 2
                            // and connectReceiver observes connectionEvents with the fragment
                            // itself as owner.
                            if (PrefsHolder.sp.prefs.getBoolean(
                                    "SP_KEY_AUTO_CONNECT_ABLE",
                                    false
                                )
                            ) { //自动连接
                                pendingDeviceType = 2
                                autoConnectEnabled.set(false)
                                viewModel.connectionEvents.observe(this@RemoteFragment, connectReceiver)
                            }
                        }
                    } else {
                        // With no stored MAC, the connect screen opens only when no device is
                        // connected.
                        val currentActivity = activity
                        if (!DeviceManager.hasConnectedDevices()) {
                            ConnectActivity.Launcher2.launch(0, currentActivity)
                            return
                        }
                    }
                }
            }

            R.id.remote_volume_add -> {
                // The branches from here pass Android KeyEvent codes to sendKey with an analytics
                // event name. These are 24 and 25 for volume up and down, 164 mute, 3 home, 111
                // escape and 4 back.
                sendKey(24, "click_samsung_volume_up")
            }

            R.id.remote_volume_minus -> {
                sendKey(25, "click_samsung_volume_down")
            }

            R.id.remote_mute -> {
                sendKey(164, "click_samsung_mute")
            }

            R.id.remote_items_home -> {
                sendKey(3, "click_samsung_home")
            }

            R.id.remote_items_exit -> {
                sendKey(111, "click_samsung_exit")
            }

            R.id.remote_items_back -> {
                sendKey(4, "click_samsung_back")
            }

            R.id.remote_ch_minus -> {
                sendKey(KeyEvent.KEYCODE_CHANNEL_DOWN, "click_samsung_previous_channel")
            }

            R.id.remote_ch_add -> {
                sendKey(KeyEvent.KEYCODE_CHANNEL_UP, "click_samsung_next_channel")
            }

            // the upper panel's OK, the d-pad's centre
            R.id.circle_shape -> sendKey(KeyEvent.KEYCODE_ENTER, "click_samsung_button")

            // These branches match raw resource id integers and send KEYCODE_0 to KEYCODE_9 (7 to
            // 16) in id order under one event name. The raw ids that follow send 229 and 256.
            2131362741 -> sendKey(7, "click_samsung_number_0_9")

            2131362742 -> sendKey(8, "click_samsung_number_0_9")

            2131362743 -> sendKey(9, "click_samsung_number_0_9")

            2131362744 -> sendKey(10, "click_samsung_number_0_9")

            2131362745 -> sendKey(11, "click_samsung_number_0_9")

            2131362746 -> sendKey(12, "click_samsung_number_0_9")

            2131362747 -> sendKey(13, "click_samsung_number_0_9")

            2131362748 -> sendKey(14, "click_samsung_number_0_9")

            2131362749 -> sendKey(15, "click_samsung_number_0_9")

            2131362750 -> sendKey(16, "click_samsung_number_0_9")

            2131362753 -> sendKey(229, "click_samsung_number_pre_ch")

            2131362752 -> sendKey(256, "click_samsung_number_ch_list")

            R.id.remote_search -> sendKey(KeyEvent.KEYCODE_SEARCH, "click_samsung_search")

            R.id.remote_keyboard -> {
                //键盘
                sendKey(2, "click_samsung_keyboard")
            }

            R.id.remote_e_source -> {
                sendKey(178, "click_samsung_source")
            }

            R.id.remote_e_manual -> {
                // Code 259 passes the usual gates and is then sent directly by sendKey.
                sendKey(259, "click_samsung_e_manual")
            }

            R.id.remote_setting -> {
                sendKey(82, "click_samsung_e_menu")
            }

            R.id.remote_e_vod -> {
                sendKey(85, "click_samsung_play_pause")
            }

            R.id.remote_e_num -> {
                // Code 119 opens the colour popup in sendKey, and its empty event name skips the
                // analytics log.
                sendKey(119, "")
            }
            // 颜色键
            R.id.main -> {
                // The four popup entries send the programme colour keys with empty event names:
                // main sends blue, news red, tv_topic green and c_page yellow.
                sendKey(KeyEvent.KEYCODE_PROG_BLUE, "")
            }

            R.id.news -> {
                sendKey(KeyEvent.KEYCODE_PROG_RED, "")
            }

            R.id.tv_topic -> {
                sendKey(KeyEvent.KEYCODE_PROG_GREEN, "")
            }

            R.id.c_page -> {
                sendKey(KeyEvent.KEYCODE_PROG_YELLOW, "")
            }

            2131362766 -> {
                // This raw id sends code 63 under the tools event.
                sendKey(63, "click_samsung_tools")
            }
        }
    }

    /**
     * This method refreshes isVip, logs the page entry with the real-estate status, then updates
     * the banner and the VIP icon.
     */
    override fun onResume() {
        super.onResume()
        isVip = CastSettings.isVip() //刷新一下是否为VIP
        AnalyticsLogger.logEvent("enter_remote_page", AnalyticsLogger.getRealEstateStatus())
        updateBannerAd()
        updateVip()
    }

    /**
     * 300 ms after pausing, DispatchRunnable runs on MainThreadExecutor's handler with the current
     * binding.
     */
    override fun onPause() {
        super.onPause()
        binding?.let {
            MainThreadExecutor.handler.postDelayed(DispatchRunnable(it, 11), 300L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no vibrator service is returned, mVibrator stays unset.
        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (v != null) {
            mVibrator = v
        }
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.statusEvents.observe(viewLifecycleOwner, StatusObserver(this, 2))
        viewModel.deviceEvents.observe(viewLifecycleOwner, EventObserver(this, 2))
        viewModel.lastUpdate.observe(viewLifecycleOwner, LastUpdateObserver(this, 1))

        val device = viewModel.getConnectedDevice()
        binding?.let {
            // The connect button is selected only while a device is connected.
            it.remoteConnectDevice?.isSelected = (device != null)
        }

        // Every brand except SAMSUNG_LEGACY gets the wide function layout. This includes the case
        // with no device, whose null brand differs from it. requestLayout and invalidate then
        // apply the change.
        binding?.let { binding ->
            binding.remoteFunctionView?.let { functionView ->
                functionView.useWideLayout = (device?.brand != DeviceBrand.SAMSUNG_LEGACY)
                functionView.requestLayout()
                functionView.invalidate()
            }
        }

        // The interstitial is preloaded only when a device is connected and free uses remain.
        // checkVipAccess(true) does not open the VIP page.
        if (device != null && checkVipAccess(true)) {
            InterstitialAdController.load("initView")
        }

        binding?.let {
            it.remoteFunctionView.setOnScrollChangeListener(RemoteScrollSpringListener(it, this))
        }

        binding?.let {
            // The VIP icon routes through ClickRouter 4. The d-pad and number tabs share
            // MiscClickListener 5, and the touchpad tab uses RestoreClickListener 2.
            it.remoteVip?.setOnClickListener(ClickRouter(this, 4))
        }
        binding?.let { binding ->
            binding.remoteSwitchDpad?.setOnClickListener(MiscClickListener(this, 5))
        }
        binding?.let { binding ->
            binding.remoteSwitchNumber?.setOnClickListener(MiscClickListener(this, 5))
        }
        binding?.let { binding ->
            binding.remoteSwitchTouchpad?.setOnClickListener(RestoreClickListener(this, 2))
        }

        // 上部分按钮全部添加监听
        val powerView = binding?.remotePower
        if (powerView != null) {
            powerView.setOnClickListener(this)
        }
        binding?.let { binding ->
            binding.remoteConnectDevice?.setOnClickListener(this)
        }
        // remote_e_num is looked up by id and used without a null check, so it must exist in the
        // layout. The three panel containers that follow then get listeners on every child except
        // the first through setChildClickListeners. A child of an unexpected type makes its cast
        // fail.
        view.findViewById<View>(R.id.remote_e_num).setOnClickListener(this)

        (binding?.remoteUpperContent?.getChildAt(0) as androidx.constraintlayout.widget.ConstraintLayout?)?.let { setChildClickListeners(it) }
        (binding?.remoteCenterNumContent?.getChildAt(0) as androidx.constraintlayout.widget.ConstraintLayout?)?.let { setChildClickListeners(it) }
        ((binding?.remoteFunctionView?.getChildAt(0) as HorizontalScrollView?)?.getChildAt(0) as androidx.constraintlayout.widget.ConstraintLayout?)?.let { setChildClickListeners(it) }

        binding?.let {
            // The d-pad's clicks go to SamsungButtonClickHandler, and the touchpad's gestures go
            // to TouchpadOrGdprHandler.
            it.remoteCenterDpad?.setOnClickListener(SamsungButtonClickHandler(this))
        }
        binding?.let { binding ->
            binding.remoteCenterTouchpad?.setOnGestureListener(TouchpadOrGdprHandler(this, 0))
        }

        //根据屏幕尺寸调整平板布局
        binding?.let { binding ->
            val displayMetrics = activity?.resources?.displayMetrics
            // The tablet layout runs only when density is below 3 (normalDensity above 0) and the
            // long side is more than 1.33 times the short side. screenWidth and screenHeight are
            // stored before that check, for later use by showSendTextDialog.
            if (displayMetrics != null && binding.remoteUpperContent != null) {
                val normalDensity: Float = 3 - displayMetrics.density
                screenWidth = displayMetrics.widthPixels
                screenHeight = displayMetrics.heightPixels
                val max = screenHeight.coerceAtLeast(screenWidth)
                val min = screenHeight.coerceAtMost(screenWidth)
                if (normalDensity > 0 && ((max * 1.0f) / min > 1.33f)) {
                    if (DeviceUtils.isTablet(requireContext())) {
                        // For 1600 by 2560 px at density 2 the ratio is 1.6. That gives an
                        // upper-panel top margin of 128 and side margins of 266, a number-panel
                        // top margin of 85 and a function-panel top margin of 128. The touchpad
                        // sides become 400, the d-pad sides 512 and the control top margin 102.
                        // The params are changed in place, without setLayoutParams.
                        var p = binding.remoteUpperContent.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.topMargin = (screenHeight / 20)
                        p.leftMargin = (screenWidth / 6)
                        p.rightMargin = p.leftMargin

                        p = binding.remoteCenterNumContent.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.topMargin = (screenHeight / 30)
                        p = binding.remoteFunctionView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.topMargin = (screenHeight / 20)
                        val margin = (screenWidth * 32 / 100)
                        p = binding.remoteCenterTouchpad.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.leftMargin = (screenWidth / 4)
                        p.rightMargin = p.leftMargin

                        p = binding.remoteCenterDpad.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.width = (ViewGroup.LayoutParams.MATCH_PARENT)
                        p.leftMargin = (margin)
                        p.rightMargin = (margin)

                        p = binding.cslControl.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        p.topMargin = (screenHeight / 25)
                        // The inner isTablet check repeats the outer one, so in this branch both
                        // mover views are always hidden.
                        if (DeviceUtils.isTablet(requireContext())) {
                            binding.remoteRvMoverBg.visibility = View.GONE
                            binding.remoteRvMover.visibility = View.GONE
                        }

                    }
                }
            }
        }
        updateVip()
    }

    /**
     * The method looks at devices from getDevicesWithStatus of either Samsung brand. It returns
     * true if any has a MAC equal to the last saved MAC, or otherwise an id equal to
     * SP_CONNECT_DEVICE_ID. With no such device it returns false.
     */
    fun isSamsungConnected(): Boolean {
        val connectedList = DeviceManager.getDevicesWithStatus().filter {
            it.brand == DeviceBrand.SAMSUNG_LEGACY || it.brand == DeviceBrand.SAMSUNG_TIZEN
        }

        return connectedList.any { device ->
            // 优先通过 MAC 判断，其次用 device id 判断
            if (PrefsHolder.macOf(device) != null &&
                PrefsHolder.lastMacAddress() == PrefsHolder.macOf(device)) {
                true
            } else {
                // MAC 不匹配时用设备 id 判断
                val deviceId = SavedDevicesHelper.deviceId(device)
                deviceId == (PrefsHolder.sp.prefs.getString("SP_CONNECT_DEVICE_ID", "") ?: "")
            }
        }
    }
}
