/*
 * Builds the settings screen: a subscription section, a banner ad slot, rate, terms, privacy,
 * contact and troubleshooting rows, an auto-connect toggle and a list of up to five recommended
 * apps. onViewCreated wires the click handlers, reads the stored auto-connect flag and two remote
 * config values that decide which rows show, and sets up the recommendation list. Recommendation
 * data comes from a remote config JSON array, filtered against recommendedAppsMap into
 * recommendList, and is shown again from that cached list on each onResume. onResume also
 * refreshes the banner and the billing section, and onPause schedules the banner to be put away.
 */
package com.dalvevan.samsung.remote.ui

import app.ads.AdManager
import app.ads.BannerAdLoader
import ads.BannerFallbackPolicy
import app.core.AnalyticsLogger
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.BaseTrackedFragment
import app.billing.CastSettings
import app.actions.AdLoadCallback
import app.actions.BannerAdRevenueCallback
import app.actions.ObserverDispatcher
import app.actions.ItemClickHandler2
import app.actions.LiveDataObserver
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.FragmentSettingBinding
import com.dalvevan.samsung.remote.databinding.LayoutSettingRecommendItemViewBinding
import helper.AppTaskHelper
import listener.BannerClickCallback
import org.json.JSONArray
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.market.config.ConfigManager
import remote.market.config.OnFetchResultListener
import app.prefs.PrefsHolder
import device.MainThreadExecutor
import app.viewmodel.ConnectionViewModel
import app.ui3.StarSpacingDecoration
import app.ui3.AutoConnectTipsDialog
import app.callbacks2.ToggleClickListener
import cast.m3u8.BackgroundTask

class FragmentSetting : BaseTrackedFragment<FragmentSettingBinding>() {

    /**
     * Scoped to this fragment, so every handler and observer below reads subscription, billing and
     * device state from the same view model instance, created on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(ConnectionViewModel::class.java)
    }
    /**
     * Filled from AppTaskHelper.loadSettingKey() in onViewCreated; only whether it is null is used
     * here, to show or hide the troubleshooting row.
     */
    var settingKey: String? = null

    var autoConnectEnabled = false

    /** The tips dialog that turning auto-connect on shows (ToggleClickListener kind 1). */
    val firstLazy = lazy { AutoConnectTipsDialog() }
    /**
     * Refreshed from CastSettings.isVip() at the start of every onResume.
     */
    var subscribed = false

    @JvmField
    var animator: ObjectAnimator? = null

    /**
     * Registered in onViewCreated and unregistered in onDestroy; a failed fetch leaves the current
     * list as it is, and a successful one rebuilds it from the newly fetched config.
     */
    private val fetchResultListener = object : OnFetchResultListener {
        override fun onFetchResult(success: Boolean) {
            if (success) {
                loadRecommendations()
            }
        }
    }
    /**
     * Holds the last filtered list so onResume can show it again without parsing the config;
     * replaced only when a config array with at least one element is parsed.
     */
    var recommendList = ArrayList<String>()

    /**
     * Each item is a package key from recommendedAppsMap, bound to a row by
     * RecommendAppViewHolder.
     */
    private val recommendAdapter = BaseBindingRcvAdapter<String, LayoutSettingRecommendItemViewBinding, RecommendAppViewHolder>(RecommendAppViewHolder::class.java)

