package app.actions;

import android.view.View;

import com.dalvevan.samsung.remote.databinding.ActivityConnectBinding;
import com.dalvevan.samsung.remote.ui.ConnectActivity;

/**
 * Shows the ad area with at most one ad type, native before banner. With neither, only the outer
 * area is hidden and the children keep their last visibility.
 */
public final class ConnectAdVisibilityTask implements Runnable {
   public final ConnectActivity activity;
   public final boolean showBanner;
   public final boolean showNative;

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
      // When showNative is true, showBanner is ignored.
      if (showNative) {
         ((ActivityConnectBinding) activity.getBinding()).cslAdPart.setVisibility(View.VISIBLE);
         ((ActivityConnectBinding) activity.getBinding()).connectNativeCard.setVisibility(View.VISIBLE);
         ((ActivityConnectBinding) activity.getBinding()).connectBannerAdView.setVisibility(View.GONE);
      } else if (this.showBanner) {
         ((ActivityConnectBinding) activity.getBinding()).cslAdPart.setVisibility(View.VISIBLE);
         ((ActivityConnectBinding) activity.getBinding()).connectNativeCard.setVisibility(View.GONE);
         ((ActivityConnectBinding) activity.getBinding()).connectBannerAdView.setVisibility(View.VISIBLE);
      } else {
         ((ActivityConnectBinding) activity.getBinding()).cslAdPart.setVisibility(View.GONE);
      }
   }
}
