/*
 * Performs one of two unrelated actions on an insets-aware activity, chosen by the kind fixed at
 * construction. Depending on the kind, the callback either yields the cast media view model or
 * clears a pending-load flag.
 */
package app.actions;

import androidx.lifecycle.ViewModelProvider;

import com.dalvevan.samsung.remote.ui.CastVideoActivity;
import com.dalvevan.samsung.remote.ui.WebBrowseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.viewmodel.CastMediaViewModel;
import app.window.InsetsAwareActivity;

public final class CastVideoViewModelProvider implements Function0<Object> {
   public final InsetsAwareActivity activity;
   public final int kind;

   public CastVideoViewModelProvider(InsetsAwareActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      InsetsAwareActivity activity = this.activity;
      // Each kind assumes a concrete activity type: kind 0 needs a CastVideoActivity and any other
      // kind a WebBrowseActivity. A mismatch throws ClassCastException.
      switch(this.kind) {
      case 0:
         {
            int defaultValue = CastVideoActivity.DEFAULT_INDEX;
            // ViewModelProvider hands back the same instance for this activity while its
            // ViewModelStore lives, so repeated calls share one view model.
            return (CastMediaViewModel) new ViewModelProvider((CastVideoActivity) activity).get(CastMediaViewModel.class);
         }
      default:
         ((WebBrowseActivity) activity).isPendingLoad = false;
         return Unit.INSTANCE;
      }
   }
}
