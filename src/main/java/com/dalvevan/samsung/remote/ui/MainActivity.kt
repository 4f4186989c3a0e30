/*
 * Runs the main screen: a five-page pager switched by a custom bottom tab bar, plus a draggable
 * badge that counts down remaining free time. onCreate registers a broadcast receiver and starts
 * the consent check. Only in portrait does it then build or restore the fragment list and tabs,
 * and on a fresh launch it logs analytics, checks for app updates and starts the device search. It
 * then either calls startAutoConnect or opens VipActivity, depending on VIP and config state.
 * currentTab, fragments and countDownTimer are shared by onCreate, onResume, updateRewardFloat and
 * onSaveInstanceState, which saves the tab and fragments for restoration; onDestroy tears down the
 * receiver, timer and pending MirrorLauncher messages.
 */
package com.dalvevan.samsung.remote.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import app.actions.DragTouchListener
import app.actions.MainPageChangeCallback
import app.actions.MainTabSelectListener
import app.ads.MirrorLauncher
import app.callbacks.UpdateCheckCallback
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.GdprUtil
import app.dialogs.DialogFactory
import app.handlers.BoostSamsungRunnable
import app.prefs.PrefsHolder
import app.dispatch.SwitchRunnable
import app.billing.CastSettings
import app.tasks.UpdateSuccessListener
import app.ui2.BaseTrackedFragment
import app.ui3.FragmentListAdapter
import app.core.LogUtils
import app.update.UpdateStateListener
import app.update.UpdateVersion
import app.vip.VipCallback
import app.window.InsetsAwareActivity
import ads.internal.ViewClickListener
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.ActivityMainBinding
import com.dalvevan.samsung.remote.utils.PrivateDeviceSearchManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlin.jvm.internal.Ref
import kotlin.math.max
import remote.market.config.ConfigManager

class MainActivity : InsetsAwareActivity<ActivityMainBinding>() {
    private lateinit var mHandler: Handler
    /**
     * Indexes both fragments and the tab views, so all three must stay in the same order; restored
     * from the saved state in onCreate.
     */
    var currentTab = 0  // 0=Remote, 1=Mirror, 2=Apps, 3=Cast, 4=Setting
    /**
     * Filled only in portrait; stays empty in landscape, which also makes onSaveInstanceState skip
     * saving anything.
     */
    val fragments = ArrayList<Fragment>()

    data class TabItem(val iconRes: Int, val name: String)

