/*
 * Handles two settings-screen clicks, chosen by the kind. Kind 0 finds the first purchased
 * subscription and opens its management page in the Play Store app. Any other kind opens the
 * contact flow with a device report. Each kind logs its own analytics event.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalvevan.samsung.remote.ui.FragmentSetting;

import androidx.core.os.BundleKt;
import app.core.AnalyticsLogger;
import app.core.DeviceInfoReporter;
import kotlin.Pair;
import remote.market.iap.IAPManager;
import app.billing.CastSettings;
import util.MarketLauncher;

public final class SubscriptionOrContactClickListener implements View.OnClickListener {
   public final int kind;
   public final FragmentSetting setting;

   public SubscriptionOrContactClickListener(FragmentSetting setting, int kind) {
      this.kind = kind;
      this.setting = setting;
   }

   @Override
   public final void onClick(View view) {
      FragmentSetting setting = this.setting;
      switch(this.kind) {
      case 0:
         {
            Object recommendedAppsMap = FragmentSetting.recommendedAppsMap;
            // With no attached activity the store is not opened, but the event is still logged.
            Context context = setting.getActivity();
            if (context != null) {
               String sku;
               // Picks the first purchased subscription, or none.
               findSku:
               {
                  String tag = CastSettings.TAG;
                  IAPManager manager = IAPManager.INSTANCE;
                  // Checks weekly, weekly.1, monthly, monthly.1, annual.2 and then annual,
                  // stopping at the first purchased one. If the user holds both weekly and annual,
                  // weekly is chosen.
                  sku = "com.dalvevan.samsung.remote.sub.weekly";
                  if (manager.isPurchased("com.dalvevan.samsung.remote.sub.weekly")) {
                     break findSku;
                  }

                  sku = "com.dalvevan.samsung.remote.sub.weekly.1";
                  if (manager.isPurchased("com.dalvevan.samsung.remote.sub.weekly.1")) {
                     break findSku;
                  }

                  sku = "com.dalvevan.samsung.remote.sub.monthly";
                  if (manager.isPurchased("com.dalvevan.samsung.remote.sub.monthly")) {
                     break findSku;
                  }

                  sku = "com.dalvevan.samsung.remote.sub.monthly.1";
                  if (manager.isPurchased("com.dalvevan.samsung.remote.sub.monthly.1")) {
                     break findSku;
                  }

                  sku = "com.dalvevan.samsung.remote.sub.annual.2";
                  if (manager.isPurchased("com.dalvevan.samsung.remote.sub.annual.2")) {
                     break findSku;
                  }

                  sku = "com.dalvevan.samsung.remote.sub.annual";
                  if (!manager.isPurchased("com.dalvevan.samsung.remote.sub.annual")) {
                     // With no purchase found, the sku is empty and the store page opens without a
                     // specific subscription.
                     sku = "";
                  }
               }

               // Any failure to start the store, such as the app not being installed, is caught
               // and printed instead of crashing the click.
               try {
                  Intent intent = new Intent("android.intent.action.VIEW");
                  StringBuilder url = new StringBuilder();
                  url.append("https://play.google.com/store/account/subscriptions?sku=");
                  url.append(sku);
                  url.append("&package=");
                  url.append(context.getPackageName());
                  intent.setData(Uri.parse(url.toString()));
                  // Limits the intent to the Play Store app, so no other handler of VIEW intents
                  // gets it.
                  intent.setPackage("com.android.vending");
                  // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                  intent.addFlags(268435456);
                  context.startActivity(intent);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // Logged whether or not the store launch succeeded.
            AnalyticsLogger.logEvent("manage subscription", null);
            return;
         }
      default:
         {
            Object recommendedAppsMap = FragmentSetting.recommendedAppsMap;
            // Passes the device info report as the second argument to MarketLauncher.launch.
            MarketLauncher.launch(setting.getActivity(), DeviceInfoReporter.getDeviceInfo());
            AnalyticsLogger.logEvent("contact_us", BundleKt.bundleOf(new Pair[]{new Pair("source", "setting")}));
            return;
         }
      }
   }
}
