/*
 * Defers Mintegral SDK initialization into a Runnable: run passes the stored settings map and
 * context to the init call on the adapter's static b, together with a completion object built from
 * the same context and the callback.
 */
package app.mintegral;

import android.content.Context;

import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter$a;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import java.util.Map;

/**
 * Runnable that initializes the Mintegral SDK with the given settings.
 */
public final class MintegralInitializer implements Runnable {
    public final Map settings;
    public final Context context;
    public final InitializationCompleteCallback callback;

    /**
     * The adapter argument is not stored; only the settings, context and callback are kept for
     * run.
     */
    public MintegralInitializer(
            MintegralMediationAdapter mintegralMediationAdapter_,
            Map settings,
            Context context,
            InitializationCompleteCallback callback_) {

        this.settings = settings;
        this.context = context;
        this.callback = callback_;
    }

    @Override
    public final void run() {
        MintegralMediationAdapter.b.init(settings, context, new MintegralMediationAdapter$a(context, callback));
    }
}
