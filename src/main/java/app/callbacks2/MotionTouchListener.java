/*
 * Touch listener that hands each view and event to F7_2.a and returns its result as the flag
 * telling Android whether the event was consumed.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.F7_2;

public final class MotionTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return F7_2.a(view, event);
    }
}
