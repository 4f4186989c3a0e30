/*
 * Runs a portrait photo-casting screen: a full-size pager and a horizontal thumbnail strip, both
 * backed by the same list of images taken from the cast player, with the selected thumbnail drawn
 * wider. A page change flows through onPageSelected, which casts the new image, keeps the strip in
 * step by scrolling and delayed tasks, and updates title and banner. The programmaticScroll flag
 * marks page changes made by scrollToPage so that onPageSelected skips the casting work for them.
 * A non-exported broadcast receiver follows cast notifications and stop requests, and a static
 * view cache lets animations reach thumbnails that the layout manager no longer reports.
 */
package com.dalvevan.samsung.remote.ui

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.cast.CastService
import com.dalvevan.samsung.remote.customView.InitPositionLinearLayoutManager
import com.dalvevan.samsung.remote.databinding.ActivityCastImageBinding
import com.dalvevan.samsung.remote.databinding.LayoutCastImageGalleryItemBinding
import com.dalvevan.samsung.remote.databinding.LayoutCastViewpagerItemViewBinding

import app.callbacks2.ImageUpdateRunnable
import app.connect.CastManager
import app.ads.AdManager
import app.ads.BannerAdLoader
import app.ads.AdLoadListener
import app.window.InsetsAwareActivity
import app.window.AdAppRegistry
import app.ui3.ClickRouter
import app.ui3.ActionClickListener
import app.ui3.MiscClickListener
import app.ui3.PageClickListener
import app.actions.CastBannerAdRevenueHandler
import app.actions.ScrollToPositionTask
import app.actions.ImageIndexUpdater
import app.actions.MarginAnimationListener
import app.actions.WidthAnimationListener
import app.actions.MarginAnimationUpdater
import app.actions.ActivityEventObserver
import app.actions.ConnectStateObserver
import app.actions.CastImagePageCallback
import app.banner.BannerCallback
import app.viewmodel.CastSessionViewModel
import device.control.DeviceManager
import androidx.core.graphics.Insets
import app.ui.AnimationUpdateListener
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.RateManager
import app.core.MediaPlaybackController
import app.firetv.remote.ViewModelFactory
import app.firetv.remote.AdCallback
import device.ViewUtils
import device.MainThreadExecutor
import app.clicks.ItemClickListener
import app.billing.CastSettings

import remote.common.media.MediaItem
import remote.common.media.local.image.ImageItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

/**
 * Extends InsetsAwareActivity, so it supplies onApplyInsets to place the title and stop button
 * around the system bars.
 */
class CastImageActivity : InsetsAwareActivity<ActivityCastImageBinding>() {
    companion object {
        /**
         * Filled by ImageListViewHolder.bindView, keyed by layout position, and used by
         * getItemView as its last fallback. It is static, so onDestroy clears it to release this
         * activity's views.
         */
        @JvmField
        val viewCache = HashMap<Int, View>()
    }

    /**
     * Registered in onCreate for both orientations and unregistered in onDestroy.
     */
    val castReceiver = CastReceiver()

    /**
     * Holds only ImageItem entries, so the casts in indexOfImage, showImageTitle and
     * onPageSelected hold. Both adapters receive this same list.
     */
    val imageItems = ArrayList<MediaItem>()
    val pagerAdapter = BaseBindingRcvAdapter(ImageViewPagerItemHolder::class.java)
    val listAdapter = BaseBindingRcvAdapter(ImageListViewHolder::class.java)
    /**
     * Refreshed from CastSettings.isVip() on every onResume.
     */
    var casting: Boolean = false
    /**
     * Image passed in the intent. When present, it takes priority over the player's current item
     * in findCurrentIndex.
     */
    var currentImage: ImageItem? = null
    /**
     * Set by scrollToPage. onPageSelected skips its cast logic while this is true and then clears
     * it.
     */
    var programmaticScroll: Boolean = false
    /**
     * Last page onPageSelected finished handling. It is not updated when the user is sent to
     * connect a device, so the pager can be put back on it.
     */
    var currentPosition: Int = 0
    @JvmField
    var castPosition: Int = 0
    /**
     * Item width in pixels, read from resources on the first slide and reused after that. A value
     * of zero means it has not been read yet.
     */
    var cachedMargin: Int = 0
    var allowPageCallback: Boolean = true
    /**
     * Set to false by CastReceiver before it moves the pager.
     */
    var allowSelection: Boolean = true
    /**
     * Defaults stay in use when onCreate's width-based results are not positive.
     */
    var halfVisibleCount: Int = 8
    var visibleWindow: Int = 15

