/*
 * Handles one of two activity callbacks, chosen by the kind. The media-browse case moves the grid
 * pager's bottom margin as the mini player shows or hides. The web-browse case either asks for
 * notification permission or plays the pending media.
 */
package app.actions;

import android.os.Build;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.databinding.ActivityMediaBrowseBinding;
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity;
import com.dalvevan.samsung.remote.ui.WebBrowseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import remote.common.ui.BaseBindingActivity;
import app.window.InsetsAwareActivity;

public final class MediaBrowseLayoutOrPermissionAction implements Function1<Object, Object> {
   public final InsetsAwareActivity activity;
   public final int kind;

   public MediaBrowseLayoutOrPermissionAction(InsetsAwareActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      InsetsAwareActivity target = this.activity;
      // Kind 0 expects a MediaBrowseActivity and an Integer visibility. Any other kind expects a
      // WebBrowseActivity and a Boolean. A mismatch throws a cast or unboxing exception.
      switch(this.kind) {
      case 0:
         {
            int visibility = (Integer) value;
            int defaultValue = MediaBrowseActivity.defaultValue;
            BaseBindingActivity mediaActivity = (MediaBrowseActivity) target;
            ViewGroup.LayoutParams layoutParams;
            // Keeps the grid clear of the mini player while it is visible.
            switch(visibility) {
            // 0 is View.VISIBLE. The margin becomes the player's current height, so a 180 px
            // player gives a 180 px bottom margin. A player that has not been laid out yet reports
            // 0.
            case 0:
               layoutParams = ((ActivityMediaBrowseBinding) mediaActivity.getBinding()).vpGridFragments.getLayoutParams();
               // Only ConstraintLayout params have the bottom margin set here, and reassigning
               // them triggers a new layout. Any other params type leaves the margin as it was.
               if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                  ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = ((ActivityMediaBrowseBinding) mediaActivity.getBinding()).browseMediaMiniPlayer.getHeight();
                  ((ActivityMediaBrowseBinding) mediaActivity.getBinding()).vpGridFragments.setLayoutParams(layoutParams);
               }
               break;
            // 8 is View.GONE, which resets the margin to 0. View.INVISIBLE (4) matches neither
            // case, so the margin stays as it was.
            case 8:
               layoutParams = ((ActivityMediaBrowseBinding) mediaActivity.getBinding()).vpGridFragments.getLayoutParams();
               if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                  ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = 0;
                  ((ActivityMediaBrowseBinding) mediaActivity.getBinding()).vpGridFragments.setLayoutParams(layoutParams);
               }
            }

            return Unit.INSTANCE;
         }
      default:
         {
            boolean enabled = (Boolean) value;
            int noneCode = WebBrowseActivity.NONE_CODE;
            WebBrowseActivity webActivity = (WebBrowseActivity) target;
            // When enabled, no media plays here. Below API 33 this branch does nothing at all.
            if (enabled) {
               // The notification permission only needs a runtime request from API 33 on.
               if (Build.VERSION.SDK_INT >= 33) {
                  String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                  webActivity.permissionLauncher.launch(permissions);
               }
            } else {
               // A false value plays the pending media at once, without asking for permission.
               webActivity.playPendingMedia();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
