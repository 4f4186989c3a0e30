/*
 * Holds typed references to the dialog_events layout: an EditText, a RecyclerView and three
 * TextViews under a ConstraintLayout root. Either inflate overload inflates the layout and passes
 * the root to bind. bind checks the five children in a fixed order and either returns a holder
 * whose public fields are all non-null or throws.
 */
package remote.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import remote.common.R;

public final class DialogEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, after all five lookups have succeeded.
   */
  private DialogEventsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFilter,
      @NonNull RecyclerView rvList, @NonNull TextView tvClear, @NonNull TextView tvClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etFilter = etFilter;
    this.rvList = rvList;
    this.tvClear = tvClear;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is never attached here; the addView below
    // does that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order etFilter, rvList, tvClear, tvClose, tvTitle. If rvList and
      // tvTitle are both absent, the exception names rvList, because the first miss ends the
      // block.
      id = R.id.etFilter;
      EditText etFilter = ViewBindings.findChildViewById(rootView, R.id.etFilter);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, R.id.tvClear);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's top element must be one.
      return new DialogEventsBinding((ConstraintLayout) rootView, etFilter, rvList, tvClear,
          tvClose, tvTitle);
    }
    // Converts the int id into its resource name, so the message names the view instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