    /**
     * Moves the title below the top inset. The stop button gets the bottom inset as its bottom
     * margin and reuses its own paddings as its other margins.
     */
    override fun onApplyInsets(insets: Insets) {
        val titleView = binding.titleView
        val titleParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.topMargin = insets.top
        titleView.layoutParams = titleParams
        val stopCast = binding.stopCast
        val stopParams = stopCast.layoutParams as ConstraintLayout.LayoutParams
        stopParams.setMargins(stopCast.paddingLeft, stopCast.paddingTop, stopCast.paddingRight, insets.bottom)
        stopCast.layoutParams = stopParams
    }

    /**
     * Points playback at the chosen image and sets it as the player's current item. Under the VIP
     * gating conditions, a shared counter is also bumped.
     */
    fun castImage(imageItem: ImageItem) {
        viewModel
        MediaPlaybackController.prepare(imageItem)
        MediaPlaybackController.reset()
        CastManager.getPlayer().setCurrent(imageItem)
        viewModel
        val selectedSettings = CastSettings.TAG
        if (CastSettings.enableFullScreenInVideoPlayAndCast &&
            !CastSettings.isVip() &&
            CastSettings.isVipRequired() &&
            FreeAdvantageManager.getFreeAdvantageRemaining() <= 0L
        ) {
            // The VIP page opens only on the call where the counter equals 4, and only if the
            // rating prompt flag is stored as true.
            AdAppRegistry.pendingCount++
            if (AdAppRegistry.pendingCount == 4 &&
                RateManager.spUtils.prefs.getBoolean(
                    "custom_rate_showed",
                    false
                )
            ) {
                val vip = Intent(this@CastImageActivity, VipActivity::class.java)
                vip.putExtra("OPEN_VIP_SOURCE", "Cast_Photo")
                VipActivity.callback = null
                startActivity(vip)
            }

        }
    }

    /**
     * Over 300 ms, linearly, the view at fromIndex widens from the item width to 2.5 times that
     * width, and its image margin grows to img_preview_selected. This matches the selected layout
     * in bindView. The view at toIndex runs the reverse.
     */
    fun animateSelection(fromIndex: Int, toIndex: Int) {
        val fromView = getItemView(fromIndex)
        val toView = getItemView(toIndex)
        if (fromView != null) {
            if (fromView is ConstraintLayout) {
                if (fromView is ConstraintLayout && fromView.childCount > 0) {
                    val childImageAnim = ValueAnimator.ofInt(
                        getResources().getDimension(R.dimen.img_preview).toInt(),
                        getResources().getDimension(R.dimen.img_preview_selected).toInt()
                    )
                    childImageAnim.setInterpolator(LinearInterpolator())
                    childImageAnim.setDuration(300L)
                    val value = fromView.getChildAt(0)
                    childImageAnim.addUpdateListener(MarginAnimationListener(value))
                    childImageAnim.start()
                }
                // With an item width of 40 px, for example, the view animates from 40 px to 100
                // px.
                val layoutAnim = ValueAnimator.ofInt(
                    getResources().getDimension(R.dimen.image_item_width).toInt(),
                    (getResources().getDimension(
                        R.dimen.image_item_width
                    ) * 2.5f).toInt()
                )
                layoutAnim.setInterpolator(LinearInterpolator())
                layoutAnim.setDuration(300L)
                layoutAnim.addUpdateListener(WidthAnimationListener(fromView))
                layoutAnim.start()
            }
        }

        if (toView != null) {
            if (toView is ConstraintLayout) {
                if (toView is ConstraintLayout && toView.childCount > 0) {
                    val anim = ValueAnimator.ofInt(
                        getResources().getDimension(R.dimen.img_preview_selected).toInt(),
                        getResources().getDimension(R.dimen.img_preview).toInt()
                    )
                    anim.setInterpolator(LinearInterpolator())
                    anim.setDuration(300L)
                    val value = toView.getChildAt(0)
                    anim.addUpdateListener(MarginAnimationUpdater(value))
                    anim.start()
                }
                val layoutAnim = ValueAnimator.ofInt(
                    (getResources().getDimension(
                        R.dimen.image_item_width
                    ) * 2.5f).toInt(),
                    getResources().getDimension(R.dimen.image_item_width).toInt()
                )
                layoutAnim.setInterpolator(LinearInterpolator())
                layoutAnim.setDuration(300L)
                layoutAnim.addUpdateListener(AnimationUpdateListener(toView))
                layoutAnim.start()
                // The full rebind below runs only if toView was missing or is not a
                // ConstraintLayout. In that case bindView redraws the selected state from the
                // player's index.
                return
            }
        }

        listAdapter.notifyDataSetChanged()
    }

