/*
 * Shows a list of discovered TVs, lets the user pick one, and fills an ad area below the list with
 * either a banner or a native ad. onCreate reads the connect type from the launching intent and
 * sets up the refresh layout, the device RecyclerView and the click listeners. It also subscribes
 * listener objects to six LiveData streams of a lazily created ConnectViewModel. setDeviceList
 * rebinds the adapter and recomputes which of the empty, no-Wi-Fi and list views show. Depending
 * on connectType, it may then hand a Samsung TV to DeviceManager as an automatic connect, or load
 * an interstitial ad. requestAds runs on every resume, and onPause and onDestroy both stop the
 * view model's connection.
 */
package com.dalvevan.samsung.remote.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.ActivityConnectBinding
import com.dalvevan.samsung.remote.databinding.LayoutConnectDeviceItemViewBinding
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.actions.ActivityEventObserver
import actions.BannerCloseAction
import app.actions.ConnectAdVisibilityTask
import app.actions.ConnectRefreshListener
import app.actions.ConnectStateObserver
import actions.ConnectingObserver
import app.actions.EventObserver
import actions.FailedObserver
import app.actions.ItemClickHandler2
import app.actions.BannerLoadHandler
import app.actions.LiveDataObserver
import actions.PairCancelAction
import app.actions.TroubleshootClickListener
import app.actions.ViewModelOrBannerAction
import ads.AdLoader
import app.ads.AdManager
import ads.BannerLoader
import ads.InterstitialAdManager
import app.window.AdAppRegistry
import app.window.InsetsAwareActivity
import device.brand.DeviceBrand
import callbacks.AdLoadCallback
import app.billing.CastSettings
import app.core.AnalyticsLogger
import app.core.RateManager
import core.SavedDevicesHelper
import device3.ConnectionStatus
import device3.DeviceInfo
import app.firetv.remote.AdCallback
import device.control.DeviceManager
import network.NetworkMonitor
import app.prefs.PrefsHolder
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import task.BannerLoadListener
import device.ViewUtils
import app.viewmodel.ConnectViewModel
import app.ui3.ConnectPairNoticeDialog
import app.ui3.MiscClickListener
import widgets.OpenWifiClickListener
import helper.AppTaskHelper
import app.ui3.StarSpacingDecoration

class ConnectActivity : InsetsAwareActivity<ActivityConnectBinding>() {

    /**
     * Holds the rows shown in rvDevices; setDeviceList replaces its whole data set. itemCount is
     * what adjustViewVisibility uses to decide whether any devices exist.
     */
    val deviceAdapter =
        BaseBindingRcvAdapter(DeviceItemViewHolder::class.java)

    /**
     * Created on first access, so the view model exists only once onCreate subscribes to it or a
     * lifecycle method stops it.
     */
    val viewModel by lazy {
        ConnectViewModel()
    }
    /**
     * One of the companion CONNECT_TYPE_* values, read from the intent in onCreate; it picks the
     * auto-connect branch or the interstitial branch in setDeviceList.
     */
    private var connectType: Int =
        CONNECT_TYPE_DEFAULT
    var startTime: Long? = null
    private var pairDialog:
            ConnectPairNoticeDialog? = null
    /**
     * Set by showPairDialog to block a second show while the first is pending.
     */
    var pairDialogShown = false
    /**
     * Cleared once setDeviceList has auto-connected a device, so later list updates in this
     * activity do not pick another target.
     */
    private var autoConnectAllowed = true
    private var firstLoad = true
    /**
     * A single decoration instance shared by onCreate and adjustViewVisibility;
     * buildItemDecoration mutates it in place instead of creating new ones.
     */
    private val itemDecoration =
        StarSpacingDecoration()
    var isAdEnabled = true
    var pendingDevice: DeviceInfo? = null

    /**
     * Pushes the title below the top system inset and keeps the ad area clear of the bottom inset,
     * so neither is drawn under system bars.
     */
    override fun onApplyInsets(insets: Insets) {
        binding.titleView.layoutParams =
            (binding.titleView.layoutParams as ViewGroup.MarginLayoutParams)
                .apply { topMargin = insets.top }
        binding.cslAdPart.updatePadding(
            bottom = insets.bottom
        )
    }

