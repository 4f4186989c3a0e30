package com.dalvevan.samsung.remote.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import app.actions.ActivityStateObserver
import app.actions.LiveDataObserver
import app.actions.MediaBrowseLayoutOrPermissionAction
import app.actions.MediaPermissionCallback
import app.actions.MiniPlayerCallback
import app.billing.CastSettings
import app.connect.CastManager
import app.core.MediaPlaybackController
import remote.common.media.MediaItem
import app.ui3.ActionClickListener2
import app.ui3.FragmentListAdapter
import app.ui3.PermissionTipsDialog
import app.viewmodel.MediaBrowseViewModel
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.databinding.ActivityMediaBrowseBinding
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/**
 * Photo or video picker for casting (extra TYPE_TO_BROWSE_PARAM, true = photos): one grid page
 * per category under a tab strip, the mini player, and a banner for non-subscribers. A tapped item
 * opens CastImageActivity or CastVideoActivity.
 */
class MediaBrowseActivity : InsetsAwareActivity<ActivityMediaBrowseBinding>() {

    companion object {
        const val REQUEST_CODE = 1001
        @JvmField
        val defaultValue = 0
        var onItemClickCallback: ((String, List<*>, Any?) -> Unit)? = null
    }

    @JvmField
    var browsePhotos = true
    val fragmentsByCategory = HashMap<String, GridItemFragment<LocalMediaItem>>()
    var adapter: FragmentListAdapter? = null
    var subscribed = false
    @JvmField
    var pendingResume = false
    var listener: PermissionTipsDialog? = null
    var pendingItems: List<*> = emptyList<Any>()
    var pendingItem: Any? = null
    val viewModel: MediaBrowseViewModel by viewModels()
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), MediaPermissionCallback(this)
    )
    private val itemClickCallback: (String, List<*>, Any?) -> Unit = { _, items, item -> castMedia(items, item) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browsePhotos = intent.getBooleanExtra("TYPE_TO_BROWSE_PARAM", true)
        viewModel.showImages = browsePhotos
        subscribed = CastSettings.isVip()

        binding.titleView.leftImg.setOnClickListener { finish() }
        binding.emptyToAdd.setOnClickListener(ActionClickListener2(this, 5))
        binding.browseMediaMiniPlayer.bind(this, MediaBrowseLayoutOrPermissionAction(this, 0))
        binding.browseMediaMiniPlayer.setOnVisibilityChangedListener(MiniPlayerCallback(this))

        viewModel.mediaResults.observe(this, LiveDataObserver(this, 3))
        viewModel.lastUpdate.observe(this, ActivityStateObserver(this, 1))
        onItemClickCallback = itemClickCallback
        loadBannerAd()
        if (hasMediaPermission()) viewModel.loadMedia() else requestMediaPermissions()
        updateViews()
    }

    override fun onDestroy() {
        if (onItemClickCallback === itemClickCallback) onItemClickCallback = null
        super.onDestroy()
    }

    override fun onApplyInsets(insets: Insets) {
        binding.titleView.setPadding(0, insets.top, 0, 0)
        binding.mediaContent.setPadding(0, 0, 0, insets.bottom)
    }

    /** No permission: the settings hint; permission but no media: the empty hint; else the pages. */
    fun updateViews() {
        val granted = hasMediaPermission()
        val hasMedia = (adapter?.itemCount ?: 0) > 0
        binding.mediaNoPermission.visibility = if (granted) View.GONE else View.VISIBLE
        binding.mediaEmpty.visibility = if (granted && !hasMedia) View.VISIBLE else View.GONE
        binding.emptyToAdd.visibility = binding.mediaEmpty.visibility
        binding.mediaSlideTab.visibility = if (hasMedia) View.VISIBLE else View.GONE
        binding.vpGridFragments.visibility = if (hasMedia) View.VISIBLE else View.GONE
    }

    /** Keeps the pages clear of the mini player. */
    fun updatePadding() {
        MediaBrowseLayoutOrPermissionAction(this, 0).invoke(binding.browseMediaMiniPlayer.visibility)
    }

    /** The banner row is for non-subscribers only. */
    fun loadBannerAd() {
        binding.mediaBannerWrapper.visibility = if (subscribed) View.GONE else View.VISIBLE
        binding.mediaBannerAdView.visibility = if (subscribed) View.GONE else View.VISIBLE
    }

    /**
     * A tapped photo or video: with no TV connected the connect screen opens; else, as the web
     * browser does, the notification permission is asked first where it is missing, then it is cast.
     */
    fun castMedia(items: List<*>, item: Any?) {
        if (item !is ImageItem && item !is VideoItem) return
        pendingItems = items
        pendingItem = item
        castOrAsk(permissionLauncher) { bindItemClick() }
    }

    /**
     * Casts the picked item once the permission step is over: the page's list becomes the
     * player's list, the item is cast, and the photo or video player opens on it.
     */
    fun bindItemClick() {
        val item = pendingItem as? MediaItem ?: return
        val player = CastManager.getPlayer()
        player.setItems(pendingItems.filterIsInstance<MediaItem>())
        MediaPlaybackController.recordCastStart(item)
        MediaPlaybackController.increaseCastCount()
        player.play(item)
        if (item is ImageItem) {
            startActivity(Intent(this, CastImageActivity::class.java).putExtra("IMAGE_TO_CAST_PARAM", item))
        } else {
            startActivity(Intent(this, CastVideoActivity::class.java).putExtra("VIDEO_TO_CAST_PARAM", item))
        }
    }

    fun requestMediaPermissions() {
        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(if (browsePhotos) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionLauncher.launch(permissions.toTypedArray())
    }

    private fun hasMediaPermission(): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            if (browsePhotos) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED ||
            (Build.VERSION.SDK_INT >= 34 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)
    }
}
