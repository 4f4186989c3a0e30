/*
 * Shows the apps reported by the connected device in a staggered grid, with search, launching, a
 * per-item liked-status toggle and an ad slot that shows either a native ad or a banner. onEnter
 * reads the connected device, sets which panels are visible and, for Tizen devices only, asks the
 * device for its channels while the left title icon spins. updateAppList copies the cached groups
 * for a device into allApps, and filterApps applies searchQuery and pushes the matches to
 * appsAdapter. Because updateViewVisibility reads the adapter's item count, the empty and list
 * panels reflect the filtered list, not allApps. onResume re-evaluates the ads and the right title
 * icon each time the screen returns.
 */
package com.dalvevan.samsung.remote.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import actions.AppStateObserver
import app.actions.AppsAnimationEndListener
import app.actions.AppsItemClickListener
import app.actions.AppsSearchStateListener
import actions.BannerAdCallback
import app.actions.BannerAdImpressionHandler
import app.actions.CastWebAndAppsObserver
import actions.ChannelListObserver
import actions.ErrorStateObserver
import app.actions.EventObserver
import app.actions.ItemClickHandler
import actions.NativeAdCallback
import app.actions.SearchTextWatcher
import app.actions.ViewModelOrBannerAction
import app.ads.AdManager
import app.ads.BannerAdLoader
import ads.BannerLoadedCallback
import ads.NativeAdManager
import app.ui2.BaseTrackedFragment
import device.brand.DeviceBrand
import app.channels.ChannelManager
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding
import com.dalvevan.samsung.remote.databinding.LayoutAppsItemBinding
import com.vungle.ads.TitleOrCloseClickListener
import app.connect.CastManager
import device.control.DeviceManager
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.MediaPlaybackController
import device.MainThreadExecutor
import device.SearchView
import device.ViewUtils
import device3.ChannelInfo
import device3.CustomEvent
import device3.DeviceInfo
import ads.internal.ClickDispatcher
import ads.internal.ClickListener2
import ads.internal.ViewClickListener
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.common.utils.DeviceUtils
import app.billing.CastSettings
import app.util.LoadingTimeoutTask
import app.ui3.ActionClickListener2
import app.ui3.ClickHandler
import app.ui3.RestoreClickListener
import app.viewmodel.AppViewModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

/**
 * Fragment for displaying and managing installed apps on connected Samsung devices.
 * Supports both Tizen and Legacy devices with appropriate UI guidance.
 */
class FragmentApps : BaseTrackedFragment<FragmentAppsBinding>() {

    /**
     * Resolved on first access, so it is not built at construction but is ready for any lifecycle
     * callback that reads it.
     */
    val viewModel: AppViewModel by lazy { ViewModelOrBannerAction(this, 3).invoke() as AppViewModel }

    /**
     * Holds only the filtered list from filterApps, never allApps directly; each row is bound by
     * AppsViewHolder.
     */
    val appsAdapter = BaseBindingRcvAdapter(AppsViewHolder::class.java)
    /**
     * Null means no connected device, which makes updateViewVisibility show only the connect
     * prompt.
     */
    var device: DeviceInfo? = null
    /**
     * Full unfiltered list; the copy-on-write list lets filterApps iterate a snapshot while
     * updateAppList replaces the contents.
     */
    val allApps = CopyOnWriteArrayList<ChannelInfo>()
    /**
     * Used as a regular expression by filterApps; empty matches every app.
     */
    var searchQuery = ""
    /**
     * True between onEnter and onExit; updateAppList logs analytics only while it is set.
     */
    var active = false
    /**
     * Records whether the user was VIP at the latest resume.
     */
    var connectedOnResume = false
    var adsEnabled = false
    /**
     * Cached so repeated refreshes reuse one animator while the title image stays the same view.
     */
    var leftImgAnimator: ObjectAnimator? = null

    override fun onResume() {
        super.onResume()
        connectedOnResume = CastSettings.isVip()
        AnalyticsLogger.logEvent(
            "enter_channel_page", AnalyticsLogger.getRealEstateStatus()
        )
        // refreshAds checks isResumed, so it has to run after super.onResume has moved the
        // fragment to resumed.
        refreshAds()
        updateRightImage()
    }

