/*
 * Runnable that shows either the native ad card or the banner ad in the connect screen's ad area,
 * or hides the whole area. The choice is fixed by the two flags captured at construction.
 */
package app.actions;

import android.view.View;

import com.dalvevan.samsung.remote.ui.ConnectActivity;

public final class ConnectAdVisibilityTask implements Runnable {
   public final ConnectActivity activity;
   public final boolean showBanner;
   public final boolean showNative;

   /**
    * The constructor takes (showNative, activity, showBanner), which is not the order the fields
    * are declared in.
    */
   public ConnectAdVisibilityTask(boolean showNative, ConnectActivity activity, boolean showBanner) {
      this.showNative = showNative;
      this.activity = activity;
      this.showBanner = showBanner;
   }

   @Override
   public final void run() {
      boolean showNative = this.showNative;
      ConnectActivity activity = this.activity;
      int connectType = ConnectActivity.CONNECT_TYPE_DEFAULT;
      // Native wins when both flags are true: the card is shown and the banner hidden.
      if (showNative) {
         activity.getBinding().cslAdPart.setVisibility(View.VISIBLE);
         activity.getBinding().connectNativeCard.setVisibility(View.VISIBLE);
         activity.getBinding().connectBannerAdView.setVisibility(View.GONE);
      } else if (this.showBanner) {
         activity.getBinding().cslAdPart.setVisibility(View.VISIBLE);
         activity.getBinding().connectNativeCard.setVisibility(View.GONE);
         activity.getBinding().connectBannerAdView.setVisibility(View.VISIBLE);
      } else {
         // With neither flag set, only the container is hidden, and its two children keep whatever
         // visibility they had before.
         activity.getBinding().cslAdPart.setVisibility(View.GONE);
      }
   }
}
