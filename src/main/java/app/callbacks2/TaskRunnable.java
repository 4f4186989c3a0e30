/*
 * taskType picks both the action and the cast applied to the one untyped target, giving eight
 * branches. Cases 0 to 2 forward the target to static SDK hooks, and 3 updates a flag with false.
 * Case 4 invokes a function, 5 shows an app-open ad from a landing dialog, and 6 finishes an
 * activity. Any other value shows the GDPR form on the splash activity. If the target's class does
 * not match the case, run() throws ClassCastException.
 */
package app.callbacks2;

import com.dalvevan.samsung.remote.ui.CastWebMediaActivity;
import com.dalvevan.samsung.remote.ui.SplashActivity;
import com.inmobi.media.A7_2;
import com.inmobi.media.V8;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import app.actions.TouchpadOrGdprHandler;
import app.adresult.AdResultCallback;
import app.ads.AppOpenAdManager;
import app.core.AnalyticsLogger;
import app.core.GdprUtil;
import app.dialogads.DialogAdListener;
import app.toggle.FlagUpdater;
import app.ui3.AdRevenueLogger;
import app.ui3.MirrorRequestHandler;
import app.ui3.OpenAdLandingDialog;

import remote.common.ui.LifecycleManager;

import kotlin.jvm.functions.Function0;

// Runs one of several tasks on a single target, chosen by taskType.
public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }
    @Override
    public final void run() {
        Object t = this.target;
        switch (this.taskType) {
            case 0: {
                A7_2.a((A7_2) t);
                return;
            }
            case 1: {
                V8.A((V8) t);
                return;
            }
            case 2: {
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) t);
                return;
            }
            case 3: {
                ((FlagUpdater) t).update(false);
                return;
            }
            case 4: {
                Function0<Object> fn = (Function0<Object>) t;
                // A null function is skipped, so this case can be queued with no callback at all.
                if (fn != null) {
                    fn.invoke();
                }
                return;
            }
            case 5: {
                OpenAdLandingDialog dlg = (OpenAdLandingDialog) t;
                androidx.fragment.app.FragmentActivity activity = dlg.getActivity();
                // Returns early when the dialog has no activity or LifecycleManager.suppressed is
                // set. In either case nothing is logged, no ad is requested and the dialog stays
                // open.
                if (activity == null || LifecycleManager.suppressed) {
                    return;
                }

                // The event is logged before showAd is called, once for each run that gets past
                // the guard.
                AnalyticsLogger.logEvent("app_open_user_trigger", null);
                AppOpenAdManager.showAd(activity,
                new AdRevenueLogger(0),
                new AdResultCallback(1),
                new MirrorRequestHandler(0),
                new DialogAdListener(dlg),
                null);
                // dismiss() is used only while the dialog is resumed. Otherwise
                // dismissAllowingStateLoss avoids the IllegalStateException that a commit throws
                // after state has been saved.
                if (dlg.isResumed()) {
                    dlg.dismiss();
                } else {
                    dlg.dismissAllowingStateLoss();
                }
                return;
            }
            case 6: {
                ((CastWebMediaActivity) t).finish();
                return;
            }
            default: {
                // The SplashActivity serves both as the host passed to showForm and as the
                // constructor argument, with 1, of the handler passed alongside it.
                GdprUtil.showForm((SplashActivity) t, new TouchpadOrGdprHandler((SplashActivity) t, 1));
                return;
            }
        }
    }
}