    /**
     * Chooses one of three ad outcomes: nothing when offline or when AdLoader refuses, a banner
     * when AdManager is ready and the collapsible banner flag is on, otherwise a native ad. Each
     * path sets the ad layout state before returning.
     */
    fun requestAds() {
        if (!NetworkMonitor.isNetworkAvailable()) {
            setAdLayoutState(
                showNative = false,
                showBanner = false,
            )
            return
        }

        // The banner path takes priority over the native path; when it is taken, no native ad is
        // loaded and no native analytics event is logged.
        if (AdManager.isAdReady()
            && AdManager.enableSearchCollapsibleBanner
        ) {
            val tlAdContainer =
                binding.connectBannerAdView

            setAdLayoutState(
                showNative = false,
                showBanner = true,
            )

            BannerLoader
                .load(
                    activity = this,
                    tlAdView = tlAdContainer,
                    loadOrigin = BannerLoader.LoadOrigin.ORIGIN_TRIGGER,
                    adPosition = "connect_banner",
                    loadListener =
                        BannerLoadListener(
                            this,
                            2
                        ),
                    loadAdState =
                        ViewModelOrBannerAction(
                            this,
                            1
                        ),
                    onCloseAction =
                        BannerCloseAction(
                            this,
                            0
                        ),
                )
            return
        }

        // The true argument is passed straight to AdLoader.canShow; when it returns false, both ad
        // views are hidden.
        if (!AdLoader.canShow(
                this,
                true
            )
        ) {
            setAdLayoutState(
                showNative = false,
                showBanner = false,
            )
            return
        }

        AnalyticsLogger.logEvent(
            eventName = "native_search_device_user_trigger",
            bundle = null
        )

        setAdLayoutState(
            showNative = true,
            showBanner = false,
        )

        // Converts 19 by 15 dp to pixels, rounding half up by adding 0.5 before truncating. For
        // example, at density 2.625 the width is 49.875 + 0.5 = 50.375, which gives 50 px, and the
        // height is 39.375 + 0.5 = 39.875, which gives 39 px.
        val adIconWidth =
            resources.displayMetrics.density.times(
                19
            )
                .plus(
                    0.5f
                )
                .toInt()
        val adIconHeight =
            resources.displayMetrics.density.times(
                15
            )
                .plus(
                    0.5f
                )
                .toInt()

        // The same pixel size is applied to the landscape and portrait ad labels; a null
        // layoutParams leaves that view unchanged.
        binding.tvAdLandscape.let {
            val params = it.layoutParams
            params?.width = adIconWidth
            params?.height = adIconHeight
            it.layoutParams = params
        }

        binding.tvAdPortrait.let {
            val params = it.layoutParams
            params?.width = adIconWidth
            params?.height = adIconHeight
            it.layoutParams = params
        }

        // Starts the native load only after the layout state is set and the label sizes are fixed.
        AdLoader.loadAd(
            this,
            AdLoader.LoadOrigin.ORIGIN_LOAD,
            AdLoadCallback(
                this,
                1
            )
        )
    }

