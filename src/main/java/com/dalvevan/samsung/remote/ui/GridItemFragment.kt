/*
 * Shows a grid of local images or videos whose items come from a shared in-memory cache. On view
 * creation, the fragment arguments pick the media type and a key. The matching cache map is read
 * by that key, and its entries are copied into selectedItems, which then feeds either the image
 * adapter or the video adapter. Each adapter binds its cells through one of the nested view
 * holders, and both holders load thumbnails with Glide.
 */
package com.dalvevan.samsung.remote.ui

import app.core.MemoryCache

import app.task.ItemClickHandler

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.FragmentGridItemBinding
import com.dalvevan.samsung.remote.databinding.LayoutGridItemViewBinding
import com.bumptech.glide.Glide

import app.ui2.BaseTrackedFragment

import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import remote.common.utils.DeviceUtils

import app.ui3.StarSpacingDecoration

import app.actions.AppsItemClickListener
import app.actions.SwitchingInvokeCallback

class GridItemFragment<T : LocalMediaItem?>:BaseTrackedFragment<FragmentGridItemBinding>() {

    val videoAdapter = BaseBindingRcvAdapter(VideoItemViewHolder::class.java)
    val imageAdapter = BaseBindingRcvAdapter(ImageItemViewHolder::class.java)
    // The adapters outlive the view, so each gets its click listener only once.
    private var imageClickListenerAdded = false
    private var videoClickListenerAdded = false
    /**
     * Rebuilt on every onViewCreated pass, so a recreated view shows the cache contents as they
     * are at that moment.
     */
    val selectedItems = mutableListOf<Any?>()

    // true shows images, false shows videos
    var itemType = true
    var listKey = ""

    /** As LiveDataObserver reads itemType: true for the image grid. */
    val isVideo: Boolean
        get() = itemType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedItems.clear()

        // Without arguments, itemType keeps its current value and the list stays empty.
        if (arguments != null) {
            // Bundle.getBoolean returns false for an absent key, so a missing ITEM_TYPE_KEY
            // selects the video grid. The true fallback applies only if arguments turned null.
            itemType = arguments?.getBoolean("ITEM_TYPE_KEY") ?: true
            listKey = arguments?.getString("ITEM_LIST_KEY") ?: ""
            // Image lists are looked up in primaryCache and video lists in secondaryCache, both
            // under the same listKey.
            val favorite = if (itemType) MemoryCache.primaryCache else MemoryCache.secondaryCache
            val datas = favorite[listKey]
            // A missing key or a value that is not a Collection leaves selectedItems empty, giving
            // an empty grid.
            if (datas != null && datas is Collection<*>) {
                selectedItems.addAll(datas)
            }
        }


        binding?.apply {
            if (itemType) {
                rvGrid.adapter = imageAdapter
                if (!imageClickListenerAdded) {
                    // The listeners get the fragment and a different number for each grid (1 for
                    // images, 0 for videos).
                    imageAdapter.addOnViewClickListener(listener = AppsItemClickListener(this@GridItemFragment, 1))
                    imageClickListenerAdded = true
                }
                imageAdapter.setDatas(selectedItems as List<ImageItem>)
            } else {
                rvGrid.adapter = videoAdapter
                if (!videoClickListenerAdded) {
                    videoAdapter.addOnViewClickListener(listener = SwitchingInvokeCallback(this@GridItemFragment, 0))
                    videoClickListenerAdded = true
                }
                videoAdapter.setDatas(selectedItems as List<VideoItem>)

            }
            // Tablets get 4 columns and other devices get 3.
            val spanCount = if (DeviceUtils.isTablet(requireContext())) {
                4
            } else {
                3
            }
            rvGrid.layoutManager = GridLayoutManager(context, spanCount)
            val spacingDecoration = StarSpacingDecoration().apply {
                // The spacing decoration's last-item margin is taken from a dimension resource and
                // truncated to whole pixels.
                lastItemMargin = resources.getDimension(R.dimen.bottom_account_item_width).toInt()
            }
            rvGrid.addItemDecoration(spacingDecoration)
        }

    }

    var helper:ItemClickHandler? = null

    class VideoItemViewHolder(binding: LayoutGridItemViewBinding) :
        BaseBindingViewHolder<VideoItem, LayoutGridItemViewBinding>(binding) {
        /**
         * Video cells hide the name and show the duration overlay over the thumbnail.
         */
        override fun bindView(data: VideoItem) {
            binding.apply {
                itemName.isVisible = false
                albumTimeMask.isVisible = true
                albumTime.isVisible = true

                // duration is in milliseconds, shown as mm:ss
                val duration = data.duration
                val seconds = duration / 1000 % 60
                // Minutes are not wrapped at 60. For example, 125000 ms gives 125 s, which shows
                // as 02:05, while 3725000 ms shows as 62:05.
                val minutes = duration / 1000 / 60

                val formatTime = StringBuilder()
                    .append(String.format("%1\$02d", minutes))
                    .append(":")
                    .append(String.format("%1\$02d", seconds))
                    .toString()
                albumTime.text = formatTime

                // The same placeholder drawable is shown while loading and when loading fails.
                Glide.with(itemView.context)
                    .load(data.getLocalUri())
                    .placeholder(R.drawable.image_place_holder_72_48)
                    .error(R.drawable.image_place_holder_72_48)
                    .into(albumImg)

            }
        }
    }


    class ImageItemViewHolder(binding: LayoutGridItemViewBinding) :
        BaseBindingViewHolder<ImageItem, LayoutGridItemViewBinding>(binding) {
        override fun bindView(data: ImageItem) {
            binding.apply {
                // Image cells hide the name and show only the thumbnail. Unlike the video holder,
                // this one does not touch the duration views.
                itemName.isVisible = false
                Glide.with(itemView.context)
                    .load(data.getLocalUri())
                    .placeholder(R.drawable.image_place_holder_72_48)
                    .error(R.drawable.image_place_holder_72_48)
                    .into(albumImg)
            }
        }
    }


}
