/*
 * Reacts to the search keyboard on the apps screen. When the keyboard shows while the fragment is
 * active, the shadow and cancel view appear, the title bar's left image is hidden, adsEnabled is
 * cleared and a click is logged. When it hides, focus is cleared, both views are hidden, the left
 * image may return and an input event may be logged. SearchTextWatcher sets adsEnabled back to
 * true after each text change, which lets that input event be logged.
 */
package app.actions

import android.view.View
import app.core.AnalyticsLogger
import androidx.core.os.bundleOf
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding
import com.dalvevan.samsung.remote.ui.FragmentApps
import device.SearchView
import device.ViewUtils
import device.brand.DeviceBrand

class AppsSearchStateListener(
    private val binding: FragmentAppsBinding,
    private val fragment: FragmentApps
) : SearchView.KeyboardListener {

    override fun onKeyboardHidden(height: Int) {
        val fragmentBinding = binding
        val shadow = fragmentBinding.appsSearchShadow
        val inputText = fragmentBinding.inputText
        
        if (shadow == null && inputText == null) {
            return
        }
        
        inputText.clearFocus()
        
        if (shadow.getVisibility() != View.GONE) {
            shadow.setVisibility(View.GONE)
        }
        
        val cancelView = fragmentBinding.cancelView
        if (cancelView.getVisibility() != View.GONE) {
            cancelView.setVisibility(View.GONE)
        }
        
        val appsFragment = fragment
        val device = appsFragment.device
        val isLegacySamsung = device?.brand == DeviceBrand.SAMSUNG_LEGACY
        
        val searchQueryEmpty = appsFragment.searchQuery.isEmpty()
        val leftImgVisible = fragmentBinding.titleView.leftImg.getVisibility() == View.VISIBLE
        
        // The left image comes back only when the query is empty, the image is not already visible
        // and the device is not SAMSUNG_LEGACY. With no device, isLegacySamsung is false.
        if (searchQueryEmpty && !leftImgVisible && !isLegacySamsung) {
            ViewUtils.setVisible(fragmentBinding.titleView.leftImg, true)
        }
        
        val adsEnabled = appsFragment.adsEnabled
        val isActive = appsFragment.active
        
        if (adsEnabled && isActive) {
            appsFragment.device?.let { d ->
                val analyticsType = AnalyticsLogger.deviceSource(d)
                val bundle = bundleOf(analyticsType)
                AnalyticsLogger.logEvent("search_channel_input_text", bundle)
            }
        }
    }

    override fun onKeyboardShown() {
        val fragmentBinding = binding
        val shadow = fragmentBinding.appsSearchShadow
        
        // If the binding has no shadow view, nothing happens when the keyboard shows.
        shadow?.let { s ->
            val isFragmentActive = fragment.active
            if (isFragmentActive) {
                s.setVisibility(View.VISIBLE)
                val cancelView = fragmentBinding.cancelView
                cancelView.setVisibility(View.VISIBLE)
                
                val leftImgView = fragmentBinding.titleView.leftImg
                ViewUtils.setVisible(leftImgView, false)
                
                fragment.adsEnabled = false
                
                fragment.device?.let { d ->
                    val analyticsType = AnalyticsLogger.deviceSource(d)
                    val bundle = bundleOf(analyticsType)
                    AnalyticsLogger.logEvent("click_search_channel", bundle)
                }
            }
        }
    }
}
