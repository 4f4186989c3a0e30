/*
 * Runs the cast screen. It wires the title, web, photo and video controls to click listeners,
 * observes three LiveData streams from its own ConnectionViewModel, and shows or hides a banner ad
 * and a mini player as the lifecycle moves. requestMediaPermission records whether photos or
 * videos are wanted. It checks media read access for the running API level, then either opens the
 * picker at once or asks through permissionLauncher, whose result calls launchMediaPicker(true).
 * That call may first show an interstitial through MirrorLauncher, and its run lambda ends in
 * launchMediaPicker(false), which starts MediaBrowseActivity. skipNextResume lets the resume that
 * follows a permission dialog skip its logging and refresh once.
 */
package com.dalvevan.samsung.remote.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.firetv.remote.ActionCallback
import app.ads.AdManager
import ads.BannerAdEvent
import app.ads.BannerAdLoader
import app.ads.MirrorLauncher
import app.ui2.BaseTrackedFragment
import app.ui3.ActionClickListener
import app.ui3.ClickRouter
import app.ui3.ControlClickListener
import app.ui3.MiscClickListener
import com.dalvevan.samsung.remote.databinding.FragmentCastBinding
import app.billing.CastSettings
import app.core.AnalyticsLogger
import app.util.LoadingTimeoutTask
import app.actions.ActivityStateObserver
import app.actions.AdLoadCallback
import app.actions.AdOrTypeResolver
import app.actions.BannerAdRevenueHandler
import app.actions.AdHeightUpdater
import app.actions.AnalyticsAction
import app.actions.CastVideoAlbumImpressionAction
import app.actions.LiveDataObserver
import app.actions.ObserverDispatcher
import handlers.ViewAdHandler
import runners.MiniPlayerPauseTask
import steps.VideoAlbumAdStep
import support.WebClickListener
import device.MainThreadExecutor
import app.viewmodel.ConnectionViewModel

class CastFragment : BaseTrackedFragment<FragmentCastBinding>() {
    /**
     * Built on first access by a direct constructor call, so each fragment instance gets its own
     * ConnectionViewModel.
     */
    val viewModel: ConnectionViewModel by lazy { ConnectionViewModel() }
    /**
     * Set by requestMediaPermission and read later by launchMediaPicker, both to pick the photo or
     * video interstitial branch and as the intent extra, so it must be set before the picker path
     * runs.
     */
    var isPhoto = false
    var isVip = false
    /**
     * Opens the picker if every requested permission was granted, or if the partial-selection
     * permission was granted. An empty result map also counts as all granted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it } || result[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true) {
            // Passes true so the interstitial step is tried before browsing.
            launchMediaPicker(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The selected state reflects the connected device only at view creation; it is not
            // updated from the observers here.
            titleView?.rightImg?.isSelected = viewModel.getConnectedDevice() != null
            titleView?.rightImg?.setOnClickListener(ControlClickListener(this@CastFragment, 3))
            titleView?.leftImg?.setOnClickListener(ActionClickListener(this@CastFragment, 3))
            castWebContent.setOnClickListener(WebClickListener(this@CastFragment, 5))
            castPhotoContent.setOnClickListener(MiscClickListener(this@CastFragment, 4))
            castVideoContent.setOnClickListener(ClickRouter(this@CastFragment, 2))
            castFragmentMiniPlayer.bind(activity, null)
        }
        // All three observers are tied to viewLifecycleOwner, so they detach when the view is
        // destroyed, while the fragment and its viewModel stay.
        viewModel.statusEvents.observe(viewLifecycleOwner, ObserverDispatcher(this,0))
        viewModel.deviceEvents.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.lastUpdate.observe(viewLifecycleOwner, ActivityStateObserver(this,0))
        updateBackIcon()
    }

    /**
     * While true, each resume logs the page entry and refreshes the banner and back icon.
     * requestMediaPermission sets it to false just before a permission dialog, so the next resume
     * takes the else branch, skips that work once and restores true.
     */
    private var skipNextResume = true

