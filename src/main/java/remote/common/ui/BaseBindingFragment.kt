/*
 * Base fragment that inflates its view binding by reflection, like the other base classes, and
 * keeps its hidden state across recreation. onSaveInstanceState writes isHidden under a fixed key,
 * and onCreateView reads it back to replay a hide or show through the parent manager.
 */
package remote.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private val saveIsHiddenKey = "STATE_SAVE_IS_HIDDEN"

    /**
     * Non-null only from onCreateView until the view is destroyed.
     */
    var binding: VB? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var clz: Class<*> = javaClass
        //目标类的父类不是BaseBindingFragment,要向上跳一层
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

        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })

        // Runs only when restoring from saved state; commitAllowingStateLoss lets the transaction
        // go through even if the manager has already saved its state.
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean(saveIsHiddenKey)
            val ft = parentFragmentManager.beginTransaction()
            if (isHidden) {
                ft.hide(this)
            } else {
                ft.show(this)
            }
            ft.commitAllowingStateLoss()
        }

        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(saveIsHiddenKey, isHidden)
    }

}
