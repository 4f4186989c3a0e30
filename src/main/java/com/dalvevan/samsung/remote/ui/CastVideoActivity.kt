/*
 * Shows the video being cast to a TV, with playback and volume controls, a progress bar and a
 * scrollable list of the videos in the cast queue. In portrait, onCreate picks the current video
 * from the launch intent or the view model, builds the list from the view model's casting items,
 * wires the buttons to the view model and observes cast state and elapsed time. updateProgressUi
 * turns that state into the title, the time text, the seek position and which controls show. In
 * every orientation a receiver for cast notification and stop broadcasts is registered in onCreate
 * and unregistered in onDestroy. Row taps and notification broadcasts both go through playVideo,
 * and stopCasting closes the page after a short delay.
 */
package com.dalvevan.samsung.remote.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.actions.CastVideoBannerRevenueCallback
import app.actions.CastVideoSeekListener
import app.actions.CastVideoPlayStateObserver
import app.ads.AdManager
import app.ads.BannerAdLoader
import app.cast2.PlaySession
import app.billing.CastSettings
import app.connect.CastManager
import app.core.AnalyticsLogger
import app.core.FreeAdvantageManager
import app.core.MediaPlaybackController
import app.viewmodel.CastMediaViewModel
import app.window.AdAppRegistry
import app.window.InsetsAwareActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.cast.CastService
import com.dalvevan.samsung.remote.customView.InitPositionLinearLayoutManager
import com.dalvevan.samsung.remote.databinding.ActivityCastVideoBinding
import com.dalvevan.samsung.remote.databinding.LayoutCastVideoItemViewBinding
import com.bumptech.glide.Glide
import device.ItemSmoothScroller
import device.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import remote.common.media.MediaItem
import remote.common.media.local.video.VideoItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

