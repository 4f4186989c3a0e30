/*
 * Handles either a touchpad key press on the remote fragment or the outcome of showing the consent
 * dialog on the splash screen, chosen by the kind. In the splash case it coordinates with the ad
 * flags to decide whether to leave the splash at once.
 */
package app.actions;

import com.dalvevan.samsung.remote.ui.RemoteFragment;
import com.dalvevan.samsung.remote.ui.SplashActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TouchpadOrGdprHandler implements Function1<Object, Object> {
   public final int kind;
   public final Object target;

   public TouchpadOrGdprHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         {
            // Kind 0 needs a RemoteFragment target and an Integer key. Any other kind needs a
            // SplashActivity target and a Boolean.
            int key = (Integer) value;
            ((RemoteFragment) target).sendKey(key, "click_samsung_touchpad");
            return Unit.INSTANCE;
         }
      default:
         {
            boolean shown = (Boolean) value;
            SplashActivity activity = (SplashActivity) target;
            // On success the jump timer stops and both flags are set, so the splash waits for the
            // dialog flow and does not jump on its own.
            if (shown) {
               int defaultValue = SplashActivity.defaultValue;
               activity.stopJumpTimer("show gdpr success");
               activity.gdprShown.set(true);
               activity.gdprPending.set(true);
            } else if (activity.adStarted.get() && !activity.adShown.get()) {
               activity.stopJumpTimer("show gdpr failed & ad has showed");
               activity.jumpToNextPage("gdpr show failed & ad has showed");
            }
            return Unit.INSTANCE;
         }
      }
   }
}
