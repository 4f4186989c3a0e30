package app.actions;

import com.dalvevan.samsung.remote.ui.RemoteFragment;

import functions.Callback;
import lang.Unit;

/**
 * Asks the remote fragment to maybe show an interstitial ad, passing true.
 */
public final class ColorPanelShowAction implements Callback {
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
