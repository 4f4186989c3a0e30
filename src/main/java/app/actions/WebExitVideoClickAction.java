/*
 * Kotlin no-argument callback that does nothing for kind 0 and logs the exit-web-video click event
 * for any other kind. It always returns Unit.
 */
package app.actions;

import com.dalvevan.samsung.remote.ui.WebBrowseActivity;

import app.core.AnalyticsLogger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WebExitVideoClickAction implements Function0<Object> {
   public final int kind;

   public WebExitVideoClickAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      // Kind 0 performs no work, which gives callers a no-op callback.
      case 0:
         return Unit.INSTANCE;
      default:
         {
            int noneCode = WebBrowseActivity.NONE_CODE;
            AnalyticsLogger.logEvent("exit_web_video_user_click", null);
            return Unit.INSTANCE;
         }
      }
   }
}
