package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

/**
 * A touch listener that notifies the dialog when touches outside of its content have occurred.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    /**
     * Defines the left and top locations of the dialog on the screen.
     *
     * @param dialog Dialog to be tracked for the outside touch event.
     * @param dialogRect Contains the coordinates of the dialog on the window's screen.
     */
    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect dialogRect) {
        this.dialog = dialog;
        this.contentLeft = dialogRect.left;
        this.contentTop = dialogRect.top;
        // This is the window touch slop scaled for the display density. It places the synthetic
        // press below clearly outside the window.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent event) {
        View decorView = view.findViewById(android.R.id.content);

        // The content bounds are offset by the dialog's stored origin. For example, origin left
        // 40, content left 16 and width 300 give a span of 56 to 356.
        int localLeft = contentLeft + decorView.getLeft();
        int localRight = localLeft + decorView.getWidth();
        int localTop = contentTop + decorView.getTop();
        int localBottom = localTop + decorView.getHeight();
        RectF rect = new RectF(localLeft, localTop, localRight, localBottom);

        // Touches inside the dialog's content are not handled here.
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        }

        // Touches outside the content are forwarded to the dialog as a copy.
        MotionEvent copy = MotionEvent.obtain(event);

        // Only ACTION_UP is rewritten. Other actions keep their own value.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release outside the content is reported as an outside touch.
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 this replaces any ACTION_OUTSIDE set above. Moving one pixel past the slop
        // puts the press outside the window. For example, a slop of 16 gives (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the copy is sent as a press just above and left of the window.
            copy.setAction(MotionEvent.ACTION_DOWN);
            copy.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // performClick is called so accessibility services see the click handled by this listener.
        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
