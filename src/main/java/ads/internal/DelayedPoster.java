/*
 * When u03.i holds a handler, posts u03.j at once and u03.k 200 milliseconds later; with no
 * handler it does nothing.
 */
package ads.internal;

import ads_mobile_sdk.u03;

import android.os.Handler;

public final class DelayedPoster implements Runnable
{
    @Override
    public final void run()
    {
        Handler handler = u03.i;
        if (handler != null) {
            handler.post(u03.j);
            u03.i.postDelayed(u03.k, 200);
        }
    }
}
