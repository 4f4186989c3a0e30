/*
 * Handles two settings-screen clicks, chosen by the kind. Kind 0 refreshes purchase status with a
 * spinning restore icon and logs a restore event. Any other kind opens the VIP screen with a
 * source tag.
 */
package app.actions;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.samsung.remote.databinding.FragmentSettingBinding;
import com.dalvevan.samsung.remote.ui.FragmentSetting;
import com.dalvevan.samsung.remote.ui.VipActivity;

import androidx.core.os.BundleKt;
import app.core.AnalyticsLogger;
import kotlin.Pair;
import remote.market.iap.IAPManager;
import app.billing.CastSettings;

public final class RestoreOrVipClickListener implements View.OnClickListener {
   public final int kind;
   public final FragmentSetting setting;

   public RestoreOrVipClickListener(FragmentSetting setting, int kind) {
      this.kind = kind;
      this.setting = setting;
   }

   @Override
   public final void onClick(View view) {
      String source = "setting";
      FragmentSetting setting = this.setting;
      switch(this.kind) {
      case 0:
         {
            Object recommendedAppsMap = FragmentSetting.recommendedAppsMap;
            // A detached fragment skips the animation and the status refresh, but the restore
            // event below is still logged.
            if (!setting.isDetached()) {
               FragmentSettingBinding binding = setting.getBinding();
               if (binding != null) {
                  // The animator is built once and stored on the fragment, so later clicks reuse
                  // it along with its single listener.
                  if (setting.animator == null) {
                     ObjectAnimator animator = ObjectAnimator.ofFloat(binding.settingRestoreRightView, "rotation", new float[]{0.0F, 360.0F});
                     setting.animator = animator;
                     if (animator != null) {
                        // A repeat count of 1 plays the rotation twice: 2 × 700 ms, so one spin
                        // takes 1400 ms in all.
                        animator.setRepeatCount(1);
                     }

                     animator = setting.animator;
                     if (animator != null) {
                        animator.setDuration(700L);
                     }

                     animator = setting.animator;
                     if (animator != null) {
                        animator.setInterpolator(new LinearInterpolator());
                     }

                     animator = setting.animator;
                     if (animator != null) {
                        animator.addListener(new SettingRestoreAnimListener(setting, binding));
                     }
                  }

                  binding.settingRestoreRightView.setImageResource(2131231332);
                  // Disables the restore button while the refresh runs, so repeated taps cannot
                  // start it again.
                  binding.settingRestore.setEnabled(false);
               }

               setting.getViewModel();
               String tag = CastSettings.TAG;
               // Asks the purchase manager to refresh status. Its result is not read here.
               IAPManager.INSTANCE.refreshStatus();
               ObjectAnimator animator = setting.animator;
               // The animator is started even when the binding is null, as long as an earlier
               // click already built it.
               if (animator != null) {
                  animator.start();
               }
            }

            // Logged on every click, whether or not the fragment was attached.
            Pair[] params = new Pair[]{new Pair("source", "setting")};
            AnalyticsLogger.logEvent("restore", BundleKt.bundleOf(params));
            return;
         }
      default:
         {
            Object recommendedAppsMap = FragmentSetting.recommendedAppsMap;
            VipActivity.Companion companion = VipActivity.Companion;
            // getActivity() returns null once the fragment is detached, and that value is passed
            // on to launch unchanged.
            FragmentActivity activity = setting.getActivity();
            setting.getViewModel();
            // The source is "Settings_page" in the limited version, otherwise "setting".
            VipActivity.Companion.launch(activity, CastSettings.isRemoteLimited ? "Settings_page" : source, null);
            return;
         }
      }
   }
}
