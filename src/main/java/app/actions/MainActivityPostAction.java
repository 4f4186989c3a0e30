/*
 * Kotlin callback that queues a tab switch to the given index on the main activity's UI thread.
 */
package app.actions;

import com.dalvevan.samsung.remote.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MainActivityPostAction implements Function0<Object> {
   public final MainActivity activity;
   public final int index;

   public MainActivityPostAction(int index, MainActivity activity) {
      this.activity = activity;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      int defaultValue = MainActivity.defaultValue;
      MainActivity activity = this.activity;
      // Because runOnUiThread defers the work when called off the UI thread, the switch may not
      // have happened yet when invoke returns.
      activity.runOnUiThread(new SwitchTabRunnable(this.index, activity));
      return Unit.INSTANCE;
   }
}
