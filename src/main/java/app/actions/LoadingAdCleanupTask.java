package app.actions;

import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.ui.CastFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Same steps as LoadingAdCleanupAction: the wrapped action first, then the ad view stops following
 * the fragment's lifecycle.
 */
public final class LoadingAdCleanupTask implements Function0<Object> {
   public final Function0<Object> action;
   public final LoadingAdView adView;
   public final CastFragment lifecycleOwner;

   public LoadingAdCleanupTask(Function0<Object> action, CastFragment lifecycleOwner, LoadingAdView adView) {
      this.action = action;
      this.lifecycleOwner = lifecycleOwner;
      this.adView = adView;
   }

   @Override
   public final Object invoke() {
      this.action.invoke();
      this.lifecycleOwner.getLifecycle().removeObserver(this.adView);
      return Unit.INSTANCE;
   }
}
