/*
 * Wraps a cleanup callback so that a loading ad view stops following a cast fragment's lifecycle
 * once the callback has run. Its result is always Unit.
 */
package app.actions;

import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.ui.CastFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Runs the wrapped action, then stops the ad view following the fragment's lifecycle.
 */
public final class LoadingAdCleanupAction implements Function0<Object> {
   public final Function0<Object> action;
   public final LoadingAdView adView;
   public final CastFragment lifecycleOwner;

   public LoadingAdCleanupAction(Function0<Object> action, CastFragment lifecycleOwner, LoadingAdView adView) {
      this.action = action;
      this.lifecycleOwner = lifecycleOwner;
      this.adView = adView;
   }

   @Override
   public final Object invoke() {
      // If the wrapped action throws, the observer is never removed, because removal only happens
      // after the action returns.
      this.action.invoke();
      this.lifecycleOwner.getLifecycle().removeObserver(this.adView);
      return Unit.INSTANCE;
   }
}