    override fun onPause() {
        super.onPause()
        // clearAppNative is also called from onStop and onExit, so the native ad is released by
        // whichever of these runs first.
        viewModel.clearAppNative("apps onPause")
        binding?.let {
            // The binding is captured now and handed to the task, which runs on the main handler
            // 300 ms later.
            MainThreadExecutor.handler.postDelayed(
                LoadingTimeoutTask(it, 11), 300
            )
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearAppNative("apps onStop")
    }

    override fun onEnter() {
        active = true
        // Re-read on every enter because the connected device may have changed while the screen
        // was hidden.
        device = viewModel.getConnectedDevice()
        updateViewVisibility()
        // Does nothing without a device or for non-Tizen brands.
        fetchChannels()
    }

    override fun onExit() {
        active = false
        val binding = binding

        // Resets search only when text was typed or the cancel view is showing, so leaving an idle
        // screen leaves the input untouched.
        if (binding != null && (binding.inputText.text.toString().isNotEmpty() || binding.cancelView.isVisible)) {
            hideKeyboard()
            clearSearch()
        }

        viewModel.clearAppNative("apps onExit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        device = viewModel.getConnectedDevice()

        binding?.titleView?.rightImg?.setOnClickListener(RestoreClickListener(this, 1))

        binding?.titleView?.leftImg?.setOnClickListener(ClickHandler(this, 3))

        binding?.apply {
            // A new SearchView is made for the activity and its listener receives both the binding
            // and this fragment.
            SearchView(this@FragmentApps.activity).listener =
                AppsSearchStateListener(this, this@FragmentApps)
            inputText.addTextChangedListener(SearchTextWatcher(this, this@FragmentApps))
            clearText.setOnClickListener(ClickDispatcher(this@FragmentApps, 4))
            appsSearchShadow.setOnClickListener(ViewClickListener(this@FragmentApps, 6))
            titleView.setOnClickListener(TitleOrCloseClickListener(this@FragmentApps, 6))
            cancelView.setOnClickListener(ClickListener2(this@FragmentApps, 4))
        }

        // RecyclerView
        val columnCount = if (DeviceUtils.isTablet(requireContext())) 4 else 3
        binding?.rvApps?.layoutManager = StaggeredGridLayoutManager(
            columnCount,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding?.rvApps?.adapter = appsAdapter

        // Registered without a view id, so it handles taps on the whole item; the next listener is
        // tied to the liked-status view only.
        appsAdapter.addOnViewClickListener(
            listener = ItemClickHandler(this, 0)
        )
        appsAdapter.addOnViewClickListener(
            R.id.app_is_liked_status,
            AppsItemClickListener(this, 0)
        )


        // Buttons
        binding?.apply {
            btnToConnect.setOnClickListener(ActionClickListener2(this@FragmentApps, 4))
        }

        // ViewModel observers
        viewModel.errorState.observe(viewLifecycleOwner, ErrorStateObserver(this, 1))
        viewModel.channelListState.observe(viewLifecycleOwner, ChannelListObserver(this, 1))
        viewModel.connectedState.observe(viewLifecycleOwner, EventObserver(this, 1))
        viewModel.appState.observe(viewLifecycleOwner, AppStateObserver(this, 0))
        viewModel.elapsedTime.observe(viewLifecycleOwner, CastWebAndAppsObserver(this, 1))

        // Run once everything is wired so the panels match the device read above.
        updateViewVisibility()
        updateRightImage()
    }

    fun updateRightImage() {
        binding?.let { binding ->
            if (CastSettings.isEntryEnabled() && (!CastSettings.isVip() && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0) && !CastSettings.hideEntry) {
                binding.titleView.rightImg.visibility = View.VISIBLE
                binding.titleView.rightImg.setImageResource(
                    if (CastSettings.useAlternateIcon)
                        R.drawable.ic_christmas
                    else R.drawable.ic_warning
                )
            } else {
                binding.titleView.rightImg.visibility = View.GONE
            }
        }
    }

    fun fetchChannels() {
        val device = device ?: return
        // Both early returns happen before the animation, so a missing device or a Legacy device
        // gets no spinner and no request.
        if (device.brand != DeviceBrand.SAMSUNG_TIZEN) return
        startRefreshAnimation()

        DeviceManager.notifyCustomEvent(
            device, CustomEvent.CommandType.FETCH_CHANNEL, true
        )
    }

    fun startRefreshAnimation() {
        val binding = binding
        if (binding != null && !isDetached) {
            // A new animator is built when none exists or its target is a stale leftImg from an
            // earlier view, so the end listener always holds the current binding.
            if (leftImgAnimator == null || leftImgAnimator?.target !== binding.titleView.leftImg) {
                leftImgAnimator = ObjectAnimator.ofFloat(
                    binding.titleView.leftImg, "rotation", 0f, 360f
                ).apply {
                    // repeatCount 2 means three full turns, about 2100 ms at 700 ms each. The
                    // animator is reused while the view stays the same and rebuilt for a new
                    // view, so its end listener keeps the current binding.
                    repeatCount = 2
                    duration = 700
                    interpolator = LinearInterpolator()
                    addListener(AppsAnimationEndListener(binding, this@FragmentApps))
                }
            }
            // Disabled while spinning, so a disabled view ignores taps and no second refresh can
            // start mid-animation.
            binding.titleView.leftImg.isEnabled = false
            leftImgAnimator?.start()
        }

        // After a refresh any non-empty query is cleared, so the reloaded list appears unfiltered.
        this.binding?.let {
            if (it.inputText.text.toString().isNotEmpty()) {
                hideKeyboard()
                clearSearch()
            }
        }

    }

    fun launchApp(device: DeviceInfo?, app: ChannelInfo) {
        // Any playing media item is stopped and the player reset before the launch command is
        // sent.
        CastManager.getPlayer().getCurrentMediaItem()?.let {
            MediaPlaybackController.stop(it)
            CastManager.getPlayer().reset(true)
        }

        // With a null device the launch is skipped, but the media stop above has already happened.
        device?.let {
            DeviceManager.notifyCustomEvent(
                it, CustomEvent.CommandType.LAUNCH_CHANNEL, app
            )
        }
    }

    fun updateAppList(device: DeviceInfo, notifyAnalytics: Boolean) {
        val apps = ArrayList<ChannelInfo>()

        // With no cache entry for the device id, apps stays empty and the grid is cleared.
        ChannelManager.cacheGroups[device.deviceId]?.forEach { app ->
            // duplicate new ChannelInfo with iconBitmap and subtitle
            val copy = ChannelInfo(
                app.deviceId,
                app.channelId,
                app.channelName,
                app.iconInfo
            )
            copy.timestamp = app.timestamp
            copy.enabled = app.enabled
            copy.priority = app.priority
            copy.retryCount = app.retryCount
            copy.iconBitmap = app.iconBitmap
            copy.subtitle = app.subtitle

            apps.add(copy)
        }

        // Between clear and addAll a concurrent reader sees an empty list.
        allApps.clear()
        allApps.addAll(apps)
        filterApps()

        // Logs the size of the full list, not the filtered one: 12 cached apps with a query
        // matching 2 still log 12.
        if (active && notifyAnalytics) {
            this.device?.let {
                AnalyticsLogger.logEvent(
                    "channel_list", bundleOf(
                        "channel_count" to apps.size,
                        AnalyticsLogger.deviceSource(it)
                    )
                )
            }
        }
    }

    fun clearSearch() {
        binding?.let { binding ->
            binding.inputText.setText("")
            // Reset after setText so the stored query ends empty whatever the text watcher did
            // with the change.
            searchQuery = ""
            val isLegacy = this@FragmentApps.device?.brand == DeviceBrand.SAMSUNG_LEGACY
            // The refresh icon comes back only when cancel is gone, the icon is currently hidden
            // and the device is not Legacy.
            if (binding.cancelView.isGone && !binding.titleView.leftImg.isVisible && !isLegacy) {
                ViewUtils.setVisible(binding.titleView.leftImg, true)
            }
        }
    }

    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterApps() {
        // The query is compiled as a case-sensitive regex and matched anywhere in the name: "Net"
        // finds "Netflix" but not "netflix", and "." matches any non-empty name. An invalid
        // pattern such as "(" throws, and the catch shows an empty list.
        val filteredList = try {
            allApps.filter { app ->
                searchQuery.isEmpty() || Pattern.compile(searchQuery)
                    .matcher(app.channelName).find()
            }
        } catch (e: Exception) {
            emptyList()
        }
        // The whole list is replaced, so the full data-set notification is used.
        appsAdapter.setDatas(filteredList)
        appsAdapter.notifyDataSetChanged()
    }

    /**
     * No device shows only the connect prompt; Legacy shows only the not-supported text; Tizen
     * shows the list and keyboard area when the adapter has items, otherwise the empty panel, so a
     * query matching nothing shows the empty panel.
     */
    fun updateViewVisibility() {
        binding?.let { binding ->
            val hasDevice = this.device != null
            val isLegacy = this@FragmentApps.device?.brand == DeviceBrand.SAMSUNG_LEGACY

            binding.apply {
                appsToConnectContent.visibility = if (hasDevice) View.GONE else View.VISIBLE
                titleView.leftImg.visibility =
                    if (hasDevice && !isLegacy) View.VISIBLE else View.GONE
                appsEmptyContent.visibility = if (hasDevice && !isLegacy &&
                    appsAdapter.itemCount <= 0
                ) View.VISIBLE else View.GONE
                keyboardContent.visibility = if (hasDevice && !isLegacy && appsAdapter.itemCount > 0)
                    View.VISIBLE else View.GONE
                rvApps.visibility = if (hasDevice && !isLegacy && appsAdapter.itemCount > 0) View.VISIBLE else View.GONE
                tvNotSupport.visibility = if (hasDevice && isLegacy) View.VISIBLE else View.GONE
            }
        }
    }

    fun refreshAds() {
        // Native ads take priority when ads are ready, channel native ads are enabled and the
        // fragment is resumed; otherwise the banner path is tried; otherwise the ad part is
        // hidden.
        if (AdManager.isAdReady() && AdManager.enableChannelNativeAd && isResumed) {
            val activity = activity
            if (activity != null) {
                if (NativeAdManager.canShow(activity, true)) {
                    AnalyticsLogger.logEvent("native_app_device_user_trigger", null)
                    setAdVisibility(showNative = true, showBanner = false)

                    binding?.appsAdWrapper?.isVisible = true

                    // Converts 19 dp and 15 dp to pixels with rounding: at density 2.0 that gives
                    // 38 by 30 px; with no context both are 0.
                    val adSizeCustomWidth = context?.let {
                        (19f * it.resources.displayMetrics.density + 0.5f).toInt()
                    } ?: 0
                    val adSizeCustomHeight = context?.let {
                        (15f * it.resources.displayMetrics.density + 0.5f).toInt()
                    } ?: 0
                    binding?.let {
                        it.tvAppsAdVertical.updateLayoutParams<ViewGroup.LayoutParams> {
                            width = adSizeCustomWidth
                            height = adSizeCustomHeight
                        }
                        it.tvAppsAdLandscape.updateLayoutParams<ViewGroup.LayoutParams> {
                            width = adSizeCustomWidth
                            height = adSizeCustomHeight
                        }
                    }

                    NativeAdManager.load(
                        activity, NativeAdManager.LoadOrigin.ORIGIN_LOAD, NativeAdCallback(this, 1)
                    )
                } else {
                    setAdVisibility(showNative = false, showBanner = false)
                }
            }
        } else if (AdManager.tryConsumeChannelBanner() && isResumed) {
            setAdVisibility(showNative = false, showBanner = true)
            binding?.let { binding ->
                if (!AdManager.tryConsumeChannelBanner() || !isResumed) {
                    binding.appsAdWrapper.isVisible = false
                    return
                }

                // Without an activity it returns, leaving the wrapper as it was.
                val activity = activity ?: return

                binding.appsAdWrapper.isVisible = true
                binding.appsBannerAdView.isVisible = true

                AnalyticsLogger.logEvent("channel_banner_user_trigger", null)
                // Loads into appsBannerAdView under the APPS placement, with the binding and
                // activity passed to the callbacks.
                BannerAdLoader.load(
                    activity,
                    binding.appsBannerAdView,
                    BannerAdLoader.Placement.APPS,
                    BannerLoadedCallback(2),
                    BannerAdCallback(binding, activity, this),
                    ViewModelOrBannerAction(binding, 2),
                    BannerAdImpressionHandler()
                )
            }
        } else {
            setAdVisibility(false, false)
        }
    }

    /**
     * When both flags are true, the native layout wins; with neither, only the outer ad part is
     * hidden and the child views keep their last state.
     */
    fun setAdVisibility(showNative: Boolean, showBanner: Boolean) {
        binding?.let { binding ->
            when {
                showNative -> {
                    binding.cslAppsAdPart.visibility = View.VISIBLE
                    binding.appsBannerAdView.visibility = View.GONE
                    binding.appNativeCardLandscape.visibility = View.VISIBLE
                }

                showBanner -> {
                    binding.cslAppsAdPart.visibility = View.VISIBLE
                    binding.appsBannerAdView.visibility = View.VISIBLE
                    binding.appNativeCardLandscape.visibility = View.GONE
                }

                else -> binding.cslAppsAdPart.visibility = View.GONE
            }
        }
    }

    class AppsViewHolder(binding: LayoutAppsItemBinding) :
        BaseBindingViewHolder<ChannelInfo, LayoutAppsItemBinding>(binding) {
        override fun bindView(data: ChannelInfo) {
            // A device-supplied bitmap fills the icon with center crop; without one, the default
            // drawable is centered inside.
            val bitmap = data.iconBitmap
            if (bitmap != null) {
                binding.ivIcon.setImageBitmap(bitmap)
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_remote_app)
                binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }

            val name = data.channelName
            // An empty name hides the label instead of showing a blank line.
            if (name.isNotEmpty()) {
                binding.appName.text = name
                binding.appName.visibility = View.VISIBLE
            } else {
                binding.appName.visibility = View.GONE
            }

            // The selected state follows enabled, so the view's state-based drawable shows it.
            binding.appIsLikedStatus.isSelected = data.enabled

            // The liked-status view appears only for priority 10 or lower: 10 shows it, 11 hides
            // it.
            binding.appIsLikedStatus.visibility = if (data.priority <= 10) View.VISIBLE else View.GONE
        }
    }
}
