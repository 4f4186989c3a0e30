package app.actions;

import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Runs the wrapped action first, then stops the ad view following the activity's lifecycle, matching
 * the fragment variants.
 */
public final class MainLoadingAdCleanupAction implements Function0<Object> {
   public final Function0<Object> action;
   public final MainActivity activity;
   public final LoadingAdView adView;

   public MainLoadingAdCleanupAction(Function0<Object> action, MainActivity activity, LoadingAdView adView) {
      this.action = action;
      this.activity = activity;
      this.adView = adView;
   }

   @Override
   public final Object invoke() {
      int defaultValue = MainActivity.defaultValue;
      this.action.invoke();
      this.activity.getLifecycle().removeObserver(this.adView);
      return Unit.INSTANCE;
   }
}
