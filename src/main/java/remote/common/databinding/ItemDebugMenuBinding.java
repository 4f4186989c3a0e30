/*
 * Holds a typed reference to the item_debug_menu layout: a single AppCompatTextView inside a
 * ConstraintLayout root. inflate inflates the layout and hands the root to bind. bind either
 * returns the holder or throws a NullPointerException that names the missing id, so tvMenuName is
 * never null in an instance.
 */
package remote.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import remote.common.R;

public final class ItemDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMenuName;

  private ItemDebugMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvMenuName;
      // The lookup is typed as AppCompatTextView, so the view with this id must be that class or a
      // subclass of it.
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, R.id.tvMenuName);
      if (tvMenuName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemDebugMenuBinding((ConstraintLayout) rootView, tvMenuName);
    }
    // Only one lookup can fail, so id is always tvMenuName when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
