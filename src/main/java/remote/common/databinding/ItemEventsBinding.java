/*
 * Holds typed references to the item_events layout: a RecyclerView and two TextViews under a
 * ConstraintLayout root, which is also exposed as clContainer. inflate inflates the layout and
 * passes the root to bind. bind checks the three children in order and throws on the first one
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;

import remote.common.R;

public final class ItemEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final TextView tvEventsId;

  @NonNull
  public final TextView tvTime;

  private ItemEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull RecyclerView rvParams,
      @NonNull TextView tvEventsId, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.rvParams = rvParams;
    this.tvEventsId = tvEventsId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is attached by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by casting the root rather than by a lookup, so it sets no id and is not part of the
      // missing-view check. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Checks run in the order rvParams, tvEventsId, tvTime; the first one missing decides the id
      // in the message.
      id = R.id.rvParams;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, R.id.rvParams);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tvEventsId;
      TextView tvEventsId = ViewBindings.findChildViewById(rootView, R.id.tvEventsId);
      if (tvEventsId == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and clContainer are passed as the same instance.
      return new ItemEventsBinding((ConstraintLayout) rootView, clContainer, rvParams, tvEventsId,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
