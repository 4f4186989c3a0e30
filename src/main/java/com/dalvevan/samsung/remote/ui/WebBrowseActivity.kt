package com.dalvevan.samsung.remote.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.GridLayoutManager
import actions.SourceState
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.actions.BrowserChromeClient
import app.actions.BrowserWebViewClient
import app.actions.ItemClickHandler
import app.actions.NotificationPermissionCallback
import app.actions.ObserverDispatcher
import app.actions.ObserverSwitch
import app.actions.WebDeleteShortcutHandler
import app.actions.WebEntryActionHandler
import app.actions.WebShortcutActionHandler
import app.actions.WebTouchListener
import app.actions.WebUrlEditorActionListener
import com.dalvevan.samsung.remote.R
import com.dalvevan.samsung.remote.customView.WebSourceSelectorDialog
import device.control.DeviceManager
import kotlin.jvm.internal.Ref
import app.billing.CastSettings
import app.core.ActionRunnable
import app.core.PrefsHelper
import app.firetv.remote.BiCallbackAdapter
import app.ui3.AddShortcutDialog
import app.ui3.PermissionTipsDialog
import app.viewmodel.WebVideoViewModel
import app.window.InsetsAwareActivity
import com.dalvevan.samsung.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.samsung.remote.databinding.LayoutWebShortcutItemBinding
import device.JsonUtils
import remote.common.media.web.WebsiteMediaItem
import remote.common.ui.BaseBindingRcvAdapter
import remote.common.ui.BaseBindingViewHolder

/**
 * Web page browser for casting: url bar, website shortcuts (stored as JSON in the preferences),
 * the web view whose found videos show in the quick-cast card, and the mini player.
 */
class WebBrowseActivity : InsetsAwareActivity<ActivityWebBrowseBinding>() {

    companion object {
        const val NONE_CODE = 0
        const val REQUEST_CODE = 1002

        /** The shortcut grid shows on an empty page, the web view on any other url. */
        fun updateWebVisibility(activity: WebBrowseActivity, url: String?) {
            val blank = url.isNullOrEmpty() || url == "about:blank"
            activity.binding.rvWebShortcut.visibility = if (blank) View.VISIBLE else View.GONE
            activity.binding.webWebView.visibility = if (blank) View.GONE else View.VISIBLE
        }

        fun isEmptyShortcut(shortcut: WebShortcut): Boolean = shortcut.url.isEmpty()
    }

    /** A website tile: icon and name resources for built-in ones, or a url with the user's name. */
    data class WebShortcut(val iconRes: Int, val nameRes: Int, var url: String) {
        var customName: String? = ""
    }

    val shortcuts = ArrayList<WebShortcut>()
    val defaultShortcuts = ArrayList<WebShortcut>()
    val viewModel: WebVideoViewModel by viewModels()
    var isActive = false
    var isInitialized = false
    @JvmField
    var isPendingLoad = false
    var isWebEnabled = false
    @JvmField
    var prePermissionShown = false
    var lastMediaItem: WebsiteMediaItem? = null
    var pendingAction: PermissionTipsDialog? = null
    var selecting = false
        private set
    val shortcutAdapter = BaseBindingRcvAdapter(ShortcutViewHolder::class.java)

    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { NotificationPermissionCallback(this).onResult(it) }

