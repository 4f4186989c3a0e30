/*
 * Performs one of five actions, chosen by the kind, on a target whose type also depends on the
 * kind. Two kinds return a view model for an activity or fragment. Two record a banner impression
 * and reset a loading wrapper. One only resets the connect screen's ad wrapper.
 */
package app.actions;

import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.databinding.ActivityConnectBinding;
import com.dalvevan.samsung.remote.databinding.FragmentAppsBinding;
import com.dalvevan.samsung.remote.databinding.FragmentRemoteBinding;
import com.dalvevan.samsung.remote.ui.CastWebMediaActivity;
import com.dalvevan.samsung.remote.ui.ConnectActivity;
import com.dalvevan.samsung.remote.ui.FragmentApps;

import app.core.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.viewmodel.AppViewModel;
import app.viewmodel.CastStateViewModel;

public final class ViewModelOrBannerAction implements Function0<Object> {
   public final int kind;
   public final Object target;

   public ViewModelOrBannerAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      // Target types: 0 is a CastWebMediaActivity, 1 a ConnectActivity, 2 a FragmentAppsBinding, 3
      // a FragmentApps and any other kind a FragmentRemoteBinding. A mismatch throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         {
            int defaultIndex = CastWebMediaActivity.DEFAULT_INDEX;
            return (CastStateViewModel) new ViewModelProvider((CastWebMediaActivity) target).get(CastStateViewModel.class);
         }
      case 1:
         {
            int connectType = ConnectActivity.CONNECT_TYPE_DEFAULT;
            // Resets the ad wrapper's loading animation and tracks nothing.
            LoadingAnimationWrapper.resetView(((ActivityConnectBinding) ((ConnectActivity) target).getBinding()).connectAdWrapper);
            return Unit.INSTANCE;
         }
      case 2:
         {
            // Reports one ad impression under the "admob_sdk" source. No revenue amount is set on
            // it.
            AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
            revenue.setAdImpressionsCount(1);
            Adjust.trackAdRevenue(revenue);
            Adjust.trackEvent(new AdjustEvent("YOUR_BANNER_IMPRESSION_EVENT_TOKEN"));
            AnalyticsLogger.logEvent("channel_banner_user_impression", null);
            // Here the target is the view binding itself, not a fragment.
            LoadingAnimationWrapper.resetView(((FragmentAppsBinding) target).appsAdWrapper);
            return Unit.INSTANCE;
         }
      case 3:
         // Scoped to the apps fragment, so other lookups against it share the same instance.
         return (AppViewModel) new ViewModelProvider((FragmentApps) target).get(AppViewModel.class);
      // Any kind other than 0–3 lands here, with the same steps as kind 2 but the remote screen's
      // event and wrapper.
      default:
         {
            AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
            revenue.setAdImpressionsCount(1);
            Adjust.trackAdRevenue(revenue);
            Adjust.trackEvent(new AdjustEvent("YOUR_BANNER_IMPRESSION_EVENT_TOKEN"));
            AnalyticsLogger.logEvent("remote_banner_user_impression", null);
            LoadingAnimationWrapper.resetView(((FragmentRemoteBinding) target).remoteBannerWrapper);
            return Unit.INSTANCE;
         }
      }
   }
}
