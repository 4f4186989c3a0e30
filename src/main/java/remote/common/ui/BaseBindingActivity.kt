/*
 * Gives each subclass a portrait-locked screen and a view binding made by reflection from the
 * binding type named as its generic argument, then set as the content view. Open and close
 * transitions stored by setTransitionAnimations are applied in onCreate and finish, so the opening
 * pair must be set before this onCreate runs.
 */
package remote.common.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned only in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: VB

    private var createEnterAnim: Int? = null
    private var createExitAnim: Int? = null
    private var finishEnterAnim: Int? = null
    private var finishExitAnim: Int? = null

    /**
     * Final, so every close applies the stored closing pair after super.finish; nothing is applied
     * unless both values were set.
     */
    final override fun finish() {
        super.finish()
        val finishEnterAnim = finishEnterAnim
        val finishExitAnim = finishExitAnim
        if (finishEnterAnim != null && finishExitAnim != null) {
            overridePendingTransition(finishEnterAnim, finishExitAnim)
        }
    }

    fun setTransitionAnimations(
        createEnterAnim: Int,
        createExitAnim: Int,
        finishEnterAnim: Int,
        finishExitAnim: Int
    ) {
        this.createEnterAnim = createEnterAnim
        this.createExitAnim = createExitAnim
        this.finishEnterAnim = finishEnterAnim
        this.finishExitAnim = finishExitAnim
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置屏幕
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val createEnterAnim = createEnterAnim
        val createExitAnim = createExitAnim
        if (createEnterAnim != null && createExitAnim != null) {
            overridePendingTransition(createEnterAnim, createExitAnim)
        }

        // Walks up from the runtime class to the first superclass declared with type arguments,
        // then calls the static inflate(LayoutInflater) of its first argument.
        var clz: Class<*> = javaClass
        //目标类的父类不是BaseBindingActivity,要向上跳一层
        while (clz.genericSuperclass !is ParameterizedType) clz = clz.superclass
        val superType = clz.genericSuperclass
        if (superType is ParameterizedType) {
            val bindMethod =
                (superType.actualTypeArguments.first() as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            binding = bindMethod.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }
    }
}
