package app.actions;

import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.ui.CastFragment;

import functions.Callback;
import lang.Unit;

/**
 * Same steps as LoadingAdCleanupAction: the wrapped action first, then the ad view handed to c on
 * the fragment's lifecycle.
 */
public final class LoadingAdCleanupTask implements Callback {
   public final Callback action;
   public final LoadingAdView adView;
   public final CastFragment lifecycleOwner;

   public LoadingAdCleanupTask(Callback action, CastFragment lifecycleOwner, LoadingAdView adView) {
      this.action = action;
      this.lifecycleOwner = lifecycleOwner;
      this.adView = adView;
   }

   @Override
   public final Object invoke() {
      this.action.invoke();
      this.lifecycleOwner.getLifecycle().c(this.adView);
      return Unit.INSTANCE;
   }
}
