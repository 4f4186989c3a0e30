/*
 * Holds typed references to the item_param layout: a TextView inside a ConstraintLayout root that
 * is also exposed as clContainer. inflate inflates the layout and hands the root to bind. bind
 * returns the holder once tvParam is found, or throws a NullPointerException naming its id.
 */
package remote.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import remote.common.R;

public final class ItemParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvParam;

  private ItemParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvParam) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvParam = tvParam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches; the parent only sets layout params, and attachToParent true relies
    // on the addView below with a non-null parent.
    View root = inflater.inflate(R.layout.item_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Comes from a cast of the root, not from a lookup, so it cannot cause the exception, and a
      // root of another class throws ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.tvParam;
      TextView tvParam = ViewBindings.findChildViewById(rootView, R.id.tvParam);
      if (tvParam == null) {
        break missingId;
      }

      return new ItemParamBinding((ConstraintLayout) rootView, clContainer, tvParam);
    }
    // tvParam is the only id that can fail, so its resource name is the one shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
