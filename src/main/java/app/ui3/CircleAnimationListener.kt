/*
 * Moves four circles left in a loop. Each quarter of the animation progress slides every circle
 * from its slot to the previous slot in xPositions, and the circle in slot 0 travels to slot 3.
 * After four quarters each circle is back where it started. The view needs at least four circles
 * and four positions, and the animator must produce Float values.
 */
package app.ui3

import android.animation.ValueAnimator
import com.dalvevan.samsung.remote.customView.CircleAnimationView

class CircleAnimationListener(private val view: CircleAnimationView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        val circles = view.circles
        val xPositions = view.xPositions
        if (progress < 0.25f) {
            // Each quarter is scaled to a 0..1 fraction. For example, progress 0.1 gives t = 0.4,
            // so circle 1 sits 40% of the way from slot 1 to slot 0.
            val t = progress / 0.25f
            circles[0].x = CircleAnimationView.lerp(xPositions[0].toFloat(), xPositions[3].toFloat(), t)
            circles[1].x = CircleAnimationView.lerp(xPositions[1].toFloat(), xPositions[0].toFloat(), t)
            circles[2].x = CircleAnimationView.lerp(xPositions[2].toFloat(), xPositions[1].toFloat(), t)
            circles[3].x = CircleAnimationView.lerp(xPositions[3].toFloat(), xPositions[2].toFloat(), t)
        } else if (progress < 0.5f) {
            // Progress 0.3 gives t = (0.3-0.25)/0.25 = 0.2. Each circle now starts from where the
            // first quarter left it.
            val t = (progress - 0.25f) / 0.25f
            circles[0].x = CircleAnimationView.lerp(xPositions[3].toFloat(), xPositions[2].toFloat(), t)
            circles[1].x = CircleAnimationView.lerp(xPositions[0].toFloat(), xPositions[3].toFloat(), t)
            circles[2].x = CircleAnimationView.lerp(xPositions[1].toFloat(), xPositions[0].toFloat(), t)
            circles[3].x = CircleAnimationView.lerp(xPositions[2].toFloat(), xPositions[1].toFloat(), t)
        } else if (progress < 0.75f) {
            val t = (progress - 0.5f) / 0.25f
            circles[0].x = CircleAnimationView.lerp(xPositions[2].toFloat(), xPositions[1].toFloat(), t)
            circles[1].x = CircleAnimationView.lerp(xPositions[3].toFloat(), xPositions[2].toFloat(), t)
            circles[2].x = CircleAnimationView.lerp(xPositions[0].toFloat(), xPositions[3].toFloat(), t)
            circles[3].x = CircleAnimationView.lerp(xPositions[1].toFloat(), xPositions[0].toFloat(), t)
        } else {
            // Progress 1.0 gives t = 1, which puts every circle back in its own slot and lets a
            // repeating animation loop with no jump.
            val t = (progress - 0.75f) / 0.25f
            circles[0].x = CircleAnimationView.lerp(xPositions[1].toFloat(), xPositions[0].toFloat(), t)
            circles[1].x = CircleAnimationView.lerp(xPositions[2].toFloat(), xPositions[1].toFloat(), t)
            circles[2].x = CircleAnimationView.lerp(xPositions[3].toFloat(), xPositions[2].toFloat(), t)
            circles[3].x = CircleAnimationView.lerp(xPositions[0].toFloat(), xPositions[3].toFloat(), t)
        }
        // Only the x values changed, so the view must be redrawn for the new positions to show.
        view.invalidate()
    }
}