    override fun onResume() {
        super.onResume()
        // Assigned on every resume, whichever branch runs below.
        resumeTracked = CastSettings.isVip()
        if (skipNextResume) {
            AnalyticsLogger.logEvent("enter_cast_page", AnalyticsLogger.getRealEstateStatus())
            updateCastBanner()
            updateBackIcon()
        } else {
            skipNextResume = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides only the ad view, not the wrapper. updateCastBanner makes both visible again on a
        // later resume when its conditions hold.
        binding?.castBannerAdView?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        binding?.let {
            // Posted 300 ms later on the main handler, holding the binding captured now.
            MainThreadExecutor.handler.postDelayed(MiniPlayerPauseTask(9, this, it), 300)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these three request codes schedule the delayed mini player task; any other code,
        // the result code and the data are ignored.
        if(requestCode == 2 || requestCode == 3 || requestCode == 5){
            binding?.castFragmentMiniPlayer?.let {
                MainThreadExecutor.handler.postDelayed(LoadingTimeoutTask(it, 9), 300)
            }
        }
    }

    override fun onDestroyView() {
        // Undoes the bind from onViewCreated, before super.onDestroyView runs.
        binding?.castFragmentMiniPlayer?.unbind()
        super.onDestroyView()
    }

    /**
     * Works in two stages. With true, it picks the photo or video branch by isPhoto; when the ad
     * is ready and that branch's interstitial flag is on, it logs a trigger and hands run to
     * MirrorLauncher, and otherwise it calls run at once. For example, photo with the photo-album
     * interstitial disabled goes straight to browsing. With false, it opens MediaBrowseActivity.
     * Both stages do nothing when the fragment has no activity.
     */
    private fun launchMediaPicker(isFromVIP: Boolean) {
        if(isFromVIP){
            // Re-enters this method with false. It is given to both ViewAdHandler instances and is
            // also called directly when no interstitial is used.
            val run = { launchMediaPicker(false) }
            activity?.let {
                if(isPhoto){
                    if(AdManager.isAdReady() && AdManager.enablePhotoAlbumInterstitial){
                        AnalyticsLogger.logEvent("cast_photo_album_user_trigger", null)
                        MirrorLauncher.launch(
                            it,
                            AdLoadCallback(it, this),
                            AnalyticsAction(0),
                            BannerAdEvent(2),
                            ViewAdHandler(run, 2),
                            AdOrTypeResolver(0),
                            ViewAdHandler(run, 1)
                        )
                    } else {
                        run.invoke()
                    }
                }else{
                    if(AdManager.isAdReady() && AdManager.enableVideoAlbumInterstitial){
                        AnalyticsLogger.logEvent("cast_video_album_user_trigger", null)
                        MirrorLauncher.launch(
                            it,
                            ActionCallback(2, it, this),
                            CastVideoAlbumImpressionAction(),
                            BannerAdEvent(3),
                            ViewAdHandler(run, 2),
                            VideoAlbumAdStep(1),
                            ViewAdHandler(run, 1)
                        )
                    }else{
                        run.invoke()
                    }
                }
            }
        }else activity?.let {
            val intent = Intent(it, MediaBrowseActivity::class.java).apply {
                // true asks the browser for photos and false for videos.
                putExtra("TYPE_TO_BROWSE_PARAM", isPhoto)
            }
            it.startActivity(intent)
        }
    }

    fun updateCastBanner() {
        binding?.let {
            // All three must hold: an ad is ready, the cast banner is enabled, and the fragment is
            // resumed. If any fails, only the wrapper is hidden.
            if (AdManager.isAdReady() && AdManager.enableCastBanner && isResumed) {
                it.castBannerWrapper.visibility = View.VISIBLE
                it.castBannerAdView.visibility = View.VISIBLE
                AnalyticsLogger.logEvent("tab_cast_banner_user_trigger", null)
                activity?.let { act ->
                    BannerAdLoader.load(
                        act,
                        it.castBannerAdView,
                        BannerAdLoader.Placement.SETTING,
                        BannerAdEvent(1),
                        AdHeightUpdater(it, act),
                        ViewAdHandler(it, 3),
                        BannerAdRevenueHandler(0)
                    )
                }
            } else {
                it.castBannerWrapper.visibility = View.GONE
            }
        }
    }

    fun updateBackIcon() {
        // The back icon shows only when the entry is enabled and not hidden, the user is not VIP,
        // and has no free time left. Any other case hides it.
        if (CastSettings.isEntryEnabled() && !CastSettings.isVip() && !viewModel.hasActiveSession() && !CastSettings.hideEntry) {
            binding?.let {
                it.titleView?.leftImg?.let { img ->
                    img.visibility = View.VISIBLE
                    // Chooses between two drawable resource ids by useAlternateIcon.
                    img.setImageResource(if (CastSettings.useAlternateIcon) 2131231337 else 2131231333)
                }
            }
        }else{
            binding?.let {
                it.titleView?.leftImg?.visibility = View.GONE
            }
        }
    }

    /**
     * Logs the tap and returns early without an activity. The grant check depends on the API
     * level: from 34 it needs the user-selected permission plus images and videos in the same
     * state; on 33 it needs only the permission for the chosen type; below 33 it needs storage
     * read. For example, on 34 with user-selected and images granted but videos denied, the check
     * fails and a request is made. If context is null, the check is skipped and a request follows.
     */
    fun requestMediaPermission(isPhoto: Boolean) {
        this.isPhoto = isPhoto
        AnalyticsLogger.logEvent(
            if (isPhoto) "cast_photo_cast" else "cast_video_cast",
            null
        )
        if (activity == null) return
        val videoPermission = Manifest.permission.READ_MEDIA_VIDEO
        val imagePermission = Manifest.permission.READ_MEDIA_IMAGES
        context?.let {
            var granted = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val allowImage = ContextCompat.checkSelfPermission(requireContext(), imagePermission)
                val allowVideo = ContextCompat.checkSelfPermission(requireContext(), videoPermission)
                granted = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    ContextCompat.checkSelfPermission(it, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
                            && allowImage == allowVideo
                }else if(isPhoto){
                    allowImage == PackageManager.PERMISSION_GRANTED
                }else{
                    allowVideo == PackageManager.PERMISSION_GRANTED
                }
            }else{
                val readStorage = ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                granted = readStorage
            }
            if(granted) {
                launchMediaPicker(true)
                return
            }
        }

        // Set just before the dialog so the resume it causes is skipped once in onResume.
        skipNextResume = false
        val permissionsToRequest = when{
            // 33 is matched exactly; 34 and up add the user-selected permission; everything else
            // falls to storage read. The launcher callback then opens the picker when all are
            // granted or only user-selected is granted.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> arrayOf(if (isPhoto) imagePermission else videoPermission)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    if (isPhoto) imagePermission else videoPermission,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionLauncher.launch(permissionsToRequest)
    }
}
