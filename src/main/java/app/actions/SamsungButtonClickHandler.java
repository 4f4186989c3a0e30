package app.actions;

import com.dalvevan.samsung.remote.ui.RemoteFragment;

import functions.BooleanCallback;
import lang.Unit;

/**
 * Sends each received key code to the remote fragment, tagged as a button click.
 */
public final class SamsungButtonClickHandler implements BooleanCallback {
   public final RemoteFragment activity;

   public SamsungButtonClickHandler(RemoteFragment activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // The value must be an Integer key code.
      int key = (Integer) value;
      this.activity.sendKey(key, "click_samsung_button");
      return Unit.INSTANCE;
   }
}