    // 加载在线配置中推荐的APP，最多5个
    private fun loadRecommendations() {
        // Subscribers get no recommendations: the method returns before touching recommendList, so
        // whatever list was already held stays, and showRecommendations also hides the list for
        // VIP users.
        if (viewModel.isSubscribed()) {
            return
        }
        // Any failure while reading or parsing the config (for example a value that is not a JSON
        // array) is caught and ignored, leaving recommendList and the screen unchanged.
        try {
            // An empty string skips the rest, so an unset key leaves the list unchanged rather
            // than clearing it.
            val s = ConfigManager.getString("samsung_remote_settings_promotion_order")
            if (s.isNotEmpty()) {
                val array = JSONArray(s)
                if (array.length() > 0) {
                    val ar = ArrayList<String>()
                    // Walks the array in config order, so the config decides both which apps
                    // appear and their order on screen.
                    for (i in 0 until array.length()) {
                        val jo: String = array.get(i).toString()
                        // Keeps only keys the companion map knows and drops repeats; for an array
                        // of [unknown, A, A, B] the result is [A, B].
                        if (recommendedAppsMap.containsKey(jo) && !ar.contains(jo)) {
                            ar.add(jo)
                        }
                        // Checked after each add, so at most five keys are kept even if the array
                        // lists all eight known apps.
                        if (ar.size >= 5) {
                            break
                        }
                    }
                    // An array whose entries are all unknown yields an empty list, which replaces
                    // the old one and makes showRecommendations hide the section.
                    recommendList = ar
                    showRecommendations(ar)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showRecommendations(ar: ArrayList<String>) {
        // Guards calls that arrive from the config fetch listener after the fragment has been
        // detached.
        if (isDetached) {
            return
        }
        val binding = binding ?: return

        // The title and the list are shown or hidden together; the adapter is refreshed only in
        // the visible case, so a hidden list keeps its previous items.
        if (ar.isNotEmpty() && !CastSettings.isVip()) {
            binding.rvRecommend.visibility = View.VISIBLE
            binding.settingRecommendTitle.visibility = View.VISIBLE

            recommendAdapter.setDatas(ar)
            recommendAdapter.notifyDataSetChanged()
        } else {
            binding.rvRecommend.visibility = View.GONE
            binding.settingRecommendTitle.visibility = View.GONE
        }
    }

    /**
     * Binds one package key to a row using the icon and name resources at indexes 2 and 3 of its
     * recommendedAppsMap entry.
     */
    class RecommendAppViewHolder(binding: LayoutSettingRecommendItemViewBinding) : BaseBindingViewHolder<String, LayoutSettingRecommendItemViewBinding>(binding) {
        override fun bindView(data: String) {
            val get = recommendedAppsMap[data]
            // Keys missing from the map or entries shorter than four elements leave the row's
            // views as they are.
            if (get == null || get.size < 4) {
                return
            }
            val iconRes = get[2]
            val nameRes = get[3]
            // Both values must be positive Int resource ids before either is set, so a bad entry
            // changes neither the icon nor the title.
            if (iconRes is Int && iconRes > 0 && nameRes is Int && nameRes > 0) {
                binding.recommendIcon.setImageResource(iconRes)
                binding.recommendTitle.text = itemView.context.getString(nameRes)
            }
        }
    }

    /**
     * Chooses one of three layouts for the subscription section: subscribed (manage-subscription
     * row shown, restore row with vip_bg_corner), purchasable (entrance shown, restore row with
     * vip_bg_gray_corner), or hidden. Called from onResume and returns early while there is no
     * binding.
     */
    fun updateBillingUi() {
        val bind = binding ?: return

        if (viewModel.isSubscribed()) {
            bind.settingBillingEntranceContent.visibility = View.GONE
            bind.settingManageSub.visibility = View.VISIBLE
            bind.viewBelowManageSub.visibility = View.VISIBLE
            bind.settingRestore.background =
                ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_corner, null)

            bind.llSubRelate.visibility = View.VISIBLE
        } else {
            // The purchase entrance appears only when billing is available, billingLocked is false
            // and no session is active; otherwise the whole section, including llSubRelate, is
            // hidden.
            if (viewModel.isBillingAvailable() && !viewModel.billingLocked && !viewModel.hasActiveSession()) {

                val show: Boolean = !viewModel.isSubscribed() && viewModel.isBillingAvailable()
                bind.settingBillingEntranceContent.visibility = if (show) View.VISIBLE else View.GONE
                bind.llSubRelate.visibility = View.VISIBLE

                if (show) {
                    bind.settingManageSub.visibility = View.GONE
                    bind.viewBelowManageSub.visibility = View.GONE
                    bind.settingRestore.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_gray_corner, null)

                    // vipEnabled picks which of two row sets shows in the entrance: the four
                    // pro-subscription views or the two remove-ads views, never both.
                    if (viewModel.vipEnabled) {
                        bind.settingVipSubProLogo.visibility = View.VISIBLE
                        bind.settingVipSubProTitle.visibility = View.VISIBLE
                        bind.settingVipSubProHint.visibility = View.VISIBLE
                        bind.settingVipSubProArrow.visibility = View.VISIBLE
                        bind.settingVipRemoveAds.visibility = View.GONE
                        bind.settingVipRemoveAdsFg.visibility = View.GONE
                    } else {
                        bind.settingVipSubProLogo.visibility = View.GONE
                        bind.settingVipSubProTitle.visibility = View.GONE
                        bind.settingVipSubProHint.visibility = View.GONE
                        bind.settingVipSubProArrow.visibility = View.GONE
                        bind.settingVipRemoveAds.visibility = View.VISIBLE
                        bind.settingVipRemoveAdsFg.visibility = View.VISIBLE
                    }
                } else {
                    bind.settingManageSub.visibility = View.VISIBLE
                    bind.viewBelowManageSub.visibility = View.VISIBLE
                    bind.settingRestore.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_corner, null)
                }
            } else {
                bind.settingBillingEntranceContent.visibility = View.GONE
                bind.llSubRelate.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the settings banner and starts a load only when an ad is ready, the settings banner is
     * enabled and the fragment is resumed; otherwise only the wrapper is hidden.
     */
    fun updateBannerAd() {
        val binding = binding ?: return
        if (AdManager.isAdReady() && AdManager.enableSettingsBanner && isResumed) {
            binding.settingBannerWrapper.visibility = View.VISIBLE
            binding.settingBannerAdView.visibility = View.VISIBLE

            // Logged before the activity check, so the event is recorded even when the load is
            // then skipped for a missing activity.
            AnalyticsLogger.logEvent("setting_banner_user_trigger", null)

            val activity = activity ?: return
            BannerAdLoader.load(
                activity = activity,
                container = binding.settingBannerAdView,
                placement = BannerAdLoader.Placement.SETTING,
                closeCallback = BannerFallbackPolicy(),
                loadCallback = AdLoadCallback(binding, activity),
                clickCallback = BannerClickCallback(bind = binding),
                revenueCallback = BannerAdRevenueCallback(1)
            )
        } else {
            // Hiding the wrapper is enough to hide the ad view inside it, which keeps its own
            // visibility.
            binding.settingBannerWrapper.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated so ConfigManager stops calling back into
        // this fragment once it is destroyed.
        ConfigManager.unregisterOnFetchResultListener(fetchResultListener)
    }

    override fun onPause() {
        super.onPause()
        val bind = binding ?: return
        // The view is captured before the delay. After 300 ms the banner is put away until the next
        // resume (BackgroundTask 8), as the remote and apps tabs do with theirs.
        MainThreadExecutor.handler.postDelayed(BackgroundTask(bind, 8), 300)
    }

    override fun onResume() {
        super.onResume()
        // The steps run in this order on every resume: refresh the VIP flag, log the page entry,
        // then refresh the banner, the billing section and the recommendations.
        subscribed = CastSettings.isVip()
        AnalyticsLogger.logEvent("enter_setting_page", AnalyticsLogger.getRealEstateStatus())

        updateBannerAd()

        updateBillingUi()

        // Reuses the cached recommendList; a new list is built only by loadRecommendations.
        showRecommendations(recommendList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to false when the preference has never been written, so the toggle starts
        // unselected.
        autoConnectEnabled = PrefsHolder.sp.prefs.getBoolean("SP_KEY_AUTO_CONNECT_ABLE", false)
        binding?.settingAutoConnect?.let {
            it.isSelected = autoConnectEnabled
            // Each click flips the field, the selected state and the stored preference together,
            // so all three stay equal; turning it on shows the tips dialog.
            it.setOnClickListener(ToggleClickListener(1, this, it))
        }

        binding?.settingRateUs?.setOnClickListener {
            AppTaskHelper.rateApp(requireActivity())
            AnalyticsLogger.logEvent("setting_rate_us_click")
        }

        binding?.settingTerms?.setOnClickListener {
            AppTaskHelper.gotoTerms(requireContext())
            AnalyticsLogger.logEvent("setting_terms_of_use")
        }

        binding?.settingPrivacy?.setOnClickListener {
            AppTaskHelper.gotoPrivacy(requireContext())
            AnalyticsLogger.logEvent("setting_privacy_policy")
        }

        binding?.settingContactUs?.setOnClickListener {
            // Subscribers get the contact action; everyone else is shown the dialog returned by
            // paywall(activity) under the tag "paywall".
            if (viewModel.isSubscribed()) {
                AppTaskHelper.contactUs(requireContext())
                AnalyticsLogger.logEvent("setting_contact_us")
            } else {
                val activity = activity ?: return@setOnClickListener
                activity.supportFragmentManager.let {
                    val dialog = paywall(activity)
                    dialog.show(it, "paywall")
                    AnalyticsLogger.logEvent("setting_unlock_pro")
                }
            }
        }

        // for entrance
        binding?.settingBillingEntranceContent?.setOnClickListener {
            // The purchase entrance always opens the paywall dialog, since updateBillingUi shows
            // this row only to users who are not subscribed.
            val activity = activity ?: return@setOnClickListener
            activity.supportFragmentManager.let {
                val dialog = paywall(activity)

                dialog.show(it, "paywall")
                AnalyticsLogger.logEvent("setting_unlock_pro")
            }
        }

        binding?.settingManageSub?.setOnClickListener {
            // Subscribers are sent to the subscription page through BillingUtils.gotoSubPage; the
            // other branch only logs an event.
            if (viewModel.isSubscribed()) {
                val activity = activity ?: return@setOnClickListener
                BillingUtils.gotoSubPage(activity)
                AnalyticsLogger.logEvent("setting_manage_sub")
            } else {
                val activity = activity ?: return@setOnClickListener
                activity.supportFragmentManager.let {
                    AnalyticsLogger.logEvent("setting_unlock_pro")
                }
            }
        }

        binding?.settingRestore?.setOnClickListener {
            // For subscribers restore opens the same subscription page as the manage row; other
            // users see the paywall and a different event name is logged.
            if (viewModel.isSubscribed()) {
                val activity = activity ?: return@setOnClickListener
                BillingUtils.gotoSubPage(activity)
                AnalyticsLogger.logEvent("setting_restore")
            } else {
                val activity = activity ?: return@setOnClickListener
                activity.supportFragmentManager.let {
                    val dialog = paywall(activity)
                    dialog.show(it, "paywall")
                    AnalyticsLogger.logEvent("setting_unlock_vip")
                }
            }
        }

        binding?.settingTroubleShoot?.setOnClickListener {
            // Starts the troubleshooting flow with useGuide set to false.
            FlashHelper.doFlow(requireActivity(), useGuide = false)
            AnalyticsLogger.logEvent("setting_trouble")
        }

        // Both observers are bound to viewLifecycleOwner, so LiveData stops delivering to them
        // once this view is destroyed and a recreated view registers fresh ones.
        viewModel.deviceEvents.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.lastUpdate.observe(viewLifecycleOwner, LiveDataObserver(this, 2))

        binding?.let { bd ->
            if (!isDetached) {
                // The list is vertical, so StarSpacingDecoration is set to vertical below to
                // match.
                bd.rvRecommend.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                // 设置分隔线
                val spacing = StarSpacingDecoration()
                val activity = activity
                // Converts half a density-independent pixel to whole pixels with rounding: density
                // 2.0 gives 0.5 × 2.0 + 0.5 = 1.5, which truncates to 1; density 3.0 gives 2. With
                // no activity the height is 0.
                spacing.dividerHeight =
                    if (activity == null) 0 else (0.5f * activity.resources.displayMetrics.density + 0.5f).toInt()
                val activity2 = activity

                // With no activity the color falls back to 0.
                val dividerColor =
                    if (activity2 == null) 0 else ResourcesCompat.getColor(activity2.resources, R.color.common_bg, null)
                spacing.isVertical = true
                spacing.dividerColor = dividerColor

                bd.rvRecommend.addItemDecoration(spacing)
                // The adapter is attached here, before the first loadRecommendations call, so rows
                // bind as soon as data is set.
                bd.rvRecommend.adapter = recommendAdapter

                // 设置点击
                recommendAdapter.addOnViewClickListener(
                    0,
                    ItemClickHandler2(this, 1)
                )
            }
        }

        // 监听配置拉取回调
        ConfigManager.registerOnFetchResultListener(fetchResultListener)
        // 进入时先加载一遍
        loadRecommendations()

        // Loaded after the listeners and the recommendation list are set up; together with
        // rateSwitch it decides which of four row layouts follows.
        settingKey = AppTaskHelper.loadSettingKey()

        // Remote config switch for the rate-us row.
        val rateSwitch = ConfigManager.getBoolean("samsung_remote_setting_rate_switch")

        val bind = binding
        if (bind != null) {
            // When the troubleshooting row shows, contact-us gets vip_bg_corner in both sub-cases
            // and the rate row, if shown, gets vip_bg_middle.
            if (settingKey != null) {
                bind.viewBelowTroubleShoot.visibility = View.VISIBLE
                bind.settingTroubleShoot.visibility = View.VISIBLE
                bind.settingContactUs.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_corner, null)

                if (rateSwitch) {
                    bind.settingRateUs.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_middle, null)
                    bind.settingRateUs.visibility = View.VISIBLE
                    bind.viewBelowRateUs.visibility = View.VISIBLE
                } else {
                    bind.settingRateUs.visibility = View.GONE
                    bind.viewBelowRateUs.visibility = View.GONE
                }
            } else {
                // Without the troubleshooting row, the rate row (if shown) takes
                // vip_bg_top_corner; for example with settingKey null and rateSwitch false, both
                // troubleshooting and rate rows are hidden and contact-us falls back to
                // vip_bg_gray_corner.
                bind.viewBelowTroubleShoot.visibility = View.GONE
                bind.settingTroubleShoot.visibility = View.GONE
                if (rateSwitch) {
                    bind.settingRateUs.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_top_corner, null)
                    bind.settingContactUs.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_corner, null)
                    bind.settingRateUs.visibility = View.VISIBLE
                    bind.viewBelowRateUs.visibility = View.VISIBLE
                } else {
                    bind.settingRateUs.visibility = View.GONE
                    bind.viewBelowRateUs.visibility = View.GONE
                    bind.settingContactUs.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.vip_bg_gray_corner, null)
                }
            }
        }
    }

    companion object {
        /**
         * Known recommendable apps keyed by package id; each value holds five elements: a store
         * URL with referrer parameters, a string, a drawable id, a string resource id, and the
         * package id again. Only indexes 2 and 3 are read in this class, and loadRecommendations
         * drops any config key that is not in this map.
         */
        @JvmField
        val recommendedAppsMap: Map<String, Array<Any>> = mapOf(
            "tv.remote.control.firetv" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=tv.remote.control.firetv&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DFireRemote_CrossApp_SamRemoteSettings",
                "samsung_settings_bootstrap_remote_fire",
                R.drawable.ic_store_fire,
                R.string.crossapp_remote_fire,
                "tv.remote.control.firetv"
            ),
            "com.dalvevan.chromecast" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.chromecast&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DTVCast_CrossApp_SamRemoteSettings",
                "samsung_settings_bootstrap_tv_cast",
                R.drawable.ic_store_cast,
                R.string.crossapp_tv_cast,
                "com.dalvevan.chromecast"
            ),
            "com.dalvevan.roku.remote" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.roku.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DRokuRemote_CrossApp_SamRemoteSettings",
                "samsung_settings_bootstrap_remote_roku",
                R.drawable.ic_store_roku,
                R.string.crossapp_remote_roku,
                "com.dalvevan.roku.remote"
            ),
            "com.dalvevan.lg.remote" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.lg.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DLGRemote_CrossApp_SamRemoteSettings",
                "samsung_settings_bootstrap_remote_lg",
                R.drawable.ic_store_lg,
                R.string.crossapp_remote_lg,
                "com.dalvevan.lg.remote"
            ),
            "com.dalvevan.universal.remote" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.universal.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DUniversalRemote_CrossApp_SamRemoteSettings",
                "settings_bootstrap_universal_remote",
                R.drawable.ic_store_universal,
                R.string.crossapp_universal_remote,
                "com.dalvevan.universal.remote"
            ),
            "com.dalvevan.cast.universal" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.cast.universal&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DUniversalCast_CrossApp_SamRemoteSettings",
                "settings_bootstrap_universal_cast",
                R.drawable.ic_store_cast2,
                R.string.crossapp_universal_cast,
                "com.dalvevan.cast.universal"
            ),
            "com.boostvision.player.iptv" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.boostvision.player.iptv&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DIPTVPlayer_CrossApp_SamRemoteSettings",
                "settings_bootstrap_iptv",
                R.drawable.ic_store_iptv,
                R.string.crossapp_iptv_player,
                "com.boostvision.player.iptv"
            ),
            "com.dalvevan.mirror.sender" to arrayOf<Any>(
                "https://play.google.com/store/apps/details?id=com.dalvevan.mirror.sender&referrer=utm_source%3Dcrossapp%26utm_medium%3DSamRemoteSettings%26utm_campaign%3DUniversalMirror_CrossApp_SamRemoteSettings",
                "settings_bootstrap_universal_mirror",
                R.drawable.ic_store_mirror,
                R.string.crossapp_universal_mirror,
                "com.dalvevan.mirror.sender"
            )
        )

    }
}
