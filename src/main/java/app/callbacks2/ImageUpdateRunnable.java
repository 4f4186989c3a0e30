/*
 * Runnable carrying a target and an int, dispatched by taskType: 0 passes them to R1_2.x, and any
 * other value moves a CastImageActivity's selection.
 */
package app.callbacks2;

import com.dalvevan.samsung.remote.ui.CastImageActivity;
import com.inmobi.media.R1_2;

public final class ImageUpdateRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final int value;

    public ImageUpdateRunnable(Object target, int value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Object t = this.target;
                R1_2.x((R1_2) t, this.value);
                return;
            }
            default: {
                CastImageActivity act = (CastImageActivity) this.target;
                int prev = act.castPosition;
                int newPos = this.value;
                // animateSelection runs before castPosition is updated, so it receives the old
                // position as prev. For example, moving from 2 to 5 calls animateSelection(5, 2)
                // and then stores 5.
                act.animateSelection(newPos, prev);
                act.castPosition = newPos;
                return;
            }
        }
    }
}
