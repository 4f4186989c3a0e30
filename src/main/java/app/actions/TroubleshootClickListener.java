package app.actions;

import android.view.View;

import com.dalvevan.samsung.remote.ui.ConnectActivity;

import bundles.BundleUtils;
import app.core.AnalyticsLogger;
import lang.Pair2;
import util.MarketLauncher;

/**
 * Opens the troubleshoot URL through MarketLauncher only when one is set. The event is logged even
 * when url is null.
 */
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
      if (url != null) {
         MarketLauncher.launch(this.activity, url);
      }

      AnalyticsLogger.logEvent("troubleshoot", BundleUtils.of(new Pair2[]{new Pair2("source", "search device")}));
   }
}
