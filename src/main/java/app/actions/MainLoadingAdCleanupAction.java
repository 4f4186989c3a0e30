package app.actions;

import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.ui.MainActivity;

import functions.Callback;
import lang.Unit;

/**
 * Runs the wrapped action first, then hands the ad view to c on the activity's lifecycle, matching
 * the fragment variants.
 */
public final class MainLoadingAdCleanupAction implements Callback {
   public final Callback action;
   public final MainActivity activity;
   public final LoadingAdView adView;

   public MainLoadingAdCleanupAction(Callback action, MainActivity activity, LoadingAdView adView) {
      this.action = action;
      this.activity = activity;
      this.adView = adView;
   }

   @Override
   public final Object invoke() {
      int defaultValue = MainActivity.defaultValue;
      this.action.invoke();
      this.activity.getLifecycle().c(this.adView);
      return Unit.INSTANCE;
   }
}
