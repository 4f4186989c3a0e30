package app.actions;

import com.dalvevan.samsung.remote.ui.RemoteFragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Sends each received key code to the remote fragment, tagged as a button click.
 */
public final class SamsungButtonClickHandler implements Function1<Object, Object> {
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
