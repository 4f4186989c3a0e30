/*
 * Click listener for the connect screen's troubleshoot link. It opens the captured URL through
 * MarketLauncher when one is present and always logs a troubleshoot event.
 */
package app.actions;

import android.view.View;

import com.dalvevan.samsung.remote.ui.ConnectActivity;

import androidx.core.os.BundleKt;
import app.core.AnalyticsLogger;
import kotlin.Pair;
import util.MarketLauncher;

public final class TroubleshootClickListener implements View.OnClickListener {
   public final ConnectActivity activity;
   public final String url;

   public TroubleshootClickListener(String url, ConnectActivity activity) {
      this.url = url;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int connectType = ConnectActivity.CONNECT_TYPE_DEFAULT;
      String url = this.url;
      // With a null URL nothing opens, but the event is still logged.
      if (url != null) {
         MarketLauncher.launch(this.activity, url);
      }

      AnalyticsLogger.logEvent("troubleshoot", BundleKt.bundleOf(new Pair[]{new Pair("source", "search device")}));
   }
}