    class ShortcutViewHolder(binding: LayoutWebShortcutItemBinding) :
        BaseBindingViewHolder<WebShortcut, LayoutWebShortcutItemBinding>(binding) {
        override fun bindView(data: WebShortcut) {
            val activity = itemView.context as WebBrowseActivity
            if (data.iconRes != 0) binding.ivShortcut.setImageResource(data.iconRes)
            binding.tvShortcutName.text = if (data.nameRes != 0) {
                itemView.context.getString(data.nameRes)
            } else if (isEmptyShortcut(data)) {
                "+"
            } else {
                data.customName
            }
            // In selection mode the user's own tiles can be edited or deleted.
            val editable = activity.selecting && !isEmptyShortcut(data)
            binding.ivShortcutTrash.visibility = if (editable) View.VISIBLE else View.GONE
            binding.tvShortcutEdit.visibility = if (editable) View.VISIBLE else View.GONE
            itemView.setOnLongClickListener { WebEntryActionHandler(activity).invoke(bindingAdapterPosition, it, data); true }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isWebEnabled = CastSettings.isVip()
        binding.ivLeft.setOnClickListener { finish() }
        binding.rvWebShortcut.layoutManager = GridLayoutManager(this, 4)
        binding.rvWebShortcut.adapter = shortcutAdapter
        shortcutAdapter.addOnViewClickListener(listener = ItemClickHandler(this, 1))
        shortcutAdapter.addOnViewClickListener(R.id.iv_shortcut_trash, WebDeleteShortcutHandler(this))
        shortcutAdapter.addOnViewClickListener(R.id.tv_shortcut_edit, WebShortcutActionHandler(this))
        binding.webQuickCastClose.setOnClickListener { hideQuickCast() }
        // The page's media requests go to the view model's sniffer, page events to this screen.
        viewModel.websiteFetcher.delegate = BrowserWebViewClient(this)
        binding.webWebView.webViewClient = viewModel.websiteFetcher
        binding.webWebView.webChromeClient = BrowserChromeClient(this)
        binding.webWebView.setOnTouchListener(WebTouchListener(Ref.FloatRef(), Ref.FloatRef(), this))
        binding.webInputUrl.setOnEditorActionListener(WebUrlEditorActionListener(this))
        viewModel.websiteLiveData.observe(this, ObserverSwitch(this, 1))
        viewModel.lastUpdate.observe(this, ObserverDispatcher(this, 3))
        binding.webQuickCastContent.setOnClickListener { lastMediaItem?.let { castMedia(it) } }
        binding.ivWebPlayLink.setOnClickListener { showSources() }
        updateWebVisibility(this, null)
        // the saved own shortcuts and the "+" tile (the code names no default site)
        ActionRunnable(this, 12).run()
    }

    override fun onApplyInsets(insets: Insets) {
        binding.titleView.setPadding(0, insets.top, 0, 0)
        binding.webBrowseContent.setPadding(0, 0, 0, insets.bottom)
    }

    fun loadUrl(url: String) {
        if (url.isEmpty()) return
        val full = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        binding.webInputUrl.setText(full)
        updateWebVisibility(this, full)
        binding.webWebView.loadUrl(full)
    }

    fun onShortcutClick(item: Any?) {
        val shortcut = item as? WebShortcut ?: return
        // a tap in selection mode ends it
        if (clearSelection()) return
        if (isEmptyShortcut(shortcut)) showAddShortcutDialog(null) else loadUrl(shortcut.url)
    }

    /** A long press turns on selection mode, in which tiles can be edited or deleted. */
    fun onShortcutCheck(item: Any?) {
        if (item !is WebShortcut || isEmptyShortcut(item)) return
        selecting = true
        refreshShortcuts()
    }

    /** Leaves selection mode; true if it was on. */
    fun clearSelection(): Boolean {
        if (!selecting) return false
        selecting = false
        refreshShortcuts()
        return true
    }

    fun showAddShortcutDialog(shortcut: WebShortcut?) {
        val dialog = AddShortcutDialog()
        dialog.shortcut = shortcut
        dialog.callback = BiCallbackAdapter(this, 1)
        dialog.show(supportFragmentManager, "AddShortcutDialog")
    }

    fun refreshShortcuts() {
        shortcutAdapter.setDatas(shortcuts)
    }

    fun saveShortcuts() {
        val custom = shortcuts.filter { !defaultShortcuts.contains(it) && !isEmptyShortcut(it) }
        PrefsHelper.spUtils.putString("SP_WEB_SHORTCUT_CACHE_KEY", JsonUtils.gson.toJson(custom))
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.webInputUrl.windowToken, 0)
        binding.webInputUrl.clearFocus()
    }

    fun resetInput() {
        binding.webInputUrl.setText("")
        hideKeyboard()
        updateWebVisibility(this, null)
    }

    fun syncUrlInput() {
        if (!binding.webInputUrl.hasFocus()) binding.webInputUrl.setText(binding.webWebView.url ?: "")
    }

    fun hideQuickCast() {
        binding.webQuickCastContent.visibility = View.GONE
    }

    /** -1 hides the action icon; other codes show it (clear text, reload, stop). */
    fun updateRightActionIcon(code: Int) {
        binding.webInputRightAction.visibility = if (code == -1) View.GONE else View.VISIBLE
    }

    /** The banner row is for non-subscribers only. */
    fun refreshBannerAd() {
        binding.webBrowseBannerWrapper.visibility = if (isWebEnabled) View.GONE else View.VISIBLE
    }

    /** The videos found on the page, to pick one to cast. */
    fun showSources() {
        val sources = viewModel.websiteLiveData.value.orEmpty()
        if (sources.isEmpty()) return
        val dialog = WebSourceSelectorDialog()
        dialog.sourceAdapter.setDatas(sources)
        // The picked one goes through the same steps as the quick-cast card.
        dialog.selectedSourceState = object : SourceState() {
            override fun updateCurrent() {
                sources.getOrNull(position)?.let { castMedia(it) }
            }
        }
        dialog.show(supportFragmentManager, "WebSourceSelectorDialog")
    }

    /** Casts a found video: the connect screen without a TV, else after the notification permission step. */
    fun castMedia(item: WebsiteMediaItem) {
        lastMediaItem = item
        hideQuickCast()
        castOrAsk(permissionLauncher) { playPendingMedia() }
    }

    /** Casts the last video found on the page once the permission step is over. */
    fun playPendingMedia() {
        val item = lastMediaItem ?: return
        isPendingLoad = false
        val sources = ArrayList(viewModel.websiteLiveData.value.orEmpty())
        if (!sources.contains(item)) sources.add(0, item)
        SourceState().apply { setMediaSources(sources, sources.indexOf(item)) }.updateCurrent()
        startActivity(
            android.content.Intent(this, CastWebMediaActivity::class.java).putExtra("VIDEO_TO_CAST_PARAM", item)
        )
    }
}

/**
 * The cast step of the web browser and the media picker: with no TV connected the connect screen opens; else the
 * notification permission is asked where it is missing (its result casts), else [cast] runs.
 */
internal fun android.app.Activity.castOrAsk(permissionLauncher: ActivityResultLauncher<Array<String>>, cast: () -> Unit) {
    if (!DeviceManager.hasConnectedDevices()) {
        ConnectActivity.Launcher2.launch(0, this)
    } else if (Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    } else {
        cast()
    }
}
