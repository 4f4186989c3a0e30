/*
 * Keeps a mover indicator in step with horizontal scrolling of a RemoteFunctionsView. Between the
 * ends, the mover's translationX follows the scroll proportionally. At either end, a spring
 * animation settles the mover; it is stored on the fragment so the next end hit can cancel it.
 */
package app.actions

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.dalvevan.samsung.remote.customView.RemoteFunctionsView
import com.dalvevan.samsung.remote.databinding.FragmentRemoteBinding
import com.dalvevan.samsung.remote.ui.RemoteFragment

class RemoteScrollSpringListener(
    val binding: FragmentRemoteBinding,
    val fragment: RemoteFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        val range: Int = (view as RemoteFunctionsView).computeHorizontalScrollRange
        // This is pixels of mover travel per pixel of scroll. For example, a track of 300, a mover
        // of 100 and a range of 1000 give 0.2, so x 500 moves the mover 100.
        val maxTranslationX =
            (binding.remoteRvMoverBg.width - binding.remoteRvMover.width) * 1.0f / range
        val translationX = x * maxTranslationX
        if (x == 0 || x == range) {
            // At either end the mover springs to its final place instead of following the scroll
            if (fragment.springAnimation?.isRunning == true) {
                fragment.springAnimation?.cancel()
            }
            // The spring is built from the fragment's current binding. If that binding is null,
            // nothing animates, but the method still returns before setting translationX.
            val currentBinding = fragment.binding
            currentBinding?.run {
                val springAnimation = SpringAnimation(
                    remoteRvMover,
                    DynamicAnimation.X,
                    remoteRvMoverBg.x + translationX
                )
                // At x 0 the target is the track's start and the start velocity is positive; at
                // the far end it is negative.
                springAnimation.setStartVelocity(if (translationX == 0.0f) 200.0f else -200.0f)
                fragment.springAnimation = springAnimation
                val springForce = springAnimation.spring
                springForce.dampingRatio = 0.6f
                springForce.stiffness = 200.0f
                fragment.springAnimation?.spring = springForce
                fragment.springAnimation?.start()
            }
            return
        }
        binding.remoteRvMover.translationX = translationX
    }
}
