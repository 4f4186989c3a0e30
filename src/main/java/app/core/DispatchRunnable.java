/*
 * Runs one deferred action chosen by the type given at construction, casting the shared target to
 * the class that action needs. The caller must pair each type with a target of the matching class,
 * or the cast throws ClassCastException when run executes. Types 0 to 10 have their own branches,
 * and checked exceptions pass out unchanged through rethrow.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.connect.ProgressFetcher;
import app.ui3.RateUsDialog;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.SharedPreferencesManager;
import com.dalvevan.samsung.remote.databinding.FragmentRemoteBinding;
import com.inmobi.media.S0_2;
import com.inmobi.media.V8;
import com.inmobi.media.Y3_2;
import com.inmobi.media.f0_2;
import com.inmobi.media.j5_2;
import com.inmobi.media.m6_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;

import remote.common.ui.LifecycleManager;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that performs one of several deferred actions on a target, chosen by type.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * The dispatching type.
     */
    public final int type;

    /**
     * The object to dispatch.
     */
    public final Object target;

    /**
     * Constructor for creating a new DispatchRunnable with a dispatch type.
     *
     * @param target The object to dispatch.
     * @param type   The dispatch type.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Dispatches the given object based on the type.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0 -> {
                // The dialog is shown only when some activity is current and holds window focus;
                // otherwise this run does nothing.
                Activity activity = LifecycleManager.currentActivity();
                if ((activity != null) && activity.hasWindowFocus()) {
                    RateUsDialog rateDialog = new RateUsDialog();
                    rateDialog.show((FragmentManager) target, "rate_us");
                }
            }
            case 1 -> ((ActivityHandler) target).sendPreinstallReferrer();
            case 2 -> SharedPreferencesManager.getDefaultInstance((Context) target).setSendingReferrersAsNotSent();
            case 3 -> S0_2.e((S0_2) target);
            case 4 -> V8.y((V8) target);
            case 5 -> f0_2.a((Function0<Object>) (com.inmobi.media.c_2) target);
            case 6 -> j5_2.a((Y3_2) target);
            case 7 -> m6_2.e((m6_2) target);
            case 8 -> InMobiUnifiedIdService.a((InMobiUserDataModel) target);
            case 9 -> {
                // A null target makes this branch a no-op.
                if (target != null) {
                    try {
                        ((Function0<Object>) target).invoke();
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }
            }
            case 10 -> {
                ProgressFetcher fetcher = (ProgressFetcher) target;
                Handler handler = fetcher.handler;
                // Pending callbacks are removed before quitting so the posted runnable does not
                // run again; a null handler skips only this step.
                try {
                    if (handler != null) {
                        handler.removeCallbacks(fetcher.runnable);
                    }
                    HandlerThread handlerThread = fetcher.handlerThread;
                    handlerThread.quitSafely();
                    // join blocks the calling thread until the handler thread has finished its
                    // remaining work, and its InterruptedException leaves run through rethrow.
                    handlerThread.join();
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
            // Reached for every type outside 0 through 10.
            default -> ((FragmentRemoteBinding) target).remoteBannerAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inference at each call site makes T RuntimeException, so any Throwable escapes without
        // being declared or wrapped; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
