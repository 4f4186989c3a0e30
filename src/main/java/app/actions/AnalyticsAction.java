/*
 * Logs one of three user-action analytics events, chosen by the kind fixed at construction. It is
 * a no-argument Kotlin callback that always returns Unit.
 */
package app.actions;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dalvevan.samsung.remote.ui.MainActivity;

import app.core.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AnalyticsAction implements Function0<Object> {
   public final int kind;

   public AnalyticsAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kind 0 logs the photo album impression and kind 1 the remote banner click; any other value
      // falls through to the mirror click event.
      switch(this.kind) {
      case 0:
         AnalyticsLogger.logEvent("cast_photo_album_user_impression", null);
         return Unit.INSTANCE;

      case 1:
         // The banner click goes both to the Adjust tracker and to the app's analytics logger.
         Adjust.trackEvent(new AdjustEvent("YOUR_BANNER_CLICK_EVENT_TOKEN"));
         AnalyticsLogger.logEvent("remote_banner_user_click", null);
         return Unit.INSTANCE;

      default:
         {
            int defaultValue = MainActivity.defaultValue;
            AnalyticsLogger.logEvent("mirror_user_click", null);
            return Unit.INSTANCE;
         }
      }
   }
}
