/*
 * An Observer whose reaction is chosen by id. With id 0 it takes a NativeAdWrapper into
 * ConnectActivity, picking a landscape or portrait layout from the media aspect ratio and
 * registering the asset views before populating the ad view. With 1 it refreshes the cast banner
 * of CastFragment on a device event. With 2 it updates FragmentSetting when the VIP state changes.
 * Any other id takes a CategorizedMediaList and, in MediaBrowseActivity, builds one grid fragment
 * per category, rebuilds the pager adapter and tab strip, and wires item clicks back to the
 * activity.
 */
package app.actions

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.ads.NativeAdWrapper
import app.core.MemoryCache
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import app.task.ItemClickHandler
import app.ui3.FragmentListAdapter
import app.category.CategorizedMediaList
import app.billing.CastSettings
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper
import com.dalvevan.samsung.remote.ui.CastFragment
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.dalvevan.samsung.remote.ui.FragmentSetting
import com.dalvevan.samsung.remote.ui.GridItemFragment
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity
import device3.DeviceEvent

class LiveDataObserver(private val activity: Any, private val id: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (id) {
            0 -> {
                val adNativeAdWrapper = data as NativeAdWrapper?
                val it = activity as ConnectActivity
                // If the activity is destroyed, finishing or changing configuration, or the
                // fragment manager's state is saved, the delivered ad is destroyed right away, since no
                // view will take it.
                if (it.isDestroyed || it.isFinishing || it.isChangingConfigurations || it.supportFragmentManager.isStateSaved) {
                    adNativeAdWrapper?.ad?.destroy()
                    return
                }
                // A null wrapper or a wrapper without an ad stops here. A wrapper whose success
                // flag is false falls through the check below and changes nothing.
                val nativeAd = adNativeAdWrapper?.ad ?: return
                if (adNativeAdWrapper.success) {
                    val visible = true
                    "----updateNativeAdView  " + nativeAd.getResponseInfo() + " nativeAd " + nativeAd + ", visible:" + visible
                    LoadingAnimationWrapper.resetView(it.binding.connectAdWrapper)
                    it.binding.tvAdAction.isEnabled = true
                    it.binding.tvAdAction.text = it.getString(R.string.charge_now)
                    it.binding.tvAdActionLandscape.isEnabled = true
                    it.binding.tvAdActionLandscape.text = it.getString(R.string.charge_now)
                    // A missing media content gives a ratio of 0, which selects the portrait
                    // layout.
                    val ratio = nativeAd.getMediaContent()?.aspectRatio ?: 0f
                    // Only ratios strictly above 1 count as landscape: 16:9 (1.78) goes landscape,
                    // while a square 1.0 stays portrait.
                    it.isAdEnabled = ratio > 1f
                    it.binding.connectNativeCard.visibility = View.VISIBLE
                    // Exactly one of the two layouts is visible at a time, driven by the same
                    // flag.
                    it.binding.cslConnectNativeAdPortrait.visibility =
                        if (it.isAdEnabled) View.GONE else View.VISIBLE
                    it.binding.cslConnectNativeAdLandscape.visibility =
                        if (it.isAdEnabled) View.VISIBLE else View.GONE
                    if (it.isAdEnabled) {
                        var layoutParams =
                            it.binding.tvAdTitleLandscape.layoutParams
                        // Margins are changed only when the view sits in a ConstraintLayout. The
                        // params are assigned back so the view lays out again with the new values.
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.marginStart = it.resources
                                .getDimension(R.dimen.tv_ad_paddingStart_landscape_margin_left).toInt()
                            it.binding.tvAdTitleLandscape.layoutParams = layoutParams
                        }
                        layoutParams = it.binding.tvAdContentLandscape.layoutParams
                        if (layoutParams is ConstraintLayout.LayoutParams) {
                            layoutParams.topMargin = 0
                            it.binding.tvAdContentLandscape.layoutParams = layoutParams
                        }
                        // The icon drawable is preferred and the main image is the fallback. When
                        // neither exists, no icon view is registered with the ad view.
                        if (nativeAd.getIcon()?.drawable != null) {
                            it.binding.ivNativeIconLandscape.setImageDrawable(nativeAd.getIcon()?.drawable);
                            it.binding.nativeAdView.setIconView(it.binding.ivNativeIconLandscape);
                        } else if (nativeAd.getImage() != null) {
                            it.binding.ivNativeIconLandscape.setImageDrawable(nativeAd.getImage()?.drawable);
                            it.binding.nativeAdView.setIconView(it.binding.ivNativeIconLandscape);
                        }
                        it.binding.nativeMediaViewLandscape.setMediaContent(nativeAd.getMediaContent())
                        it.binding.tvAdTitleLandscape.text = nativeAd.getHeadline()
                        it.binding.nativeAdView.setHeadlineView(it.binding.tvAdTitleLandscape)
                        it.binding.tvAdContentLandscape.text = nativeAd.getBody()
                        it.binding.nativeAdView.setBodyView(it.binding.tvAdContentLandscape)
                        it.binding.nativeAdView.setCallToActionView(it.binding.tvAdActionLandscape)
                        // Runs last, after the headline, body, call to action and icon views are
                        // registered on the ad view.
                        it.binding.nativeAdView.populate(
                            nativeAd,
                            it.binding.nativeMediaViewLandscape
                        )
                    } else {
                        // The portrait branch repeats the same registration order, using the
                        // portrait views.
                        if (nativeAd.getIcon()?.drawable != null) {
                            it.binding.ivNativeIcon.setImageDrawable(nativeAd.getIcon()?.drawable);
                            it.binding.nativeAdView.setIconView(it.binding.ivNativeIcon);
                        } else if (nativeAd.getImage() != null) {
                            it.binding.ivNativeIcon.setImageDrawable(nativeAd.getImage()?.drawable);
                            it.binding.nativeAdView.setIconView(it.binding.ivNativeIcon);
                        }
                        it.binding.nativeMediaView.setMediaContent(nativeAd.getMediaContent())
                        it.binding.tvAdTitle.text = nativeAd.getHeadline()
                        it.binding.nativeAdView.setHeadlineView(it.binding.tvAdTitle)
                        it.binding.tvAdContent.text = nativeAd.getBody()
                        it.binding.nativeAdView.setBodyView(it.binding.tvAdContent)
                        it.binding.nativeAdView.setCallToActionView(it.binding.tvAdAction)
                        it.binding.nativeAdView.populate(nativeAd, it.binding.nativeMediaView)

                    }
                }

            }

            1 -> {
                // The event value is only cast, so any DeviceEvent emission triggers a banner
                // refresh, and a value of another type throws.
                val f = data as DeviceEvent
                (activity as CastFragment).updateCastBanner()
            }

            2 -> {
                // The Long payload is only cast. The VIP state is read fresh on every emission.
                val f = data as Long
                val castEnabled = CastSettings.isVip()
                // The UI refreshes only when the VIP state differs from the cached subscribed
                // flag, so repeated emissions with the same state do nothing.
                if (castEnabled != (activity as FragmentSetting).subscribed) {
                    activity.subscribed = castEnabled
                    activity.updateBannerAd()
                    activity.updateBillingUi()
                    activity.showRecommendations(activity.recommendList)
                }
            }
            else -> {
                // A null list skips all the building below, but updateViews at the end still runs.
                val data = data as CategorizedMediaList<*>?
                val activity = activity as MediaBrowseActivity
                if (data != null) {
                    val allCategories = data.getCategoryNames()
                    if (!allCategories.isNullOrEmpty()) {
                        val fragments = arrayListOf<androidx.fragment.app.Fragment>()
                        // 添加新Fragment
                        allCategories.forEach { categoryKey ->
                            if (!activity.fragmentsByCategory.containsKey(categoryKey)) {
                                val adat = activity.browsePhotos
                                val fragment = GridItemFragment<LocalMediaItem>()
                                fragment.arguments = Bundle().apply {
                                    putString("ITEM_LIST_KEY", categoryKey)
                                    putBoolean("ITEM_TYPE_KEY", adat)
                                }
                                activity.fragmentsByCategory[categoryKey] = fragment
                            }
                            // The fragments list follows the category order, which gives each page
                            // the same index as its tab title.
                            val fragment = activity.fragmentsByCategory[categoryKey] as GridItemFragment<*>?
                            if (fragment != null) {
                                fragments.add(fragment)
                                if (fragment.isAdded) {
                                    val currentData = fragment.selectedItems
                                    // Refills only fragments that are already added, hold no items
                                    // and have a list key. The items come from MemoryCache under
                                    // that key.
                                    if (currentData.isEmpty() && !fragment.listKey.isNullOrEmpty()) {
                                        fragment.isVideo?.let {
                                        // The isVideo flag selects the cache: primaryCache when
                                        // true, secondaryCache when false.
                                        val cache =     if (it) MemoryCache.primaryCache else MemoryCache.secondaryCache
                                            val cacheData = cache.get(fragment.listKey)
                                            // Anything in the cache that is not a Collection is
                                            // ignored, leaving the fragment empty.
                                            if (cacheData is Collection<*>) {
                                                @Suppress("UNCHECKED_CAST")
                                                currentData.addAll(cacheData as Collection<Nothing>)
                                                if (fragment.isVideo) {
                                                    fragment.imageAdapter.setDatas(currentData as List<ImageItem>)
                                                } else {
                                                    fragment.videoAdapter.setDatas(currentData as List<VideoItem>)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter is replaced on every non-empty emission, so it always
                        // matches the fragment list built above.
                        activity.adapter = FragmentListAdapter(activity, fragments)
                        activity.binding.vpGridFragments.adapter = activity.adapter
                        // 绑定标签栏与ViewPager2，并为每个分类重建一个标签
                        val mediaSlideTab = activity.binding.mediaSlideTab
                        val vpGridFragments = activity.binding.vpGridFragments
                        // These checks run after the adapter is set. The count check holds only
                        // when every category produced a cached fragment.
                        if (vpGridFragments == null || vpGridFragments.adapter == null) {
                            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
                        }
                        if (allCategories.size == 0) {
                            throw IllegalStateException("Titles can not be EMPTY !")
                        }
                        if (allCategories.size != vpGridFragments.adapter!!.itemCount) {
                            throw IllegalStateException("Titles length must be the same as the page count !")
                        }
                        mediaSlideTab.S = vpGridFragments
                        mediaSlideTab.b = ArrayList<String>().apply { addAll(allCategories) }
                        // The pager was just assigned above, so this drops any earlier
                        // registration of the same callback on this pager before registering it
                        // again. Repeated emissions therefore do not stack callbacks.
                        val previousPager = mediaSlideTab.S
                        val pageChangeCallback = mediaSlideTab.T
                        previousPager?.unregisterOnPageChangeCallback(pageChangeCallback)
                        mediaSlideTab.S = vpGridFragments
                        vpGridFragments.registerOnPageChangeCallback(pageChangeCallback)
                        val tabsContainer = mediaSlideTab.c
                        // Tabs are rebuilt from scratch each time, so none are left over from an
                        // earlier category set.
                        tabsContainer.removeAllViews()
                        val tabTitles = mediaSlideTab.b
                        // The tab count comes from the titles list, and getPageCount() is used
                        // only when that list is null.
                        mediaSlideTab.f = tabTitles?.size ?: mediaSlideTab.getPageCount()
                        for (i in 0 until mediaSlideTab.f) {
                            val tabView = View.inflate(mediaSlideTab.a, 2131558522, null)
                            val titles = mediaSlideTab.b
                            // With no titles list each tab falls back to the empty string.
                            val title = (if (titles == null) "" else titles[i]).toString()
                            val titleView = tabView.findViewById<TextView>(2131363007)
                            val secondaryTextView = tabView.findViewById<TextView>(2131363001)
                            if (titleView != null) {
                                titleView.text = title
                            }
                            if (secondaryTextView != null) {
                                // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value is
                                // applied as raw pixels.
                                secondaryTextView.setTextSize(0, mediaSlideTab.I)
                            }
                            tabView.requestLayout()
                            tabView.setOnClickListener(n3.a_2(mediaSlideTab))
                            // The width is either zero with weight 1, sharing the row equally, or
                            // WRAP_CONTENT; the height is MATCH_PARENT in both cases.
                            var params = if (mediaSlideTab.p) {
                                LinearLayout.LayoutParams(0, -1, 1.0f)
                            } else {
                                LinearLayout.LayoutParams(-2, -1)
                            }
                            // A positive fixed width overrides both choices above, for example
                            // 120f gives 120 px tabs.
                            if (mediaSlideTab.q > 0f) {
                                params = LinearLayout.LayoutParams(mediaSlideTab.q.toInt(), -1)
                            }
                            // Tabs are added at index i, which keeps them in the same order as the
                            // pages.
                            tabsContainer.addView(tabView, i, params)
                        }
                        mediaSlideTab.e()
                        val adapter = activity.binding.vpGridFragments.getAdapter()
                        if (null != adapter && adapter.getItemCount() > 0) {
                            // Iterates every cached fragment, including those for categories
                            // missing from the current list.
                            val entrySet = activity.fragmentsByCategory.entries
                            for ((key, value) in entrySet) {
                                value as GridItemFragment
                                // Each fragment's helper reports clicks together with its category
                                // key, so the activity knows which tab they came from.
                                value.helper = ItemClickHandler { item ->
                                    if (value.isAdded && value.isResumed) {
                                        val selectData = if (value.isVideo) value.imageAdapter.data else value.videoAdapter.data
                                        if (selectData.isNotEmpty()) {
                                            MediaBrowseActivity.onItemClickCallback?.invoke(
                                                key,
                                                selectData,
                                                item
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for null and empty lists too, so the views always refresh after an
                // emission.
                activity.updateViews()
            }
        }
    }
}
