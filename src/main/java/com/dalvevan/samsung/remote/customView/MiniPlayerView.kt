/*
 * A compact cast-control bar that mirrors the current session of CastManager's player, showing the
 * item's title and thumbnail, a play/pause button or a spinner, and for video and web items a seek
 * bar with position and duration. bind registers a play-event listener and a device-event
 * listener, then refreshes the content. unbind removes both and clears the activity, item and
 * callback, and updateContent unbinds by itself once the activity is missing or destroyed.
 * Visibility follows whether the player has started, except after showAndRun sets closing, and
 * every switch between visible and not visible is reported to an optional listener.
 */
package com.dalvevan.samsung.remote.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import app.actions.MediaBrowseLayoutOrPermissionAction

import app.cast2.PlaySession
import app.connect.ConnectSdkSession
import app.connect.CastManager
import app.core.AnalyticsLogger
import app.core.MediaPlaybackController
import listener.CloseClickListener
import app.ui3.DeviceEventListener
import app.ui3.MiscClickListener
import app.ui3.PlayEventListener
import app.ui3.RestoreClickListener

import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.databinding.LayoutMiniPlayerBinding
import com.dalvevan.samsung.remote.ui.ConnectActivity
import com.bumptech.glide.Glide

import device.control.DeviceManager
import device.MainThreadExecutor
import device.ViewUtils

import remote.common.media.MediaItem
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

class MiniPlayerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * Delegates to the companion version so click listeners and callers holding only a view
     * instance share one code path.
     */
    fun togglePlayback() = togglePlayback(this)

    companion object {
        const val INITIAL_STATE = 0

        // Pauses, resumes or restarts the current cast depending on its state.
        fun togglePlayback(view: MiniPlayerView) {
            // With no current session on the player, nothing is logged and nothing changes.
            view.getCurrentSession()?.run {
                val mediaItem = mediaItem
                // The analytics event depends only on the item type, not on which state change
                // follows, and other item types log nothing.
                when (mediaItem) {
                    is VideoItem -> {
                        AnalyticsLogger.logEvent("casting_video_mini_player_pause", null)
                    }

                    is WebsiteMediaItem -> {
                        AnalyticsLogger.logEvent("casting_web_mini_player_play", null)
                    }
                }

                when (this@run.state) {
                    PlaySession.PlaybackState.PAUSE -> {
                        // Resume and pause act on the player's own current session and its id. If
                        // the player has no current session, the call is skipped. The !! requires
                        // an id whenever a session exists.
                        CastManager.getPlayer().let {
                            if (it.currentSession != null) {
                                val sessionId = it.sessionId!!
                                it.castImpl.resumePlayback(sessionId)
                            }
                        }
                    }

                    PlaySession.PlaybackState.PLAYING -> {
                        CastManager.getPlayer().let {
                            if (it.currentSession != null) {
                                val sessionId = it.sessionId!!
                                it.castImpl.pausePlayback(sessionId)
                            }
                        }
                    }

                    // An idle session is restarted by replaying the player's current item. With no
                    // current item, nothing happens.
                    PlaySession.PlaybackState.IDLE -> {
                        CastManager.getPlayer().let {
                            it.currentItem?.let { item ->

                                val activity = view.activity
                                // Without a connected device, the connect screen is opened. The
                                // return leaves togglePlayback entirely, through the inline let
                                // blocks, so local playback is left running.
                                if (!DeviceManager.hasConnectedDevices()) {
                                    ConnectActivity.Launcher2.launch(0, activity)
                                    return
                                }

                                // Local playback is stopped before casting starts, so the two do
                                // not play at once.
                                MediaPlaybackController.stopLocalPlayback()
                                CastManager.getPlayer().startPlay(item)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // Turns milliseconds into minutes:seconds with two-digit padding, and minutes are not
        // wrapped into hours. For example, 3,725,000 ms is 3725 s, which is 62 min 5 s and gives
        // "62:05". Callers clamp negative positions to 0 first.
        fun formatTime(it: Long): String {
            return run {
                val second = it / 1000
                val min = second / 60
                val sec = second % 60
                String.format("%1\$02d", min) + ":" + String.format("%1\$02d", sec)
            }
        }

        // Returns the text after the last dot. Since lastIndexOf gives -1 when there is no dot,
        // the whole string comes back. A null path gives an empty string, and "clip.mp4" gives
        // "mp4".
        fun afterLastDot(path: String?) = path?.run {
            substring(lastIndexOf(".") + 1)
        }.orEmpty()

    }

    /**
     * Set by showAndRun. While true, updateVisibility never shows the bar again, and no shown code
     * resets it.
     */
    private var closing = false
    /**
     * Records the kind of item last shown: 1 image, 2 video, 3 web page. It stays 0 until
     * updateContent sees one of these.
     */
    private var mediaType = 0

    /**
     * Inflated and attached to this layout at construction, so every child view exists before init
     * runs.
     */
    private val binding = LayoutMiniPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created once so that bind and unbind add and remove the same listener instances.
     */
    private val sessionListener = PlayEventListener(this, context)
    private val handlerCallback = DeviceEventListener(this)

    var callback: MediaBrowseLayoutOrPermissionAction? = null
    var activity: FragmentActivity? = null
    var currentItem: MediaItem? = null

    interface OnVisibilityChangedListener {
        fun onVisibilityChanged()
    }

    private var visibilityListener: OnVisibilityChangedListener? = null

    init {
        // The spinner keeps rotating for the view's lifetime. updateContent only toggles whether
        // it is visible.
        ViewUtils.startRotation(binding.ivLoading, 1000)
        binding.miniAction.setOnClickListener(MiscClickListener(this, 0))
        binding.ivClose.setOnClickListener(CloseClickListener())
        binding.miniContent.setOnClickListener(RestoreClickListener(this, 0))
        // The activity is still null at this point because its initializer runs before init, so
        // this call only unbinds and returns.
        updateContent(getCurrentSession())

        // Applies the started/not-started rule right away, so the bar starts hidden when no cast
        // is running.
        updateVisibility(false)
    }

    // Shows the player while casting is started, hides it otherwise.
    fun updateVisibility(immediate: Boolean) {
        // When not started, a visible bar is hidden. When started, a GONE bar is shown unless
        // closing, and an INVISIBLE bar is left as it is. With immediate true the change is posted
        // through MainThreadExecutor; otherwise it is applied in this call. Both paths go through
        // the setVisibility override, so the listener is told.
        if (!CastManager.getPlayer().isStarted) {
            if (visibility == VISIBLE) {
                if (immediate) MainThreadExecutor.execute { setVisibility(GONE) }
                else
                    visibility = GONE
            }
        } else if (!closing && visibility == GONE) {
            if (immediate) {
                MainThreadExecutor.execute { setVisibility(VISIBLE) }
            } else
                visibility = VISIBLE
        }
    }

    private fun getCurrentSession() = CastManager.getPlayer().currentSession

    // Hides the player, then runs the action after a short delay.
    fun showAndRun(action: Runnable) {
        // Set before hiding so that session or device events arriving in the meantime cannot make
        // updateVisibility show the bar again.
        closing = true

        MainThreadExecutor.execute { visibility = GONE }
        // The action runs 100 ms later on the main handler, separate from the posted hide.
        MainThreadExecutor.handler.postDelayed(action, 100)
    }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?) {
        this.visibilityListener = listener
    }

    /**
     * A non-null activity attaches the listeners and refreshes from the current session. A null
     * activity detaches everything through unbind instead.
     */
    fun bind(activity: FragmentActivity?, callback: MediaBrowseLayoutOrPermissionAction?) {
        this.callback = callback
        this.activity = activity

        if (activity != null) {
            CastManager.getPlayer().addListener(sessionListener)
            DeviceManager.addEventListener(handlerCallback)
            // Only ever shows the bar here. Hiding is left to updateVisibility.
            if (CastManager.getPlayer().isStarted) {
                MainThreadExecutor.execute { visibility = VISIBLE }
            }
            // The activity was stored above, so this refresh passes updateContent's activity
            // check.
            updateContent(CastManager.getPlayer().currentSession)
        } else {
            unbind()
        }
    }

    /**
     * Undoes bind. updateContent calls this too once the activity is gone, so the bar stops
     * receiving player and device events until bound again.
     */
    fun unbind() {
        CastManager.getPlayer().removeListener(sessionListener)
        DeviceManager.removeEventListener(handlerCallback)
        activity = null
        currentItem = null
        callback = null
    }

    fun updateContent(session: PlaySession<ConnectSdkSession>?) {
        val activity = this@MiniPlayerView.activity
        // A missing or destroyed activity detaches the view instead of touching Glide or the
        // bindings.
        if (activity == null || activity.isDestroyed) {
            unbind()
            return
        }

        // A null session or an item-less session leaves the current content untouched.
        session?.run {
            mediaItem?.run {
                when (this) {
                    is LocalMediaItem -> {
                        // The thumbnail is reloaded only when the shown title differs from the
                        // item's title, so frequent progress updates do not restart image loads.
                        // An item with the same title keeps the earlier thumbnail.
                        if (binding.tvTitle.text.toString() != getTitle()) {
                            binding.tvTitle.text = getTitle()
                            Glide.with(context)
                                .asBitmap()
                                .load(getLocalUri())
                                .error(R.drawable.image_placeholder)
                                .placeholder(R.drawable.image_placeholder)
                                .into(binding.mediaThumb)
                        }
                    }

                    is WebsiteMediaItem -> {
                        if (binding.tvTitle.text.toString() != getTitle()) {
                            binding.tvTitle.text = getTitle()

                            Glide.with(context)
                                .asBitmap()
                                .load(if (coverUrl.isEmpty()) getUrl() else coverUrl)
                                .error(R.drawable.image_placeholder)
                                .placeholder(R.drawable.image_placeholder)
                                .into(binding.mediaThumb)
                        }
                    }
                }


                // Sets the controls for each item type. An item matching none of these branches
                // leaves the controls as the previous item left them.
                when (this) {
                    is VideoItem -> {
                        mediaType = 2
                        if (binding.miniSeekBar.visibility != VISIBLE) {
                            binding.miniSeekBar.visibility = VISIBLE
                        }
                        if (binding.tvProgress.visibility != VISIBLE) {
                            binding.tvProgress.visibility = VISIBLE
                        }
                        if (binding.tvDuration.visibility != VISIBLE) {
                            binding.tvDuration.visibility = VISIBLE
                        }
                        if (binding.miniActionContent.visibility != VISIBLE) {
                            binding.miniActionContent.visibility = VISIBLE
                        }

                        val sessionState = session.state

                        // PREPARE, WAITING and BUFFERING swap the button for the spinner. Any
                        // other state leaves both unchanged.
                        when (sessionState) {
                            PlaySession.PlaybackState.IDLE -> {
                                // In this branch the state is IDLE, so isSelected always becomes
                                // false.
                                binding.miniAction.isSelected = session.state == PlaySession.PlaybackState.PLAYING
                                binding.miniAction.visibility = VISIBLE
                                binding.ivLoading.visibility = GONE
                            }

                            PlaySession.PlaybackState.PREPARE,
                            PlaySession.PlaybackState.WAITING,
                            PlaySession.PlaybackState.BUFFERING -> {
                                binding.miniAction.visibility = GONE
                                binding.ivLoading.visibility = VISIBLE
                            }

                            PlaySession.PlaybackState.PAUSE,
                            PlaySession.PlaybackState.PLAYING -> {
                                // The button is selected exactly while playing, so its selected
                                // look tracks play versus pause.
                                binding.miniAction.isSelected = session.state == PlaySession.PlaybackState.PLAYING
                                binding.miniAction.visibility = VISIBLE
                                binding.ivLoading.visibility = GONE
                            }
                        }

                        // Negative positions are shown as 0, and a non-positive duration becomes 1
                        // so the division never has a zero divisor. For example, 30,000 ms of
                        // 120,000 ms gives 0.25 on the seek bar, "00:30" and "/02:00".
                        var position = session.position
                        if (position <= 0) {
                            position = 0
                        }

                        var duration = duration
                        if (duration <= 0) {
                            duration = 1
                        }

                        binding.miniSeekBar.setProgress(1.0 * position / duration)

                        binding.tvProgress.text = formatTime(position)
                        binding.tvDuration.text = "/" + formatTime(duration)
                    }

                    is ImageItem -> {
                        // Images have no timeline or play button, so the seek bar, button and both
                        // time labels are hidden. Only the spinner reflects the state.
                        mediaType = 1
                        if (binding.miniSeekBar.visibility != GONE) {
                            binding.miniSeekBar.visibility = GONE
                        }
                        if (binding.miniAction.visibility != GONE) {
                            binding.miniAction.visibility = GONE
                        }
                        if (binding.tvProgress.visibility != GONE) {
                            binding.tvProgress.visibility = GONE
                        }
                        if (binding.tvDuration.visibility != GONE) {
                            binding.tvDuration.visibility = GONE
                        }

                        when (session.state) {
                            PlaySession.PlaybackState.IDLE -> {
                                binding.ivLoading.visibility = GONE
                            }

                            PlaySession.PlaybackState.PREPARE,
                            PlaySession.PlaybackState.WAITING,
                            PlaySession.PlaybackState.BUFFERING -> {
                                binding.ivLoading.visibility = VISIBLE
                            }

                            PlaySession.PlaybackState.PAUSE,
                            PlaySession.PlaybackState.PLAYING -> {
                                binding.ivLoading.visibility = GONE
                            }

                        }
                    }

                    is WebsiteMediaItem -> {
                        // Unlike video, the duration label is not forced visible here. Its
                        // visibility is decided below from the duration and the live flag.
                        mediaType = 3
                        if (binding.miniSeekBar.visibility != VISIBLE) {
                            binding.miniSeekBar.visibility = VISIBLE
                        }
                        if (binding.tvProgress.visibility != VISIBLE) {
                            binding.tvProgress.visibility = VISIBLE
                        }
                        if (binding.miniActionContent.visibility != VISIBLE) {
                            binding.miniActionContent.visibility = VISIBLE
                        }

                        when (session.state) {
                            PlaySession.PlaybackState.IDLE -> {
                                // A web item shows the play button only while idle, and always
                                // unselected. Paused, playing and other states hide both the
                                // button and the spinner.
                                binding.miniAction.isSelected = false
                                binding.miniAction.visibility = VISIBLE
                                binding.ivLoading.visibility = GONE
                            }

                            PlaySession.PlaybackState.PREPARE,
                            PlaySession.PlaybackState.WAITING,
                            PlaySession.PlaybackState.BUFFERING -> {
                                binding.miniAction.visibility = GONE
                                binding.ivLoading.visibility = VISIBLE
                            }

                            else -> {
                                binding.miniAction.visibility = GONE
                                binding.ivLoading.visibility = GONE
                            }


                        }

                        var position = session.position
                        if (position <= 0) {
                            position = 0
                        }

                        var duration = (this as WebsiteMediaItem).duration
                        if (duration <= 0) {
                            duration = 1
                        }

                        binding.tvProgress.text = formatTime(position)
                        // A duration of 1 here means none was known, since 0 or less was replaced
                        // above. Live or unknown durations fill the bar. "/Live" appears only for
                        // live items, and an unknown non-live duration hides the label.
                        if (duration == 1L || isLive) {
                            binding.miniSeekBar.setProgress(1.0)
                            binding.tvDuration.visibility = if (isLive) VISIBLE else GONE
                            if (isLive) {
                                binding.tvDuration.text = "/Live"
                            }
                        } else {
                            binding.tvDuration.visibility = VISIBLE
                            binding.miniSeekBar.setProgress(1.0 * position / duration)
                            binding.tvDuration.text = "/" + formatTime(duration)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch that reaches the bar itself so it does not fall through to views
        // behind it. Children with click listeners still get theirs first through normal dispatch.
        return true
    }

    override fun setVisibility(visibility: Int) {
        // Compares the old and new visible flags so that the listener fires only when crossing
        // between visible and not visible. GONE to INVISIBLE, or a repeated value, does not fire
        // it.
        val visible = getVisibility() == VISIBLE
        super.setVisibility(visibility)
        if (visible != (visibility == VISIBLE)) {
            visibilityListener?.onVisibilityChanged()
        }
    }


}