    /**
     * Looks up the thumbnail view in three places, in this order: the layout manager's attached
     * views, then the view holder for the adapter position, then viewCache. The cached view may be
     * stale or recycled. Returns null if none of the three has it.
     */
    fun getItemView(index: Int): View? {
        var view: View? = null

        if (binding.rvImages.layoutManager != null) {
            view = binding.rvImages.layoutManager!!.findViewByPosition(index)
        }

        if (view != null) {
            return view
        }

        val vh = binding.rvImages.findViewHolderForAdapterPosition(index)
        if (vh != null) {
            view = vh.itemView
        }

        if (view != null) {
            return view
        }

        return viewCache[index]
    }

    /**
     * Returns the position in imageItems for the intent image, matched by timestamp. Failing that,
     * it returns the player's index for its current item when that item is an image, and -1
     * otherwise.
     */
    fun findCurrentIndex(): Int {
        if (currentImage != null) {
            return indexOfImage(currentImage!!)
        }

        val castItem = CastManager.getPlayer().currentItem()

        if (castItem is ImageItem) {
            // This index comes from the player's full item list, not from imageItems.
            return CastManager.getPlayer().indexOf(castItem)
        }

        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the enter and exit animations are set before the
        // activity starts.
        setTransitionAnimations(
            R.anim.fade_in,
            R.anim.hold,
            R.anim.hold_exit,
            R.anim.fade_out
        )
        super.onCreate(savedInstanceState)
        // In any other orientation, all setup is skipped but the receiver is still registered
        // below.
        when (getResources().configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                currentImage = getIntent().getParcelableExtra("IMAGE_TO_CAST_PARAM")
                imageItems.clear()

                // Keeps only the player's image entries. If there are none, the current item alone
                // is used and written back as the player's item list.
                for (item in CastManager.getPlayer().items) {
                    if (item is ImageItem) {
                        imageItems.add(item)
                    }
                }

                if (imageItems.isEmpty()) {
                    val item = CastManager.getPlayer().currentItem()
                    if (item != null && item is ImageItem) {
                        imageItems.add(item)
                        CastManager.getPlayer().setItems(imageItems)
                    }
                }

                val displayMetrics3 = DisplayMetrics()
                val manager = applicationContext.getSystemService("window") as WindowManager
                manager.getDefaultDisplay().getRealMetrics(displayMetrics3)
                val width3 = displayMetrics3.widthPixels
                // Example: a real width of 1080 px and an item width of 120 px give 1080 / 120 / 2
                // - 1 = 4 thumbnails on each side.
                var count = getResources().getDimension(R.dimen.image_item_width).toInt()
                var tmpHalfCount = width3 / count / 2 - 1

                if (tmpHalfCount > 0) {
                    halfVisibleCount = tmpHalfCount
                }

                val windowMetrics = DisplayMetrics()
                val windowManager2 = applicationContext.getSystemService("window") as WindowManager
                windowManager2.getDefaultDisplay().getRealMetrics(windowMetrics)
                // Same example: (1080 - 300) / 120 = 6.5, truncated to 6, plus 1 gives 7. This is
                // the number of positions past the first visible one that onPageSelected still
                // animates toward.
                var tmpWindow = ((windowMetrics.widthPixels - getResources().getDimension(R.dimen.image_item_width) * 2.5f) / getResources()
                    .getDimension(R.dimen.image_item_width)).toInt() + 1
                if (tmpWindow > 0) {
                    visibleWindow = tmpWindow
                }

                binding.ivLeft.setOnClickListener(PageClickListener(this, 2))
                ViewUtils.fadeIn(binding.ivLoading, 1000L)
                binding.mediaControlSwitchLast.setOnClickListener(MiscClickListener(this, 2))
                binding.mediaControlSwitchNext.setOnClickListener(ClickRouter(this, 1))

                if (currentImage != null) {
                    binding.tvTitle.setText(currentImage!!.getTitle())
                }

                binding.vpImages.setOffscreenPageLimit(2)
                binding.vpImages.adapter = pagerAdapter
                binding.vpImages.registerOnPageChangeCallback(CastImagePageCallback(this))

                castPosition = findCurrentIndex()

                var lm = InitPositionLinearLayoutManager(
                    this@CastImageActivity,
                    RecyclerView.HORIZONTAL
                )
                // Starts the strip so the cast image sits about halfVisibleCount slots from the
                // left edge. For example, castPosition 10 and a half count of 4 start the strip at
                // 6. A result of -1 is clamped to 0.
                lm.pendingPosition = Math.max(0, castPosition - halfVisibleCount)
                lm.pendingOffset = 0

                binding.rvImages.layoutManager = lm
                binding.rvImages.adapter = listAdapter
                binding.rvImages.setItemViewCacheSize(20)
                listAdapter.addOnViewClickListener(listener = ItemClickListener(this, 2))
                binding.stopCast.setOnClickListener(ActionClickListener(this, 2))

                listAdapter.setDatas(imageItems)
                pagerAdapter.setDatas(imageItems)

                // Jumps the pager without animation. Because scrollToPage sets programmaticScroll,
                // nothing is cast again on entry.
                var currentIndex = findCurrentIndex()
                if (currentIndex > -1) {
                    scrollToPage(currentIndex, false)
                }

                viewModel.castState.observe(
                    this,
                    ActivityEventObserver(this@CastImageActivity, 0)
                )
                viewModel.elapsedTime.observe(
                    this,
                    ConnectStateObserver(this@CastImageActivity, 0)
                )

                // Sets the title and loading indicator from the session that already exists,
                // before any observer update arrives.
                syncCastState()
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_CAST_NOTIFICATION")
        intentFilter.addAction("ACTION_CAST_STOP")
        // Only this app can deliver these actions.
        ContextCompat.registerReceiver(this, castReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    val viewModel: CastSessionViewModel
        get() = viewModelLazy.value

    /**
     * Logs a hand-off event when an item is still current. It then unregisters the receiver and
     * drops the cached thumbnail views.
     */
    override fun onDestroy() {
        viewModel
        if (CastManager.getPlayer().currentItem() != null) {
            AnalyticsLogger.logEvent(
                "casting_photo_player_to_mini_player",
                null
            )
        }

        super.onDestroy()
        unregisterReceiver(castReceiver)
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        val selectedSettings = CastSettings.TAG
        casting = CastSettings.isVip()
        AnalyticsLogger.logEvent(
            "enter_photo_player_page",
            AnalyticsLogger.getRealEstateStatus()
        )
        // Runs on every resume, so the banner's visibility follows the current ad state.
        updateBanner()
    }

    /**
     * Matches by timestamp only. If several items share a timestamp, the last one wins. Returns -1
     * when nothing matches.
     */
    fun indexOfImage(target: ImageItem): Int {
        var matchIndex = -1
        var index = 0

        for (item in imageItems) {
            if (target.getTimestamp() == (item as ImageItem).getTimestamp()) {
                matchIndex = index
            }
            index++
        }

        return matchIndex
    }

    /**
     * allowCallback is stored for code that reads allowPageCallback. The change is always
     * immediate, with no smooth scroll.
     */
    fun scrollToPage(position: Int, allowCallback: Boolean) {
        programmaticScroll = true
        allowPageCallback = allowCallback
        binding.vpImages.setCurrentItem(position, false)
    }

    /**
     * The button is disabled at once so it cannot be pressed again. With stop false, as the
     * receiver passes it, the player is not stopped here. Only the delayed task runs, after 500
     * ms.
     */
    fun stopCasting(stop: Boolean) {
        binding.stopCast.setEnabled(false)
        if (stop) {
            AnalyticsLogger.logEvent(
                "casting_photo_player_stop",
                null
            )
            viewModel
            val item = CastManager.getPlayer().currentItem()
            if (item != null) {
                MediaPlaybackController.release(item)
            }
            // The current item is released from the playback controller before the player is
            // stopped.
            CastManager.getPlayer().stop(true)
        }

        Handler(Looper.getMainLooper()).postDelayed(
            androidx.activity.MultiKindRunnable(this@CastImageActivity, 13),
            500L
        )
    }

    /**
     * allowCallback decides whether the banner is reloaded, and needCast whether the image at
     * position is sent to the device. The slide handling runs only for page changes not made
     * through scrollToPage.
     */
    fun onPageSelected(position: Int, allowCallback: Boolean, needCast: Boolean) {
        var info =
            "onPageSelected " + position + ", " + currentPosition + " needCastAct:" + needCast + " needUpdateBannerAd:" + allowCallback

        if (allowCallback) {
            updateBanner()
        }
        if (!programmaticScroll) {
            // Without a connected device, the user is sent to connect, and the pager returns to
            // the last handled page. The return skips the updates at the end, so currentPosition
            // stays as it was and the flag set by scrollToPage remains set.
            if (!DeviceManager.hasConnectedDevices()) {
                ConnectActivity.Launcher2.launch(0, this@CastImageActivity)
                scrollToPage(currentPosition, false)
                return
            } else {
                AnalyticsLogger.logEvent(
                    "casting_photo_player_cast_slide",
                    null
                )
                if (needCast) {
                    castImage(imageItems[position] as ImageItem)
                }
                var currentWidth = cachedMargin
                if (currentWidth == 0) {
                    currentWidth = getResources().getDimension(R.dimen.image_item_width).toInt()
                    cachedMargin = currentWidth
                }
                // Direction is taken relative to castPosition, not the previous page. For example,
                // with position 5 and castPosition 3, the strip moves one item width to the right.
                if (position < castPosition) {
                    binding.rvImages.smoothScrollBy(-currentWidth, 0)
                } else {
                    binding.rvImages.smoothScrollBy(currentWidth, 0)
                }
                var animateLocation = false
                if (binding.rvImages.layoutManager is LinearLayoutManager) {
                    val lm = binding.rvImages.layoutManager as LinearLayoutManager
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    // With firstVisible 10 and visibleWindow 7, position 18 is past 17 and takes
                    // the jump path. Position 9 is not below 8, so it takes the short animated
                    // path.
                    if (position > firstVisible + visibleWindow || position < firstVisible - 2) {
                        animateLocation = true
                    }
                }
                if (animateLocation) {
                    // A far target is handled in two steps: the strip is scrolled to it after 50
                    // ms, and the thumbnail is updated after 500 ms, once the scroll has had time
                    // to settle.
                    val selectTask = ScrollToPositionTask(this@CastImageActivity, position)
                    MainThreadExecutor.handler.postDelayed(
                        selectTask,
                        50L
                    )
                    val lazyUpdater = ImageUpdateRunnable(this@CastImageActivity, position, 1)
                    MainThreadExecutor.handler.postDelayed(
                        lazyUpdater,
                        500L
                    )
                } else {
                    val animationUpdater = ImageIndexUpdater(this@CastImageActivity, position)
                    MainThreadExecutor.handler.postDelayed(
                        animationUpdater,
                        50L
                    )
                }
                showImageTitle(position)
            }
        }
        programmaticScroll = false
        currentPosition = position
    }

    /**
     * The banner wrapper is hidden when no ad is ready or when the photo player banner is
     * disabled. Otherwise it is shown and a load is triggered on every call.
     */
    fun updateBanner() {
        if (!AdManager.isAdReady() || !AdManager.enablePhotoPlayerBanner) {
            binding.imageBannerWrapper.setVisibility(View.GONE)
            return
        }

        binding.imageBannerWrapper.setVisibility(View.VISIBLE)
        AnalyticsLogger.logEvent(
            "photo_player_banner_user_trigger",
            null
        )
        BannerAdLoader.load(
            this@CastImageActivity,
            binding.imageBannerAdView,
            BannerAdLoader.Placement.SETTING,
            AdLoadListener(1),
            BannerCallback(this@CastImageActivity, 1),
            AdCallback(this@CastImageActivity, 1),
            CastBannerAdRevenueHandler()
        )
    }

    /**
     * index must be valid in imageItems. The loading indicator is shown until a later cast state
     * update hides it.
     */
    fun showImageTitle(index: Int) {
        binding.ivLoading.setVisibility(View.VISIBLE)
        binding.tvTitle.setText((imageItems[index] as ImageItem).getTitle())
    }

    /**
     * Acts only when the player has a session whose media is an image. Session state ordinals 2
     * and 3 show the loading indicator, and every other state hides it.
     */
    fun syncCastState() {
        viewModel
        val session = CastManager.getPlayer().session()
        val mediaItem = session?.mediaItem
        if (session != null && mediaItem is ImageItem) {
            binding.tvTitle.setText(mediaItem.getTitle())

            when (session.state.ordinal) {
                1 -> binding.ivLoading.setVisibility(
                    View.GONE
                )

                2, 3 -> binding.ivLoading.setVisibility(
                    View.VISIBLE
                )

                else -> binding.ivLoading.setVisibility(
                    View.GONE
                )
            }
        }
    }

    /**
     * The view model is built on first access through viewModel, which happens after construction.
     */
    val viewModelLazy: Lazy<CastSessionViewModel> = lazy(ViewModelFactory(this, 1))

    inner class CastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                if (action != null) {
                    // Each branch compares the full action string as well, so only an exact match
                    // takes effect.
                    when (action.hashCode()) {
                        192831522 -> {
                            if (action == "ACTION_CAST_NOTIFICATION") {
                                val curItem = CastManager.getPlayer().currentItem()
                                if (curItem != null) {
                                    val castAction =
                                        intent.getSerializableExtra("type") as CastService.ActionType
                                    // The player's index for its current item is used against
                                    // imageItems only after a bounds check, so an out-of-range
                                    // index is ignored.
                                    val actionIndex = CastManager.getPlayer().indexOf(curItem)
                                    if (actionIndex >= 0 &&
                                        actionIndex < imageItems.size
                                    ) {
                                        // Updates the strip and title for the player's item with
                                        // no banner reload and no new cast. After that, the flags
                                        // are set before the pager is moved, with its default
                                        // smooth scroll.
                                        onPageSelected(actionIndex, false, false)
                                        allowSelection = false
                                        allowPageCallback = false
                                        binding.vpImages.setCurrentItem(actionIndex)
                                    }
                                }
                            }
                        }

                        953030201 -> {
                            if (action == "ACTION_CAST_STOP") {
                                stopCasting(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A thumbnail in the strip: the item at the player's current index gets the wide selected
     * layout, and the others get the normal width and margins.
     */
    class ImageListViewHolder(binding: LayoutCastImageGalleryItemBinding) :
        BaseBindingViewHolder<ImageItem, LayoutCastImageGalleryItemBinding>(
            binding
        ) {
        override fun bindView(data: ImageItem) {
            val curItem = CastManager.getPlayer().currentItem()
            var selectedIndex = -1
            if (curItem != null) {
                selectedIndex = CastManager.getPlayer().indexOf(curItem)
            }
            val position = getLayoutPosition()
            val width = itemView.getWidth()

            val tmp =
                "bindView index:" + selectedIndex + " pos=" + position + " v.w=" + width + "  lp: " + itemView.getLayoutParams()
            val lp = binding.root.getLayoutParams()
            val innerLp = binding.ivPic.getLayoutParams()
            // Layout position is compared with the player's index, so the two match only while the
            // strip's order follows the player's list.
            if (position == selectedIndex) {
                lp.width = (itemView.getResources().getDimension(R.dimen.image_item_width) * 2.5f).toInt()
                itemView.setLayoutParams(lp)
                if (innerLp is ConstraintLayout.LayoutParams) {
                    innerLp.marginStart = itemView.getResources().getDimension(R.dimen.img_preview_selected).toInt()
                    innerLp.marginEnd = itemView.getResources().getDimension(R.dimen.img_preview_selected).toInt()
                    binding.ivPic.setLayoutParams(innerLp)
                }
            } else {
                lp.width = itemView.getResources()
                    .getDimension(R.dimen.image_item_width).toInt()
                itemView.setLayoutParams(lp)
                if (innerLp is ConstraintLayout.LayoutParams) {
                    innerLp.marginStart = itemView.getResources().getDimension(R.dimen.img_preview)
                        .toInt()
                    innerLp.marginEnd = itemView.getResources().getDimension(R.dimen.img_preview)
                        .toInt()
                    binding.ivPic.setLayoutParams(innerLp)
                }
            }
            // The same placeholder is shown while the image loads and if loading fails.
            Glide.with(itemView.getContext())
                .load(data.getLocalUri())
                .placeholder(R.drawable.placeholder_cat)
                .error(R.drawable.placeholder_cat)
                .into(binding.ivPic)
            // Overwrites whatever view was stored for this position before, so the cache tracks
            // the latest bind of each slot.
            viewCache.put(position, itemView)
            return
        }
    }

    /**
     * A full page in the pager, loaded from the image's local URI with a portrait placeholder for
     * loading and errors.
     */
    class ImageViewPagerItemHolder(binding: LayoutCastViewpagerItemViewBinding) :
        BaseBindingViewHolder<ImageItem, LayoutCastViewpagerItemViewBinding>(
            binding
        ) {
        public override fun bindView(data: ImageItem) {
            Glide.with(itemView.getContext())
                .load(data.getLocalUri())
                .placeholder(R.drawable.placeholder_cat_portrait)
                .error(R.drawable.placeholder_cat_portrait)
                .into(binding.ivPicture)
        }
    }
}
