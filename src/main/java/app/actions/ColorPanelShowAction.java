/*
 * No-argument Kotlin callback that asks the remote fragment to show an interstitial ad, passing
 * true, and returns Unit.
 */
package app.actions;

import com.dalvevan.samsung.remote.ui.RemoteFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ColorPanelShowAction implements Function0<Object> {
   public final RemoteFragment activity;

   public ColorPanelShowAction(RemoteFragment activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      RemoteFragment fragment = this.activity;
      fragment.maybeShowInterstitialAd(true);
      return Unit.INSTANCE;
   }
}
