/*
 * Performs one of three unrelated actions on a target whose concrete type depends on the kind.
 * Depending on the kind, the callback returns the remote fragment's connection view model or Unit
 * after a side effect.
 */
package app.actions;

import androidx.lifecycle.ViewModelProvider;

import com.dalvevan.samsung.remote.ui.MainActivity;
import com.dalvevan.samsung.remote.ui.MediaBrowseActivity;
import com.dalvevan.samsung.remote.ui.RemoteFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.viewmodel.ConnectionViewModel;

public final class LazyProviderAction implements Function0<Object> {
   public final int kind;
   public final Object target;

   public LazyProviderAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      // Kind 0 needs a RemoteFragment, kind 1 a MainActivity and any other kind a
      // MediaBrowseActivity. A wrong target type throws ClassCastException.
      switch(this.kind) {
      case 0:
         // The view model is scoped to the fragment, so it is shared with other lookups against
         // the same fragment.
         return (ConnectionViewModel) new ViewModelProvider((RemoteFragment) target).get(ConnectionViewModel.class);
      case 1:
         {
            int defaultValue = MainActivity.defaultValue;
            ((MainActivity) target).updateRewardFloat();
            return Unit.INSTANCE;
         }
      default:
         ((MediaBrowseActivity) target).pendingResume = false;
         return Unit.INSTANCE;
      }
   }
}