    /**
     * Derives four visibilities from two facts, network availability and adapter size. Offline
     * shows only the no-Wi-Fi content. Online shows the refresh layout, and the list when it has
     * rows. The whereFrom tag does not affect the result.
     */
    fun adjustViewVisibility(
        whereFrom: String
    ) {
        val hasDevices =
            deviceAdapter.itemCount > 0
        val isNetworkAvailable =
            NetworkMonitor.isNetworkAvailable()

        binding.connectEmptyDeviceContent.visibility =
            if (!isNetworkAvailable) {
                View.GONE
            } else {
                // The empty state needs an idle refresh layout as well as no rows. While a refresh
                // is running, an empty list shows neither the empty view nor the list.
                if (
                    !hasDevices
                    && binding.refreshLayout.state == RefreshState.None
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        binding.refreshLayout.visibility =
            if (isNetworkAvailable)
                View.VISIBLE
            else
                View.GONE

        binding.connectNoWifiContent.visibility =
            if (isNetworkAvailable)
                View.GONE
            else
                View.VISIBLE

        binding.rvDevices.visibility =
            if (hasDevices)
                View.VISIBLE
            else
                View.GONE

        // Network availability is queried again here rather than reusing isNetworkAvailable; the
        // spinner is hidden only when it is currently not GONE.
        if (!NetworkMonitor.isNetworkAvailable() &&
            binding.connectLoading.visibility != View.GONE) {
            setLoadingVisible(
                false
            )
        }

        // Removing before adding keeps the shared decoration from being registered twice.
        // Re-adding makes the RecyclerView apply the margins that buildItemDecoration has just
        // recomputed from the ad area's current visibility.
        binding.rvDevices.removeItemDecoration(
            itemDecoration
        )
        binding.rvDevices.addItemDecoration(
            buildItemDecoration()
        )
    }

    /**
     * Returns the shared itemDecoration after updating it. The last item's bottom margin switches
     * between two dimension resources depending on whether the ad area is visible, so callers must
     * have updated cslAdPart visibility before calling.
     */
    private fun buildItemDecoration(): StarSpacingDecoration {
        val divHei =
            resources.getDimension(
                R.dimen.dp14_s11
            ).toInt()

        itemDecoration.dividerHeight =
            divHei

        itemDecoration.lastItemMargin =
            if (
                binding.cslAdPart.visibility ==
                View.VISIBLE
            ) {
                resources.getDimension(
                        R.dimen.dp14_s11
                    )
            } else {
                resources.getDimension(
                        R.dimen.dp42_s34
                    )
            }.toInt()

        return itemDecoration
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Registered before super.onCreate, so the transitions are already set when the base
        // activity runs its own setup.
        setTransitionAnimations(
            createEnterAnim = R.anim.slide_in_right,
            createExitAnim = R.anim.slide_out_left,
            finishEnterAnim = R.anim.slide_in_left,
            finishExitAnim = R.anim.slide_out_right,
        )

        super.onCreate(savedInstanceState)

        // Devices left in PAIRING state in the view model's shared list are passed to
        // DeviceManager.notifyDeviceRemoved before this screen starts. This keeps a stale pairing
        // entry from being shown as in progress.
        ConnectViewModel
            .availableDevices
            .forEach {
                if (
                    it.status ==
                    ConnectionStatus.PAIRING
                ) {
                    DeviceManager.notifyDeviceRemoved(
                        it
                    )
                }
            }

        firstLoad = true

        // A missing extra falls back to CONNECT_TYPE_DEFAULT; the resolved value is also written
        // to preferences under "SP_CONNECTED_TYPE".
        connectType =
            intent.getIntExtra(
                "CONNECT_TYPE",
                CONNECT_TYPE_DEFAULT
            )
        PrefsHolder.sp.putInt(
            connectType,
            "SP_CONNECTED_TYPE"
        )

        // Online, this starts a refresh and immediately shows whatever devices the view model
        // already holds. Offline, it only switches the views to the no-Wi-Fi state.
        if (NetworkMonitor.isNetworkAvailable()) {
            binding.refreshLayout.autoRefresh()
            setDeviceList(
                ConnectViewModel
                    .availableDevices
            )
        } else {
            adjustViewVisibility(
                "pageCreateNetWrong"
            )
        }

        binding.titleView
            .leftImg
            .setOnClickListener {
                finish()
            }

        val troubleshootUrl =
            AppTaskHelper
                .loadSettingKey()

        // The troubleshoot icon is shown only when loadSettingKey returns a non-null value; the
        // listener gets the same possibly-null value.
        binding.ivTroubleshoot
            .visibility =
            troubleshootUrl
                ?.let {
                    View.VISIBLE
                }
                    ?: View.GONE

        binding.ivTroubleshoot
            .setOnClickListener(
                TroubleshootClickListener(
                    troubleshootUrl,
                    this
                )
            )

        // Pull-to-refresh only: load-more is disabled, and the header moves the content while it
        // is pulled. Refresh and header events go to ConnectRefreshListener.
        binding.refreshLayout
            .let {
                it.setEnableLoadMore(
                    false
                )
                it.setFooterHeight(
                    40f
                )
                it.setEnableHeaderTranslationContent(
                    true
                )
                it.setOnMultiListener(
                    ConnectRefreshListener(
                        this
                    )
                )
            }

        binding.rvDevices
            .layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )

        // Adds the decoration once during setup; later changes go through adjustViewVisibility's
        // remove and add.
        binding.rvDevices
            .addItemDecoration(
                buildItemDecoration()
            )

        binding.rvDevices
            .adapter = deviceAdapter

        deviceAdapter.addOnViewClickListener(
            listener =
                ItemClickHandler2(
                    this,
                    0
                )
        )

        binding.goWifiSetting
            .setOnClickListener(
                OpenWifiClickListener(
                    this,
                    3
                )
            )

        binding.btnContact
            .setOnClickListener(
                MiscClickListener(
                    this,
                    3
                )
            )

        // Starts the full-page loading spinner, with 700L passed as its rotation time;
        // setLoadingVisible later shows or hides this view.
        ViewUtils.startRotation(binding.connectLoading, 700L)

        // Each LiveData is bound to this activity's lifecycle, so observers only receive updates
        // while the activity is at least started and are dropped on destroy.
        viewModel.run {
            connectedState.observe(
                this@ConnectActivity,
                ActivityEventObserver(
                    this@ConnectActivity,
                    1
                )
            )
            connectingState.observe(
                this@ConnectActivity,
                ConnectingObserver(
                    this@ConnectActivity,
                    0
                )
            )
            discoveredState.observe(
                this@ConnectActivity,
                ConnectStateObserver(
                    this@ConnectActivity,
                    1
                )
            )
            failedState.observe(
                this@ConnectActivity,
                FailedObserver(
                    this@ConnectActivity,
                    0
                )
            )
            dismissedState.observe(
                this@ConnectActivity,
                EventObserver(
                    this@ConnectActivity,
                    0
                )
            )
            appStatus.observe(
                this@ConnectActivity,
                LiveDataObserver(
                    this@ConnectActivity,
                    0
                )
            )
        }

        onBackPressedDispatcher.addCallback(
            this@ConnectActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val loadingAd =
                        this@ConnectActivity
                            .binding
                            .connectLoadingAdView

                    // Back is blocked while the loading ad is on screen
                    if (
                        loadingAd
                            .visibility ==
                        View.VISIBLE
                    ) {
                        return
                    }
                    // When the loading ad view is not visible, back simply finishes the activity,
                    // using the transitions registered at the top of onCreate.
                    finish()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the connection before the analytics below read the device lists.
        viewModel.stopConnect(
            "connect onDestroy"
        )

        val availableDevicesCount =
            ConnectViewModel
                .availableDevices
                .size
        val samsungDevicesCount =
            ConnectViewModel
                .getSamsungDevices()
                .size
        // Logs a summary of what the search found. For example, 5 available devices of which 2 are
        // Samsung logs search_samsung_device with 2, then search_device with 5. With 0 available
        // devices, only no_device is logged.
        if (availableDevicesCount > 0) {
            if (samsungDevicesCount > 0) {
                AnalyticsLogger.logEvent(
                    eventName =
                        "search_samsung_device",
                    bundle =
                        bundleOf(
                            "device_count" to samsungDevicesCount
                        ),
                )
            } else {
                AnalyticsLogger.logEvent(
                    eventName =
                        "no_samsung_device",
                    bundle =
                        null,
                )
            }

            AnalyticsLogger.logEvent(
                eventName =
                    "search_device",
                bundle =
                    bundleOf(
                        "device_count" to availableDevicesCount
                    ),
            )
        } else {
            AnalyticsLogger.logEvent(
                eventName =
                    "no_device",
                bundle =
                    null,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Any connection attempt is stopped whenever the activity leaves the foreground, not only
        // when it is destroyed.
        viewModel.stopConnect(
            "connect onPause"
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logEvent(
            "search_device_page_display",
            null,
        )
        // Requests ads again on each resume, so returning from another screen refreshes the ad
        // area.
        requestAds()
    }

    /**
     * The whole list is replaced and rebound each time, so callers pass the complete device list,
     * not a delta.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDeviceList(
        devices: List<DeviceInfo>
    ) {
        deviceAdapter.setDatas(
            devices
        )
        deviceAdapter.notifyDataSetChanged()

        // Once the view model reports any Samsung device, the refresh result header is hidden.
        if (ConnectViewModel
                .getSamsungDevices()
                .isNotEmpty()
        ) {
            updateRefreshHeader(
                samsungFound = true
            )
        }

        adjustViewVisibility(
            "setDeviceList_${devices.size}"
        )

        // Auto-connect applies only to the two remote-entry connect types and only until one
        // auto-connect has succeeded in this activity.
        if (
            (
                    connectType ==
                        CONNECT_TYPE_HOME_TO_REMOTE
                    ||
                    connectType ==
                        CONNECT_TYPE_CONNECT_TO_REMOTE
            ) &&
            autoConnectAllowed
        ) {
            // With no connected device, this branch always returns, whether or not a target was
            // found. It clears autoConnectAllowed only when a target was handed to DeviceManager.
            if (
                DeviceManager
                    .getDevicesWithStatus(ConnectionStatus.CONNECTED)
                    .firstOrNull() == null
            ) {
                var autoConnected = false
                // All four conditions must hold: network up, the auto-connect preference enabled
                // (default false), and no device currently connected or connecting.
                if (
                    NetworkMonitor.isNetworkAvailable()
                    && PrefsHolder.sp.prefs.getBoolean("SP_KEY_AUTO_CONNECT_ABLE", false)
                    && DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTED).isEmpty()
                    && DeviceManager.getDevicesWithStatus(ConnectionStatus.CONNECTING).isEmpty()
                ) {
                    // Only SAMSUNG_LEGACY and SAMSUNG_TIZEN devices from DeviceManager's list are
                    // candidates.
                    val samsungDevices =
                        DeviceManager
                            .getDevicesWithStatus()
                            .filter {
                                it.brand == DeviceBrand.SAMSUNG_LEGACY
                                        || it.brand == DeviceBrand.SAMSUNG_TIZEN
                            }
                    if (samsungDevices.isNotEmpty()) {
                        // Prefer a TV on the current network or the last connected one, else the first
                        val target =
                            samsungDevices.firstOrNull { device ->
                                (
                                        PrefsHolder.macOf(device) != null
                                                && PrefsHolder.lastMacAddress() ==
                                                PrefsHolder.macOf(device)
                                        )
                                        ||
                                        SavedDevicesHelper.deviceId(device) ==
                                        (
                                                PrefsHolder.sp.prefs
                                                    .getString("SP_CONNECT_DEVICE_ID", "")
                                                    ?: ""
                                                )
                            } ?: samsungDevices[0]
                        // The chosen device is passed to notifyDeviceAdded and logged as an "auto"
                        // launch connect.
                        DeviceManager.notifyDeviceAdded(
                            target
                        )
                        AnalyticsLogger.logLaunchConnect(
                            "auto",
                            target
                        )
                        autoConnected = true
                    }
                }
                // After a success this stays false, so later setDeviceList calls skip the
                // auto-connect block.
                autoConnectAllowed = !autoConnected
                return
            }
        }

        // The default entry type may load an interstitial instead of auto-connecting.
        if (connectType ==
            CONNECT_TYPE_DEFAULT
        ) {
            // When the rate manager is on plan one and a system rate prompt can be shown, the
            // interstitial is skipped for this list update.
            if (
                RateManager.isPlanOne
                && RateManager.canShowSystemRate(
                    isActivity =
                        false
                )
            ) {
                return
            }

            // VIP users and sessions with an already connected device never reach the interstitial
            // load.
            if (!CastSettings
                    .isVip()
            ) {
                val hasConnectedDevice =
                    DeviceManager
                        .getDevicesWithStatus(ConnectionStatus.CONNECTED)
                        .firstOrNull() != null

                if (!hasConnectedDevice) {
                    val samsungDevices =
                        ConnectViewModel
                            .getSamsungDevices()

                    if (samsungDevices
                            .isNotEmpty()
                    ) {
                        AnalyticsLogger.logEvent(
                            eventName =
                                "manual_connect_success_user_trigger",
                            bundle =
                                null,
                        )
                        val adCallback =
                            AdCallback(
                                this,
                                2
                            )
                        // Resets the interstitial manager's finished flag and retry counter before
                        // a user-triggered load, so earlier attempts do not carry over. AdCallback
                        // runs when the load callback fires.
                        InterstitialAdManager.loadFinished = false
                        InterstitialAdManager.retryCount = 0
                        InterstitialAdManager.load(
                            InterstitialAdManager.LoadOrigin.USER_LOAD
                        ) {
                            adCallback()
                        }
                    }
                }
            }
        }
    }

    fun setLoadingVisible(
        show: Boolean
    ) {
        binding.connectLoading
            .visibility =
            if (show)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The result header is visible only when samsungFound is false, saved devices exist, and the
     * view model has no Samsung devices. Any one of these conditions hides it.
     */
    fun updateRefreshHeader(
        samsungFound: Boolean
    ) {
        val showFinishedHeader =
            samsungFound ||
                    SavedDevicesHelper
                        .savedDevices()
                        .isEmpty()
                    ||
                    ConnectViewModel
                        .getSamsungDevices()
                        .isNotEmpty()
        binding.refreshHeaderResult
            .visibility =
            if (showFinishedHeader) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Shows the pair notice dialog for selectedDevice unless one is already marked as shown.
     * showPin is applied to the dialog before it is shown.
     */
    fun showPairDialog(
        selectedDevice: DeviceInfo?,
        showPin: Boolean
    ) {
        if (pairDialogShown) {
            return
        }
        // The flag is set before the dialog exists, so a repeated call in the same frame returns
        // early. Only code that resets pairDialogShown lets a later call show the dialog again.
        pairDialogShown = true

        // The dialog is built once and then reused. Its onSubmit and showPin are updated on every
        // call for the selected device.
        if (pairDialog == null) {
            pairDialog =
                ConnectPairNoticeDialog().apply {
                    onSubmit =
                        BannerLoadHandler(
                            selectedDevice,
                            this@ConnectActivity,
                            0
                        )
                    // The cancel action is set only when the dialog is created, because it does
                    // not depend on the selected device.
                    onCancel =
                        PairCancelAction(
                            this@ConnectActivity,
                            0
                        )
                }
        }

        pairDialog?.let {
            it.onSubmit =
                BannerLoadHandler(
                    selectedDevice,
                    this@ConnectActivity,
                    0
                )
            it.showPin =
                showPin
        }
        // Always uses the tag "pairDialog" on the activity's fragment manager.
        pairDialog?.show(
            supportFragmentManager,
            "pairDialog"
        )
    }

    /**
     * Posts the visibility change through runOnUiThread, so callers such as ad load callbacks can
     * call this from any thread.
     */
    private fun setAdLayoutState(
        showNative: Boolean,
        showBanner: Boolean,
    ) {
        runOnUiThread(
            ConnectAdVisibilityTask(
                showNative,
                this,
                showBanner,
            )
        )
    }

    companion object {
        /**
         * Default entry; setDeviceList may load an interstitial for it.
         */
        const val CONNECT_TYPE_DEFAULT = 0
        /**
         * Both remote-entry types enable the auto-connect branch in setDeviceList.
         */
        const val CONNECT_TYPE_HOME_TO_REMOTE = 1
        const val CONNECT_TYPE_CONNECT_TO_REMOTE = 2
    }

    object Launcher2 {
        /**
         * Builds an explicit intent for ConnectActivity carrying connectType under the
         * "CONNECT_TYPE" key that onCreate reads, then starts it from the given context.
         */
        fun launch(
            connectType: Int,
            context: Context?
        ) {
            val intent =
                Intent(
                    context,
                    ConnectActivity::class.java
                ).apply {
                    putExtra(
                        "CONNECT_TYPE",
                        connectType
                    )
                }
            context?.startActivity(
                intent
            )
        }
    }

    /**
     * Binds one DeviceInfo row: the brand icon, the name, the selected state and colour for a
     * connected device, and a status icon that spins while connecting or pairing.
     */
    class DeviceItemViewHolder(
        binding: LayoutConnectDeviceItemViewBinding
    ) : BaseBindingViewHolder<
        DeviceInfo,
        LayoutConnectDeviceItemViewBinding
    >(binding) {

        // Created lazily per view holder and reused across binds, so a recycled row keeps one
        // animator for its status icon.
        private var itemRotateAnim: ObjectAnimator? = null

        // Connecting and pairing spin the status icon endlessly, one turn per second at constant
        // speed. start is called only if the animator is not already started, so rebinding does
        // not restart the spin. Any other status cancels the spin and resets the angle to 0.
        private fun onShowConnectStatus(
            data: DeviceInfo,
            connected: Boolean
        ) {
            when (data.status) {
                ConnectionStatus.CONNECTING,
                ConnectionStatus.PAIRING -> {
                    if (itemRotateAnim == null) {
                        itemRotateAnim =
                            ObjectAnimator.ofFloat(
                                binding.deviceConnectStatus,
                                "rotation",
                                0f,
                                360f
                            ).apply {
                                repeatCount = ObjectAnimator.INFINITE
                                duration = 1000
                                interpolator = LinearInterpolator()
                            }
                    }
                    itemRotateAnim?.run {
                        if (!isStarted) start()
                    }
                }
                else -> {
                    itemRotateAnim?.cancel()
                    binding.deviceConnectStatus.rotation = 0f
                }
            }

            // The selected state marks the icon as connected; for CONNECTED the else branch above
            // has already stopped the spin.
            binding.deviceConnectStatus.isSelected = connected
        }

        override fun bindView(data: DeviceInfo) {
            // The cross-reference ad label shows only for brands that are keys in drainageByStore.
            binding.tvConnectCrossReferenceAd
                .visibility =
                if (
                    AdAppRegistry
                        .drainageByStore
                        .containsKey(
                            data.brand
                        )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Uses the first icon resource listed for the device's brand; with no entry or an
            // empty lookup result, img is null and the row has no left icon.
            val img =
                AdAppRegistry
                    .iconsByStore
                    .get(
                        data.brand
                    )
                    ?.get(0)
                    ?.let { resId ->
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            resId,
                            null
                        )
                    }
            // setCompoundDrawables does not size the drawable itself, so bounds are set to the
            // drawable's minimum size before attaching it.
            img?.setBounds(
                0,
                0,
                img.minimumWidth,
                img.minimumHeight
            )
            binding.deviceItem
                .setCompoundDrawables(
                    img,
                    null,
                    null,
                    null
                )
            val connected =
                (
                        data.status ==
                                ConnectionStatus.CONNECTED
                        )
            binding.deviceItem.text =
                data.friendlyName

            binding.deviceItem
                .isSelected =
                connected

            // Connected rows use the darker text colour, all others the lighter grey.
            binding.deviceItem
                .setTextColor(
                    Color.parseColor(
                        if (connected)
                            "#FF171819"
                        else
                            "#FF777B80"
                    )
                )
            itemView.isSelected =
                connected

            // The status icon is visible for connecting, pairing and connected devices. For any
            // other status it is hidden and a running spin is cancelled, so a recycled row does
            // not keep spinning.
            when (data.status) {
                ConnectionStatus.CONNECTING,
                ConnectionStatus.PAIRING,
                ConnectionStatus.CONNECTED -> {
                    binding.deviceConnectStatus
                        .visibility =
                        View.VISIBLE
                    onShowConnectStatus(
                        data,
                        connected
                    )
                }
                else -> {
                    binding.deviceConnectStatus
                        .visibility =
                        View.GONE
                    itemRotateAnim?.cancel()
                }
            }
        }
    }
}
