/*
 * Lifecycle observer that keeps a web-media activity's casting flag in step with the VIP state in
 * CastSettings and refreshes its banner when that flag flips.
 */
package app.actions;

import androidx.lifecycle.Observer;

import com.dalvevan.samsung.remote.ui.CastWebMediaActivity;

import app.billing.CastSettings;

/**
 * Ignores the observed value and re-reads the VIP state from settings.
 */
public final class CastWebMediaStateObserver implements Observer {
   public final CastWebMediaActivity activity;

   public CastWebMediaStateObserver(CastWebMediaActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      int defaultIndex = CastWebMediaActivity.DEFAULT_INDEX;
      String tag = CastSettings.TAG;
      boolean webCasting = CastSettings.isVip();
      CastWebMediaActivity activity = this.activity;
      // Acts only on a real change, so repeated emissions with the same VIP state leave the banner
      // alone.
      if (activity.isWebCasting != webCasting) {
         activity.isWebCasting = webCasting;
         activity.updateBanner();
      }
   }
}