class CastVideoActivity : InsetsAwareActivity<ActivityCastVideoBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun formatTime(duration: Long): String {
            val seconds = duration / 1000
            val mm = String.format("%1\$02d", seconds / 60)
            val ss = String.format("%1\$02d", seconds % 60)
            return mm + ":" + ss
        }
    }

    /**
     * Created on first access and scoped to this activity, so the buttons, observers and receiver
     * all share one instance.
     */
    val viewModel by lazy { ViewModelProvider(this)[CastMediaViewModel::class.java] }
    
    /**
     * Holds only the VideoItem entries of the cast queue. It is the adapter's data, and playVideo
     * resets the adapter from it.
     */
    val videoList = ArrayList<MediaItem>()
    val videoAdapter = BaseBindingRcvAdapter(VideoItemViewHolder::class.java)

    /**
     * The last duration in ms written by updateProgressUi, after a negative value has been raised
     * to 1.
     */
    var durationMs = 0L
    var currentVideo: VideoItem? = null
    /**
     * While true, updateProgressUi returns at once and leaves the screen unchanged.
     */
    var isInitialized = false

    /**
     * Refreshed from CastSettings on every resume.
     */
    var isVipUser = false

    override fun onApplyInsets(insets: Insets) {
        // 应用刘海屏顶部内边距
        val titleView = binding.titleView
        val titleParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.topMargin = insets.top
        titleView.layoutParams = titleParams

        // 应用底部导航栏内边距
        val stopCast = binding.stopCast
        // Only the bottom margin follows the inset, so the stop button sits above the navigation
        // bar.
        val stopParams = stopCast.layoutParams as ConstraintLayout.LayoutParams
        stopParams.setMargins(
            stopCast.paddingLeft,
            stopCast.paddingTop,
            stopCast.paddingRight,
            insets.bottom
        )
        stopCast.layoutParams = stopParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition animations are set before super.onCreate runs.
        setTransitionAnimations(
            R.anim.slide_in_left_to_right,
            R.anim.slide_out_right_to_left,
            R.anim.slide_right_to_left,
            R.anim.slide_left_to_right,
        )
        
        super.onCreate(savedInstanceState)
        
        val configuration = resources.configuration
        // All view wiring and observing happens only in portrait; the receiver below is registered
        // in either orientation.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A video passed in the launch intent is handed to the view model at once. Without
            // one, the view model's current media is used if it is a VideoItem.
            currentVideo = intent.getParcelableExtra("VIDEO_TO_CAST_PARAM")

            currentVideo?.let { viewModel.castVideoItem(it) }

            if (currentVideo == null) {
                viewModel.currentMedia?.let {
                    if (it is VideoItem) {
                        currentVideo = it
                    }
                }
            }

            // The list is rebuilt from the view model's casting items, and non-video items are
            // dropped.
            videoList.clear()
            viewModel.castingAudios.forEach {
                if (it is VideoItem) {
                    videoList.add(it)
                }
            }
            // With no videos queued, the current video alone becomes the list and is also set as
            // the player's playlist, so that tap positions index the same single item.
            if (videoList.isEmpty()) {
                viewModel.currentMedia?.let {
                    if (it is VideoItem) {
                        videoList.add(it)
                        CastManager.getPlayer().setPlayList(videoList)
                    }
                }
            }

            binding.ivLeft.setOnClickListener {
                finish()
            }

            val video = currentVideo
            if (video != null) {
                binding.tvTitle.text = video.getTitle()
                loadThumbnail(video)
            }

            // The spinner stays visible until updateProgressUi hides it for the current state.
            ViewUtils.startRotation(binding.ivLoading, 1000L)
            binding.ivLoading.visibility = View.VISIBLE

            binding.mediaControlVolMute.setOnClickListener {
                viewModel.switchMute()
            }
            binding.mediaControlVolDown.setOnClickListener {
                viewModel.volumeDown()
            }
            binding.mediaControlVolUp.setOnClickListener {
                viewModel.volumeUp()
            }
            binding.mediaControlPlayPause.setOnClickListener {
                viewModel.playOrPause()
            }
            binding.mediaControlSwitchLast.setOnClickListener {
                viewModel.preSong()
            }
            binding.mediaControlSwitchNext.setOnClickListener {
                viewModel.nextSong()
            }
            binding.mediaControlRetreat10s.setOnClickListener {
                viewModel.retreat10s()
            }
            binding.mediaControlForward10s.setOnClickListener {
                viewModel.forward10s()
            }
            binding.mediaControlSeekBar.setProgressChangeCallback(CastVideoSeekListener(this))

            val layoutManager = InitPositionLinearLayoutManager(this, RecyclerView.VERTICAL)
            // Stays -1 when no list entry has the current video's id.
            var initPosition = -1
            if (video != null) {
                // 取最后一个匹配的位置
                videoList.forEachIndexed { index, item ->
                    if ((item as VideoItem).getId() == video.getId()) {
                        initPosition = index
                    }
                }
            } else {
                initPosition = viewModel.currentMedia?.let { if (it is VideoItem) viewModel.castVideoItem(it) else -1 } ?: -1
            }
            // The start position is set on the layout manager before it is attached to the
            // RecyclerView.
            layoutManager.pendingPosition = initPosition
            layoutManager.pendingOffset = 0
            binding.rvVideos.layoutManager = layoutManager
            binding.rvVideos.adapter = videoAdapter
            // The tapped position indexes the player's playlist, not videoList. A position past
            // its end gives null, and a non-video item is ignored, so nothing plays.
            videoAdapter.addOnViewClickListener { position, _, _ ->
                val playList = CastManager.getPlayer().playList
                val clicked = playList.getOrNull(position)
                if (clicked is VideoItem) {
                    // isReplay = true makes playVideo record the cast and tell the player to play
                    // this item.
                    playVideo(clicked, position, playList, isReplay = true, scrollItemToCentre = true)
                }
            }
            videoAdapter.setDatas(videoList)

            binding.stopCast.setOnClickListener {
                stopCasting(true)
            }

            viewModel.castStateLiveData.observe(this, CastVideoPlayStateObserver(this))

            // Each elapsed-time update redraws the progress; the call after it draws the state
            // that exists before any update arrives.
            viewModel.elapsedTime.observe(this) { updateProgressUi() }

            updateProgressUi()
        }

        val filter = IntentFilter()
        filter.addAction("ACTION_CAST_NOTIFICATION")
        filter.addAction("ACTION_CAST_STOP")
        // Pairs with unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(this, castReceiver, filter, 4)
    }

    val castReceiver: BroadcastReceiver = CastReceiver()

    private inner class CastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "ACTION_CAST_NOTIFICATION" -> {
                    // Looks up the player's current item and moves the page to it. isReplay is
                    // false, so playback is not restarted, and scrollItemToCentre is false, so the
                    // banner is not refreshed.
                    val type = intent.getSerializableExtra("type") as CastService.ActionType
                    val currVideo = CastManager.getPlayer().currentItem()
                    if (currVideo != null) {
                        val index = CastManager.getPlayer().indexOf(currVideo)
                        // The index comes from the player's playlist and is bounds-checked against
                        // it, then used to read the view model's castingAudios.
                        if (index >= 0 && index < CastManager.getPlayer().playList.size) {
                            val castingAudios = viewModel.castingAudios
                            val video = castingAudios[index]
                            if (video is VideoItem) {
                                playVideo(video, index, castingAudios, isReplay = false, scrollItemToCentre = false)
                            }
                        }
                    }
                }
                "ACTION_CAST_STOP" -> {
                    // A stop from elsewhere only closes the page; needStopCast is false, so the
                    // view model is not asked to stop again.
                    stopCasting(false)
                }
            }
        }
    }

    override fun onDestroy() {
        // The event is logged only when media is still set as the page closes.
        if (viewModel.currentMedia != null) {
            AnalyticsLogger.logEvent("casting_video_player_to_mini_player", null)
        }
        super.onDestroy()
        unregisterReceiver(castReceiver)
    }

    override fun onResume() {
        super.onResume()
        isVipUser = CastSettings.isVip()
        AnalyticsLogger.logEvent("enter_video_player_page", AnalyticsLogger.getRealEstateStatus())
        updateBannerAd()
    }

    fun updateBannerAd() {
        // The banner shows only when an ad is ready and the video player banner is enabled. Of the
        // loader callbacks, one keeps the wrapper visible and another hides it.
        if (AdManager.isAdReady() && AdManager.enableVideoPlayerBanner) {
            binding.videoBannerWrapper.visibility = View.VISIBLE
            AnalyticsLogger.logEvent("video_player_banner_user_trigger", null)
            BannerAdLoader.load(
                this,
                binding.videoBannerAdView,
                BannerAdLoader.Placement.SETTING,
                {},
                { binding.videoBannerWrapper.visibility = View.VISIBLE },
                { binding.videoBannerWrapper.visibility = View.GONE },
                CastVideoBannerRevenueCallback()
            )
        } else {
            binding.videoBannerWrapper.visibility = View.GONE
        }
    }

    fun loadThumbnail(videoItem: VideoItem) {
        // The same drawable is used as the placeholder while loading and when the load fails.
        Glide.with(this)
            .load(videoItem.getLocalUri())
            .placeholder(R.drawable.icon_thumbnail_playing)
            .error(R.drawable.icon_thumbnail_playing)
            .into(binding.imageThumb)
    }

    fun stopCasting(needStopCast: Boolean) {
        // Disabling the button first blocks repeated taps during the 500 ms before finish.
        binding.stopCast.isEnabled = false
        // This is true only for the page's own stop button. It logs the event and stops casting
        // through the view model.
        if (needStopCast) {
            AnalyticsLogger.logEvent("casting_video_player_stop", null)
            viewModel.stopCasting()
        }
        // The page closes after 500 ms on the main looper, whether or not the view model was asked
        // to stop.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500)
    }

    fun playVideo(video: VideoItem, index: Int, videoList: CopyOnWriteArrayList<MediaItem>, isReplay: Boolean, scrollItemToCentre: Boolean) {
        // This flag only controls the banner refresh; the scroll below runs on every call.
        if (scrollItemToCentre) {
            updateBannerAd()
        }
        // Only a replay records the cast start, bumps the cast count and tells the player to play.
        // Broadcast-driven calls just update the UI.
        if (isReplay) {
            MediaPlaybackController.recordCastStart(video)
            MediaPlaybackController.increaseCastCount()
            CastManager.getPlayer().play(video)
        }
        loadThumbnail(video)
        // Resetting the adapter rebinds every row, so the playing mask and cast tag move to the
        // player's new current item.
        videoAdapter.setDatas(this.videoList)
        val rvVideos = binding.rvVideos
        val smoothScroller = ItemSmoothScroller(80, rvVideos.context)
        smoothScroller.targetPosition = index
        rvVideos.layoutManager?.startSmoothScroll(smoothScroller)

        // 只在第一次满足条件时打开会员页
        if (CastSettings.enableFullScreenInVideoPlayAndCast && CastSettings.isVipRequired() && !CastSettings.isVip() && FreeAdvantageManager.getFreeAdvantageRemaining() <= 0 && ++AdAppRegistry.pendingCount == 1) {
            val settingsIntent = Intent(this, VipActivity::class.java)
            settingsIntent.putExtra("OPEN_VIP_SOURCE", "Cast_Video")
            // The callback is cleared before the VIP page starts.
            VipActivity.callback = null
            startActivity(settingsIntent)
        }
    }

    fun updateProgressUi() {
        if (isInitialized) {
            return
        }
        
        var currState = viewModel.castState
        var currVideo = currState?.media

        // Nothing is drawn until the cast state exists and its media is a VideoItem.
        if (currState == null || currVideo !is VideoItem) {
            return
        }
        
        binding.tvTitle.text = currVideo.getTitle()
        var duration = currVideo.duration

        // A negative duration becomes 1 ms so the seek and progress math works on a positive
        // value. A zero duration stays unknown and shows no progress.
        if (duration < 0) {
            duration = 1
        }
        this.durationMs = duration

        var position = currState.position
        // A negative position is shown as 0.
        if (position < 0) {
            position = 0
        }

        // For example, a position of 65000 and a duration of 200000 give "01:05/03:20", and the
        // seek bar gets 0.325.
        val durationStr = formatTime(position) + "/" + formatTime(duration)
        binding.mediaProgressInfo.text = durationStr

        // A duration of 0 gives progress 0.0 instead of dividing by zero.
        binding.mediaControlSeekBar.setProgress(if (duration > 0) position * 1.0 / duration else 0.0)

        // 按播放状态的序号切换控制区、加载图和进度视图
        when (currState.state.ordinal) {
            // Hides the controls and the spinner and shows the mediaMlv view filled to 100.
            1 -> {
                binding.mediaControlSeekBar.canDrag = false
                binding.mediaControlVolContent.visibility = View.GONE
                binding.mediaControlContent.visibility = View.GONE
                binding.ivLoading.visibility = View.GONE
                binding.mediaMlv.visibility = View.VISIBLE
                binding.mediaMlv.progress = 100.0
            }

            // Hides the controls and shows the spinner.
            2, 3 -> {
                binding.mediaControlSeekBar.canDrag = false
                binding.mediaControlVolContent.visibility = View.GONE
                binding.mediaControlContent.visibility = View.GONE
                binding.ivLoading.visibility = View.VISIBLE
                binding.mediaMlv.visibility = View.GONE
            }

            else -> {
                // Every other state shows the controls and allows dragging. The pause icon shows
                // only while PLAYING; otherwise the play icon is set.
                binding.ivLoading.visibility = View.GONE
                binding.mediaMlv.visibility = View.GONE
                binding.mediaControlVolContent.visibility = View.VISIBLE
                binding.mediaControlSeekBar.canDrag = true
                binding.mediaControlContent.visibility = View.VISIBLE
                if (currState.state == PlaySession.PlaybackState.PLAYING) {
                    binding.mediaControlPlayPause.setImageResource(R.drawable.icon_media_control_pause)
                } else {
                    val playDrawable: Any? = ResourcesCompat.getDrawable(resources, R.drawable.icon_media_control_play, null)
                    if (binding.mediaControlPlayPause.resources != playDrawable) {
                        binding.mediaControlPlayPause.setImageResource(R.drawable.icon_media_control_play)
                    }
                }
            }
        }
    }

    /**
     * Binds one queue row with its thumbnail, title, duration and playing marker.
     */
    class VideoItemViewHolder(binding: LayoutCastVideoItemViewBinding) : BaseBindingViewHolder<VideoItem, LayoutCastVideoItemViewBinding>(binding) {
        override fun bindView(data: VideoItem) {
            val title = data.getTitle()
            val holderView = this.itemView
            
            Glide.with(holderView.context)
                .load(data.getLocalUri())
                .placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon)
                .into(binding.videoIcon)

            binding.videoTitle.text = title
            
            // Matches formatTime: a duration of 125000 ms gives minute 2 and second 5, shown as
            // "02:05".
            val second = (data.duration / 1000 % 60)
            val minute = (data.duration / 1000 / 60)
            
            binding.videoDuration.text = String.format("%1\$02d", minute) + ":" + String.format("%1\$02d", second)
            
            // The row counts as playing when the player's current item equals this data item. Only
            // that row shows the mask and the cast tag.
            val isPlaying = CastManager.getPlayer().currentItem() == data
            binding.videoMask.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.videoCastTag.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }
    }
}
