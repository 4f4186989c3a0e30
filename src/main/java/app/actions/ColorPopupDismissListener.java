/*
 * Runs when the color button popup closes. It marks the fragment as having no active popup, then
 * logs a color-button analytics event carrying the last pressed key name and the connected device.
 */
package app.actions;

import android.widget.PopupWindow;

import com.dalvevan.samsung.remote.ui.RemoteFragment;

import androidx.core.os.BundleKt;
import app.core.AnalyticsLogger;
import device3.DeviceInfo;
import kotlin.Pair;

public final class ColorPopupDismissListener implements PopupWindow.OnDismissListener {
   public final RemoteFragment activity;

   public ColorPopupDismissListener(RemoteFragment activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss() {
      RemoteFragment fragment = this.activity;
      // The popup flag is cleared before logging, so the fragment sees the popup as closed even if
      // logging fails.
      fragment.setActivePopup(false);
      DeviceInfo deviceInfo = fragment.getViewModel().getConnectedDevice();
      String pressedKeyName = fragment.getLastPressName();
      String status = pressedKeyName;
      // Calls length() on the last-press name, so that name must not be null. An empty name is
      // reported as "none".
      if (pressedKeyName.length() == 0) {
         status = "none";
      }

      Pair[] params = new Pair[]{new Pair("status", status)};
      AnalyticsLogger.logWithDeviceState("click_samsung_color_button", BundleKt.bundleOf(params), deviceInfo);
   }
}
