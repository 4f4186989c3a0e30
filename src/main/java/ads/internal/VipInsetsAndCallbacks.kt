/*
 * Handles two callbacks for the VIP and media picker screens. For window insets, it moves the view
 * below the status area and pads the VIP content for the system bars. For a permission result, it
 * tells the media picker host whether anything was granted. Each callback casts target to its own
 * type, so target must match the callback the instance is registered for.
 */
package ads.internal

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dalvevan.samsung.remote.databinding.ActivityVipBinding
import com.dalvevan.samsung.remote.ui.MediaPickerHost
import com.dalvevan.samsung.remote.ui.VipActivity

class VipInsetsAndCallbacks(@JvmField val target: Any) :
    ActivityResultCallback<Map<String, Boolean>>, OnApplyWindowInsetsListener {

    // Applies the system bar insets to the VIP screen's top margin and content padding, then returns CONSUMED.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        val activity = target as VipActivity
        // The bottom padding is the dimension resource plus the bottom inset. For example, 48 px
        // plus 24 px gives 72 px.
        activity.bottomInset = systemBars.bottom
        (activity.binding as ActivityVipBinding).vipSubContent.setPadding(
            0,
            systemBars.top,
            0,
            activity.resources.getDimension(2131165459).toInt() + systemBars.bottom
        )
        v.layoutParams = params
        // Returning CONSUMED stops the insets from reaching child views, so they apply no padding
        // of their own.
        return WindowInsetsCompat.CONSUMED
    }

    // Permission result: true when any of the requested permissions was granted.
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty result map gives false.
        val isGranted = result.values.contains(true)
        (target as MediaPickerHost).launchMediaPicker(isGranted)
    }

}
