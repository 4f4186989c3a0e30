/*
 * Touch listener that passes each view and event to Xb.a and returns its boolean as the consumed
 * flag.
 */
package app.callbacks2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Xb;

public final class ViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return Xb.a(view, event);
    }
}