    /**
     * Runs on every insets pass. It moves the pager below the status area, pads the tab bar above
     * the bottom inset, and installs a fresh drag listener whose limits keep rewardFloat on
     * screen.
     */
    override fun onApplyInsets(insets: Insets) {
        binding.vpFragments.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        binding.tabBottom.setPadding(binding.tabBottom.paddingLeft,binding.tabBottom.paddingTop,binding.tabBottom.paddingRight,insets.bottom)
        // The larger of the two insets serves as both the top limit and the bottom margin for
        // dragging.
        val maxValue = max(insets.top , insets.bottom)
        // Four new empty holders are passed to DragTouchListener under its downRaw and downView
        // parameters; each insets pass creates a new set.
        val dX = Ref.FloatRef()
        val dY = Ref.FloatRef()
        val dXInit = Ref.FloatRef()
        val dYInit = Ref.FloatRef()
        // Six dp rounded to whole pixels, e.g. density 2.75 gives 6*2.75+0.5 = 17.0, so 17 px.
        val edgeGap = (resources.displayMetrics.density * 6 + 0.5f).toInt().toFloat()
        val widthMetrics = DisplayMetrics()
        (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(widthMetrics)
        // getRealMetrics measures the full display including system bars, so the limits are in raw
        // screen pixels.
        val maxX = widthMetrics.widthPixels - edgeGap
        val heightMetrics = DisplayMetrics()
        (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(heightMetrics)
        val maxY = heightMetrics.heightPixels - maxValue.toFloat()
        binding.rewardFloat.setOnTouchListener(
            DragTouchListener(
                downRawX = dX,
                downRawY = dY,
                downViewX = dXInit,
                downViewY =  dYInit,
                minX = edgeGap, maxX = maxX, minY = maxValue.toFloat(), maxY = maxY,
            )
        )
    }

    /**
     * DialogFactory acts as the initializer, so no dialog is built until value is first read.
     */
    val lazyDialog = lazy(DialogFactory(this, 2))

    /**
     * Each handled action posts its runnable 500 ms later on mHandler. mHandler must be set before
     * this receiver is registered, which onCreate ensures.
     */
    val connectReceiver = object  : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "ACTION_CONNECT_SUCCESS_BOOST_SAMSUNG" -> {
                    mHandler.postDelayed(BoostSamsungRunnable(this@MainActivity, 9), 500)
                }
                "ACTION_CONNECT_SUCCESS_SHOW_SYSTEM_RATE" ->{
                    mHandler.postDelayed(SwitchRunnable(this@MainActivity, 14), 500)
                }
            }
        }

    }
    /**
     * Assigned to GdprUtil.callback in onCreate before checkForGdpr runs, so it receives that
     * check's result.
     */
    private val gdprCallback = object : GdprUtil.GdprCallback {
        override fun onConsentReady() {
            GdprUtil.clearCallback(this, "MainActivity -- Complete GDPR")
            // getAndSet on the shared flag means only the first caller triggers the preload;
            // onCreate also sets the flag when its own checkAd succeeds.
            if(!MirrorLauncher.preLoadStarted.getAndSet(true)){
                MirrorLauncher.checkAd("checkPreLoad")
            }
        }

        // A denied consent shows the form again, but only for non-VIP users.
        override fun onConsentDenied() {
            if(!CastSettings.isVip()){
               GdprUtil.showForm(this@MainActivity, null)
            }
        }
    }

    /**
     * Does nothing unless the auto-connect preference is true (default false); when it is, it
     * opens ConnectActivity with CONNECT_TYPE 1.
     */
    fun startAutoConnect(context: Context){
        if(PrefsHolder.sp.getBoolean("SP_KEY_AUTO_CONNECT_ABLE", false)){
            val intent = Intent(context, ConnectActivity::class.java).putExtra("CONNECT_TYPE", 1)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        u12bi.uefi.pk.process(this)
        u12b.ueduec.bi.b(this)
        super.onCreate(savedInstanceState)
        // Created before the receiver is registered so broadcasts arriving immediately can post to
        // it.
        mHandler = Handler(this.mainLooper)
        val filter = IntentFilter().apply {
            addAction("ACTION_CONNECT_SUCCESS_BOOST_SAMSUNG")
            addAction("ACTION_CONNECT_SUCCESS_SHOW_SYSTEM_RATE")
        }

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(this, connectReceiver, filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // All tab and fragment setup sits inside this portrait check; in landscape the screen gets
        // no pages or tabs.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val isAvail = GdprUtil.consentForm != null
            LogUtils.i("MainActivity -- GDPR From Main, cache:${isAvail}, vip: ${CastSettings.isVip()}")
            GdprUtil.callback = gdprCallback
            GdprUtil.checkForGdpr(this@MainActivity)
            if(GdprUtil.consentForm != null && !CastSettings.isVip()) {
                GdprUtil.showForm(this@MainActivity, null)
            }
            // Starts empty before being refilled in tab order: Remote, Mirror, Apps, Cast,
            // Setting.
            fragments.clear()
            if (savedInstanceState != null) {
                // Each saved tag yields the instance the fragment manager kept across recreation,
                // or null, in which case a new fragment takes its place. The tags must match those
                // written in onSaveInstanceState.
                try {
                    currentTab = savedInstanceState.getInt(CURRENT_TAB_STORE_KEY, 0)
                    val fmRemote =
                        supportFragmentManager.getFragment(savedInstanceState, "FragmentRemote")
                    fragments.add(
                        (fmRemote ?: RemoteFragment()) as BaseTrackedFragment<*>
                    )
                    val fmMirror = supportFragmentManager.getFragment(
                        savedInstanceState,
                        "FragmentMirror"
                    )
                    fragments.add(
                        (fmMirror ?: MirrorFragment()) as BaseTrackedFragment<*>
                    )
                    val fmApps =
                        supportFragmentManager.getFragment(savedInstanceState, "FragmentApps")
                    fragments.add(
                        (fmApps ?: FragmentApps()) as BaseTrackedFragment<*>
                    )
                    val fmCast =
                        supportFragmentManager.getFragment(savedInstanceState, "FragmentCast")
                    fragments.add(
                        (fmCast ?: CastFragment()) as BaseTrackedFragment<*>
                    )
                    val fmSetting =
                        supportFragmentManager.getFragment(savedInstanceState, "FragmentSetting")
                    fragments.add(
                        (fmSetting ?: FragmentSetting()) as BaseTrackedFragment<*>
                    )
                } catch (e: IllegalStateException) {
                    LogUtils.d(msg = "loadFragments savedInstanceState != null e:$e")
                    fragments.add(RemoteFragment())
                    fragments.add(MirrorFragment())
                    fragments.add(FragmentApps())
                    fragments.add(CastFragment())
                    fragments.add(FragmentSetting())
                }
            } else {
                fragments.add(RemoteFragment())
                fragments.add(MirrorFragment())
                fragments.add(FragmentApps())
                fragments.add(CastFragment())
                fragments.add(FragmentSetting())
            }
            // Must list the tabs in the same order as fragments, because a tab index selects the
            // pager page with that index.
            val tabs = arrayOf(
                TabItem(R.drawable.ic_remote, this@MainActivity.getString(R.string.str_tab_remote)),
                TabItem(R.drawable.ic_pip, this@MainActivity.getString(R.string.str_tab_pip)),
                TabItem(R.drawable.ic_camera, this@MainActivity.getString(R.string.str_tab_camera)),
                TabItem(R.drawable.ic_game, this@MainActivity.getString(R.string.str_tab_game)),
                TabItem(R.drawable.ic_settings, this@MainActivity.getString(R.string.str_tab_setting))
            )

                // Each tab view is given MATCH_PARENT width, WRAP_CONTENT height and weight 1, so
                // the five tabs share the bar equally. Each view is also recorded in tabList.
                tabs.forEach { tabItem ->
                    val view = layoutInflater.inflate(R.layout.item_tab_bottom, null)
                    view.findViewById<TextView>(R.id.tvTabName).text = tabItem.name
                    view.findViewById<ImageView>(R.id.ivTabIcon).setImageResource(tabItem.iconRes)
                    binding.tabBottom.addView(view, LinearLayout.LayoutParams(-1, -2).apply {
                        weight = 1f
                    })
                    binding.tabBottom.tabList.add(view)
                    view.setOnClickListener(ViewClickListener(binding.tabBottom, 1))
                }

                // Select initial tab
                binding.tabBottom.selectTab(currentTab)
                binding.tabBottom.setOnSelectHandler(MainTabSelectListener(this))
                binding.vpFragments.adapter = FragmentListAdapter(this, fragments)
                // With five fragments the limit is 4, so every page stays alive once created.
                binding.vpFragments.offscreenPageLimit = fragments.size - 1
                binding.vpFragments.setCurrentItem(currentTab,false)
                // Swiping is disabled, so pages change only through the tab bar or code.
                binding.vpFragments.isUserInputEnabled = false
                binding.vpFragments.registerOnPageChangeCallback(MainPageChangeCallback(this))


            // True only when a saved state holds the flag, which onSaveInstanceState writes
            // whenever fragments is non-empty. As a result the analytics, update checks and SSDP
            // search below run on a fresh start but not on recreation.
            val hasInit = savedInstanceState != null && savedInstanceState.getBoolean(
                HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY
            )
            if (!hasInit) {
                val hasInfrared = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
                if (hasInfrared) {
                    // Logged as BRAND_MODEL, joined by an underscore.
                    val name = "${Build.BRAND}_${Build.MODEL}"
                    AnalyticsLogger.logEvent("infrared_ray_phone" , bundleOf("phone_brand" to name))
                }
                // The Play Core update manager; the update-info task and the state listener are
                // each wrapped so a failure in one still lets the other run.
                val manager = AppUpdateManagerFactory.create(this)
                try {
                    val appUpdateInfoTask = manager.appUpdateInfo
                    appUpdateInfoTask.addOnSuccessListener(UpdateSuccessListener(UpdateCheckCallback(2, this, manager)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Create a listener to track request state updates.
                    manager.registerListener(UpdateStateListener(this, manager))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                PrivateDeviceSearchManager.startInitPrivateSSDPSearchManager()
            }
            // Marks the preload as started so the consent callback's getAndSet will not trigger it
            // again.
            if (MirrorLauncher.checkAd("intAd")) {
                MirrorLauncher.preLoadStarted.set(true)
            }
        }
        // Runs in every orientation. The app auto-connects if any one of these holds: the user is
        // VIP, VIP is not required, free time remains, or the remote config flag is off. Otherwise
        // VipActivity opens with source Open_app.
        if(CastSettings.isVip() || !CastSettings.isVipRequired() || FreeAdvantageManager.getFreeAdvantageRemaining() > 0 || !ConfigManager.getBoolean("samsung_remote_open_app_pro")){
            startAutoConnect(this)
        }else{
            startActivity( Intent(this@MainActivity, VipActivity::class.java).putExtra(
                "OPEN_VIP_SOURCE", "Open_app").also{
                // The also block runs while the argument is evaluated, so the static callback is
                // set before startActivity is called.
                VipActivity.callback = VipCallback(this@MainActivity, 4)
            })
        }
        // Bound to this activity's lifecycle; while it is enabled, back presses are consumed
        // without doing anything.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is treated as the update flow's result. On cancel, and only when a
        // positive latest version is known, that version is stored in the app_updater preferences.
        if (requestCode == 100) {
            if (resultCode == RESULT_CANCELED) {
                LogUtils.d(msg = "------Update flow failed! Result code: $resultCode")
                if (UpdateVersion.UPDATE_VERSION_LATEST > 0) {
                    val sharedPreferences =
                        this.getSharedPreferences("app_updater", MODE_PRIVATE)
                    sharedPreferences.edit().putInt("sp_latest_version", UpdateVersion.UPDATE_VERSION_LATEST).apply()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val info = "${localClassName} onDestroy"
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectReceiver)
        LogUtils.d(msg = "clearAll from $info")
        countDownTimer?.cancel()
        // A null token removes every pending callback and message on that handler.
        MirrorLauncher.handler().removeCallbacksAndMessages(null)
    }
    /**
     * If the provided fragment is not visible, the badge is updated at once. Otherwise the update
     * is deferred through that fragment's callback.
     */
    override fun onResume() {
        super.onResume()
        if(!fragmentProvider.value.isVisible()){
            updateRewardFloat()
        }else {
            fragmentProvider.value.addCallback {  updateRewardFloat()  }
        }
    }
    @SuppressLint("SetTextI18n")
    fun updateRewardFloat() {
        // The badge is hidden when any of these holds: the user is VIP, free time is negative, or
        // the tab is outside 0 to 2. For example, currentTab 3 hides it even when free time
        // remains.
        val isPremium = CastSettings.isVip()
        val isExpired = FreeAdvantageManager.getFreeAdvantageRemaining() < 0L
        val isNoFree = !setOf(0, 1, 2).contains(currentTab)
        LogUtils.d(msg = "createRewardTips:::\u662f\u91d1\u4e3b\u5417\uff1f$isPremium, \u8fd8\u6709\u514d\u8d39\u65f6\u957f\u5417\uff1f${!isExpired}, \u5f53\u524d\u9875\u9762\u652f\u6301\u5c55\u793a\u5012\u8ba1\u65f6\u6d6e\u7a97\u5417\uff1f${!isNoFree}")
        val condition = isPremium || isExpired || isNoFree
        if (condition) {
            if(binding.rewardFloat.visibility==View.GONE) return
            binding.rewardFloat.visibility = View.GONE
            return
        }
        try {
            // An already visible badge returns early, so the timer is not restarted on every
            // resume.
            if(binding.rewardFloat.visibility==View.VISIBLE) return

            // The timer is built once, with the remaining time at that moment; later calls restart
            // the same instance.
            if (countDownTimer == null) {
                val millisUntilFinished = FreeAdvantageManager.getFreeAdvantageRemaining()
                countDownTimer = object : CountDownTimer(millisUntilFinished, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Reads the remaining time from FreeAdvantageManager rather than using the
                        // timer's own argument. A negative value clears the text.
                        val remaining = FreeAdvantageManager.getFreeAdvantageRemaining()
                        binding.tvRewardTime.text = if (remaining < 0L) {
                            null
                        } else {
                            // mm:ss, or hh:mm:ss once at least an hour is left
                            val hours = remaining / 1000 / 60 / 60
                            // For example, 3,725,000 ms gives 1 hour with 125,000 ms left, then 2
                            // minutes and 5 seconds, shown as 01:02:05. With 125,000 ms in total,
                            // hours is 0 and the text is 02:05.
                            val rest = remaining - hours * 1000 * 60 * 60
                            val minutes = rest / 1000 / 60
                            val seconds = (rest - minutes * 1000 * 60) / 1000
                            val minuteText = if (minutes < 10L) "0$minutes" else minutes.toString()
                            val secondText = if (seconds < 10L) "0$seconds" else seconds.toString()
                            if (hours <= 0L) "$minuteText:$secondText"
                            else (if (hours < 10L) "0$hours" else hours.toString()) + ":" + minuteText + ":" + secondText
                        }
                    }
                    // When the countdown ends, only the badge is hidden; the timer object is kept.
                    override fun onFinish() {
                        binding.rewardFloat.visibility = View.GONE
                    }
                }
            }
            countDownTimer?.start()
            binding.rewardFloat.visibility = View.VISIBLE
        } catch (e: Exception) {
            LogUtils.d(msg = "when addView e:\n$e")
        }
    }

    /**
     * Null until the badge is first shown; cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when fragments is empty, as in landscape, so a later restore performs
        // first-launch work again.
        if (fragments.isNotEmpty()) {
            outState.putInt(CURRENT_TAB_STORE_KEY, currentTab)
            outState.putBoolean(HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY, true)
            // Only added fragments are stored, because putFragment needs a fragment that is in the
            // manager. Missing entries are rebuilt by the fallbacks in onCreate.
            fragments.forEach { bindFragment ->
                if (bindFragment.isAdded) {
                    val tag =  when(bindFragment){
                        is RemoteFragment -> "FragmentRemote"
                        is FragmentApps -> "FragmentApps"
                        is MirrorFragment -> "FragmentMirror"
                        is CastFragment -> "FragmentCast"
                        is FragmentSetting -> "FragmentSetting"
                        else -> ""
                    }
                    if (tag.isNotEmpty()) {
                        supportFragmentManager.putFragment(outState, tag, bindFragment)
                    }
                }
            }
        }
    }

    companion object {
        /** Touched by the merged Java callbacks (AnalyticsAction, LazyProviderAction) as they use this class. */
        const val defaultValue = 0
        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private const val HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY =
            "###___...___BOOST_SAMSUNG_PREFIX___HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY"
        private const val CURRENT_TAB_STORE_KEY = "###___...___BOOST_SAMSUNG_PREFIX___CURRENT_TAB_STORE_KEY"
    }
 }
