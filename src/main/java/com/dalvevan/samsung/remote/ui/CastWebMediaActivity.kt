/*
 * Shows a full-screen controller for web-page media being cast. It takes the item from the
 * launching intent or from the cast player, fills in the title, url and thumbnail, and wires the
 * volume, play/pause and stop buttons to the view model. Control setup and observers run only in
 * portrait, but the stop receiver is registered on every onCreate and removed in onDestroy.
 * refreshPlayback reads the player's state to set the time text, the seek bar and which controls
 * are visible. stopCasting closes the screen after a short delay and, for user stops, halts
 * playback first.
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
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import app.ads.BannerAdLoader
import app.window.InsetsAwareActivity
import app.actions.CastWebAndAppsObserver
import app.actions.CastWebMediaStateObserver
import app.connect.CastManager
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.ActivityWebMediaBinding
import com.bumptech.glide.Glide
import kotlin.math.max
import app.cast2.PlaySession
import remote.common.media.web.WebsiteMediaItem
import app.billing.CastSettings
import app.core.AnalyticsLogger
import app.core.MediaPlaybackController
import device.ViewUtils
import app.viewmodel.CastStateViewModel
import app.viewmodel.OUTPUT_VOLUME_ADD
import app.viewmodel.OUTPUT_VOLUME_MUTE
import app.viewmodel.OUTPUT_VOLUME_SUBTRACT

class CastWebMediaActivity : InsetsAwareActivity<ActivityWebMediaBinding>() {
    /**
     * Pushes the title down by the top inset and lifts the stop button by the bottom inset; the
     * stop button's left, top and right margins are set to its own paddings.
     */
    override fun onApplyInsets(insets: Insets) {
        binding.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }
        val stopCast = binding.stopCast
        stopCast.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(stopCast.paddingLeft, stopCast.paddingTop, stopCast.paddingRight, insets.bottom)
        }
    }

    val viewModel by lazy {
        ViewModelProvider(this)[CastStateViewModel::class.java]
    }
    /**
     * Null when neither the intent extra nor the player's current item is a WebsiteMediaItem.
     */
    var webItem: WebsiteMediaItem? = null
    @JvmField
    var isWebCasting = false
    /**
     * Item duration in ms as last read by refreshPlayback; it is set to 1 when the media is live
     * or its length is unknown.
     */
    var duration: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransitionAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_left,
            R.anim.slide_out_left
        )
        super.onCreate(savedInstanceState)
        // In landscape none of the controls, listeners or observers below are set up; only the
        // receiver is registered.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            webItem = intent.getParcelableExtra("VIDEO_TO_CAST_PARAM")
            if (webItem == null) {
                webItem = (CastManager.getPlayer().getCurrentMediaItem() as? WebsiteMediaItem)
            }
            if (webItem == null) {
                // finish() does not return, so the setup below still runs; the later reads of
                // webItem use safe calls and yield null.
                finish()
            }
            binding.ivLeft.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            ViewUtils.startRotation(binding.ivLoading, 1000L)
            binding.ivLoading.visibility = View.VISIBLE
            binding.tvTitle.text = webItem?.getTitle()
            binding.webItemUrl.text = webItem?.getUrl()
            // Falls back to the page url only when the image url is present but empty
            Glide.with(this).asBitmap()
                .load(webItem?.coverUrl?.let { if (it.isEmpty()) webItem?.getUrl() else it }.orEmpty())
                .placeholder(R.drawable.icon_cast_play_empty_image)
                .error(R.drawable.icon_cast_play_empty_image)
                .into(binding.imageThumb)

            binding.webControlVolMute.setOnClickListener {
                viewModel.setVolume(OUTPUT_VOLUME_MUTE)
            }

            binding.webControlVolDown.setOnClickListener {
                viewModel.setVolume(OUTPUT_VOLUME_SUBTRACT)
            }
            binding.webControlVolUp.setOnClickListener {
                viewModel.setVolume(OUTPUT_VOLUME_ADD)
            }
            binding.webControlPlayPause.setOnClickListener {
                viewModel.togglePlaybackActionUserRequest()
            }

            binding.stopCast.setOnClickListener {
                stopCasting(true)
            }

            viewModel.getCurrentPlaybackFlow().observe(this, CastWebAndAppsObserver(this, 0))
            viewModel.elapsedTime.observe(this, CastWebMediaStateObserver(this))

            // Re-applies the seek bar's current progress on each volume emission without changing
            // the value.
            viewModel.currentVolumePlayerFlow.observe(this) {
                binding.webControlSeekBar.setProgress(binding.webControlSeekBar.getProgress())
            }


            // Fills the controls from the player's present state right away, without waiting for
            // an observer emission.
            refreshPlayback()
        }

        val filter = IntentFilter().apply {
            addAction("ACTION_CAST_NOTIFICATION")
            addAction("ACTION_CAST_STOP")
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            this,
            stopCastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    val stopCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // ACTION_CAST_NOTIFICATION is registered too but ignored here. A stop from outside
            // passes false, so it skips the analytics event and the stop command.
            if (intent?.action == "ACTION_CAST_STOP") {
                stopCasting(false)
            }
        }
    }

    override fun onDestroy() {
        if (CastManager.getPlayer().getCurrentMediaItem() != null) {
            AnalyticsLogger.logEvent("casting_web_player_to_mini_player", null)
        }
        super.onDestroy()
        // Pairs with the registration that onCreate makes in every orientation.
        unregisterReceiver(stopCastReceiver)
    }


    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so a change to CastSettings made on another screen shows up
        // when the user returns.
        isWebCasting = CastSettings.isVip()
        AnalyticsLogger.logEvent("enter_web_player_page", AnalyticsLogger.getRealEstateStatus())
        updateBanner()
    }

    fun stopCasting(fromParty: Boolean) {
        // Disabling the button first stops repeat taps from sending more stop commands during the
        // 500 ms wait.
        binding.stopCast.isEnabled = false
        if (fromParty) {
            AnalyticsLogger.logEvent("casting_web_player_stop", null)
            CastManager.getPlayer().getCurrentMediaItem()?.let {
                // The controller is told about the item before stopPlayback, while the player
                // still reports it as current.
                MediaPlaybackController.onStop(it)
            }
            CastManager.getPlayer().stopPlayback(true)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 500)
    }

    fun updateBanner() {
        // The banner shows only when both ad flags are true; in every other case it is hidden.
        if (AdManager.enableAdsAccess()
            && AdManager.webAdForcedClick
        ) {
            binding.webBannerWrapper.visibility = View.VISIBLE
            AnalyticsLogger.logEvent("web_player_banner_user_trigger", null)
            BannerAdLoader.load(
                this, binding.webBannerAdView,
                BannerAdLoader.Placement.SETTING, {
                }, {
                    // The second callback closes the screen, the third hides the banner wrapper
                    // again, and the first and fourth do nothing.
                    finish()
                }, {
                    binding.webBannerWrapper.visibility = View.GONE
                }, { _, _, _ ->
                }
            )
        } else {
            binding.webBannerWrapper.visibility = View.GONE
        }
    }

    fun refreshPlayback() {
        val playbackState = CastManager.getPlayer().getPlaybackState()
        val mediaItem = playbackState?.mediaItem as? WebsiteMediaItem
        if (playbackState != null && mediaItem != null) {
            binding.tvTitle.text = mediaItem.getTitle()

            // Zero or negative durations become 0, which the branch below treats as unknown.
            duration = if (mediaItem.duration <= 0) 0 else mediaItem.duration
            val currentPosition = max(playbackState.currentPositionMs, 0L)
            val currentPositionBuilder = StringBuilder(formatTime(currentPosition))
            // Example: at position 90500 and duration 300000 this gives "01:30/05:00" and a seek
            // bar at about 0.30. Live media gives "mm:ss/Live" instead.
            if (duration != 0L && !mediaItem.isLive) {
                currentPositionBuilder.append("/${formatTime(duration)}")
            } else {
                // 1 marks a live or unknown length, so the seek bar below is drawn full rather
                // than dividing by zero.
                duration = 1
                if (mediaItem.isLive) currentPositionBuilder.append("/Live")
            }
            binding.webProgressInfo.text =
                currentPositionBuilder.toString()

            binding.webControlSeekBar.setProgress(
                if (mediaItem.isLive || 1L == duration) 1.0 else currentPosition * 1.0 / duration
            )
            // States with ordinals 1 to 3 show the loading indicator instead of the controls
            when (playbackState.playerState.ordinal) {
                1, 2, 3 -> {
                    binding.webControlVolContent.visibility = View.GONE
                    binding.webControlPlayPause.visibility = View.GONE
                    binding.ivLoading.visibility = View.VISIBLE
                }

                else -> {
                    binding.ivLoading.visibility = View.GONE
                    binding.webControlVolContent.visibility = View.VISIBLE
                    binding.webControlPlayPause.visibility = View.VISIBLE
                    // This assignment wins over the one above, so play/pause is hidden in the
                    // IDLE state.
                    binding.webControlPlayPause.visibility =
                        if (playbackState.playerState == PlaySession.PlaybackState.IDLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun formatTime(currentPosition: Long) = with(currentPosition / 1000) {
            String.format("%1\$02d", this / 60) + ":" + String.format("%1\$02d", this % 60)
        }
    }
}
