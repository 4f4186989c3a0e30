/*
 * Base for dialog fragments whose content is a view binding inflated by reflection from the
 * generic argument. onCreateView strips the title and background, applies the size, gravity and
 * animation hooks to the window, and inflates into the container without attaching. onStart then
 * resizes the window, turning a negative width into screen width minus a margin. The binding lives
 * only as long as the fragment's view, and dismissCallback fires on every dismissal.
 */
package remote.common.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 备注：view viewBinding的基类
 */
abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {

    var binding: VB? = null

    /**
     * Pixels or a LayoutParams constant; -1 is MATCH_PARENT, and any negative value makes onStart
     * compute the width itself.
     */
    open fun getWidth(): Int {
            // -1 for full width
            return -1
        }

    /**
     * -2 is WRAP_CONTENT; used both for the initial window attributes and for setLayout in
     * onStart.
     */
    open fun getHeight(): Int {
            // -2 for auto height
            return -2
        }

    /**
     * Subtracted once from the whole screen width, not per side: with density 3 it becomes
     * (3*15+0.5) truncated to 45 px, so a 1080 px screen gives 1035.
     */
    open fun getMarginDp(): Int {
            // margin in dp subtracted from the screen width when width is negative
            return 15
        }

    open fun getGravity(): Int {
            return Gravity.CENTER
        }

    /**
     * A style resource id; zero or negative keeps the window's default animations.
     */
    open fun getWindowAnimations(): Int {
            return 0
        }

    protected var dismissCallback: (() -> Unit)? = null

    final override fun dismiss() {
        if (dialog?.isShowing == true) {
            super.dismiss()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params: WindowManager.LayoutParams = window.attributes
            params.width = getWidth()
            params.height = getHeight()
            params.gravity = getGravity()
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
            if (getWindowAnimations() > 0) {
                window.setWindowAnimations(getWindowAnimations())
            }
        }

        // Same lookup as the other base classes, but with the three-argument inflate so layout
        // params come from the container while the view is returned unattached.
        var clz: Class<*> = javaClass
        //目标类的父类不是BaseBindingDialog,要向上跳一层
        while (clz.genericSuperclass !is ParameterizedType) {
            clz = clz.superclass
        }
        val bindMethod = ((clz.genericSuperclass as ParameterizedType).actualTypeArguments.firstOrNull() as? Class<*>)
            ?.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        binding = bindMethod?.invoke(null, layoutInflater, container, false) as VB

        // Clears the binding when the view is destroyed, since the fragment can outlive its view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()

        dialog?.let { d ->
            val simpleDm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(simpleDm)
            var realWidth = getWidth()
            // 如果没有设置宽度，取屏幕实际宽度减去 marginDp 对应的像素
            if (realWidth < 0) {
                // Real display size including system decorations, or 0 when there is no context.
                val screenWidth = context?.run {
                    val realDm = DisplayMetrics()
                    (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                        .defaultDisplay.getRealMetrics(realDm)
                    realDm.widthPixels
                } ?: 0
                val marginContext = context
                val margin = getMarginDp().toFloat()
                realWidth = screenWidth - (marginContext?.run {
                    (resources.displayMetrics.density * margin + 0.5f).toInt()
                } ?: 0)
            }

            d.window?.setLayout(realWidth, getHeight())
        }
    }
}
