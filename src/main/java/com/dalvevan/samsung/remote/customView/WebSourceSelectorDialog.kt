/*
 * Bottom-anchored dialog that lists WebsiteMediaItem sources and lets the user pick one. Each row
 * marks the item whose id equals the timestamp of the cast player's current item and shows
 * quality, duration or size as a subtitle. Picking a row records its index in the adapter, hands
 * the adapter's list and the chosen position to selectedSourceState, asks it to updateCurrent, and
 * closes the dialog. Callers fill sourceAdapter and set selectedSourceState before the user picks.
 */
package com.dalvevan.samsung.remote.customView

import actions.SourceState
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.samsung.remote.databinding.LayoutWebDialogSourceSelectBinding
import com.dalvevan.samsung.remote.databinding.LayoutWebDialogSourceSelectItemBinding
import app.connect.CastManager
import remote.common.media.web.WebsiteMediaItem
import remote.common.ui.BaseBindingDialog
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class WebSourceSelectorDialog : BaseBindingDialog<LayoutWebDialogSourceSelectBinding>() {

    val sourceAdapter = BaseBindingRcvAdapter(WebSourceViewHolder::class.java)
    /**
     * With no state set, a pick only sets the adapter's selected index and closes the dialog.
     */
    var selectedSourceState : SourceState? = null

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Stretches the window to full width once shown, with height following the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    class WebSourceViewHolder(binding: LayoutWebDialogSourceSelectItemBinding) :
        BaseBindingViewHolder<WebsiteMediaItem, LayoutWebDialogSourceSelectItemBinding>(binding) {

        override fun bindView(data: WebsiteMediaItem) {
            // True only for the row matching the current item; it sets the selected state and the
            // brighter text colors.
            val currentTrackInfo =
                CastManager.getPlayer().currentItem?.getTimestamp() == data.getId()
            binding?.apply {
                webSourceResolve.isSelected = currentTrackInfo
                webSourceResolve.setTextColor(Color.parseColor(if (currentTrackInfo) "#FFFFFFFF" else "#FFA4AAB0"))
                webSourceInfo.setTextColor(Color.parseColor(if (currentTrackInfo) "#FF2B94FB" else "#FF777B80"))
                val len = data.quality.length
                val duration = data.duration
                val size = data.size
                // Quality text wins over duration, and duration over size; when none is present
                // the subtitle is hidden.
                if (0 < len || 0 < duration || 0 < size) {
                    webSourceResolve.isVisible = true
                    if (0 < len) webSourceResolve.text = data.quality
                    else if (0 < duration) {
                        // Duration is in milliseconds: 95000 shows as 01:35, and 3723000, past one
                        // hour, as 01:02:03. GMT keeps the local zone offset out of the formatted
                        // time.
                        val sdf = if (duration < 3600000) SimpleDateFormat("mm:ss")
                        else SimpleDateFormat("hh:mm:ss")
                        sdf.timeZone = TimeZone.getTimeZone("GMT")
                        webSourceResolve.text = sdf.format(Date(duration))
                    }
                    else webSourceResolve.text = getSizeText(size)
                } else webSourceResolve.isVisible = false

                webSourceInfo.text = data.getTitle()
            }
        }
        /**
         * Steps by 1024, e.g. 1536 gives 1.5 KB and 5242880 gives 5.0 MB.
         */
        private fun getSizeText(size: Int): String {
            return if (size < 1024) "$size B"
            else if (size < 1024 * 1024) String.format("%.1f", size / 1024f) + " KB"
            else if (size < 1024 * 1024 * 1024) String.format("%.1f", size / 1024f / 1024f) + " MB"
            else String.format("%.1f", size / 1024f / 1024f / 1024f) + " GB"
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getMarginDp(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside also closes the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        binding?.apply {
            webSourceClose.setOnClickListener { dismiss() }
            rvWebSource.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvWebSource.adapter = sourceAdapter
        }
        sourceAdapter.addOnViewClickListener { position: Int, _: View, _: WebsiteMediaItem ->
            sourceAdapter.selectedIndex = position
            // The whole adapter list goes to the state together with the chosen position.
            selectedSourceState?.setMediaSources(sourceAdapter.data as MutableList<WebsiteMediaItem>, position)
            selectedSourceState?.updateCurrent()
            dismiss()
            true
        }
    }

}
