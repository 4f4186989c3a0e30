/*
 * Holds the auto_connect_tips_dialog layout as one object: a ConstraintLayout root with three
 * TextViews and one plain View in final fields. inflate builds the tree and passes it to bind.
 * bind finds the four children in order and builds the object only if all of them exist; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class AutoConnectTipsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoConnectHeadline;

  @NonNull
  public final TextView autoConnectTips;

  /**
   * Named like a button but typed TextView, so bind needs only a TextView or a subclass under this
   * ID.
   */
  @NonNull
  public final TextView btnAutoConnectOk;

  /**
   * A plain View; bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View viewBelowTips;

  private AutoConnectTipsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoConnectHeadline, @NonNull TextView autoConnectTips,
      @NonNull TextView btnAutoConnectOk, @NonNull View viewBelowTips) {
    this.rootView = rootView;
    this.autoConnectHeadline = autoConnectHeadline;
    this.autoConnectTips = autoConnectTips;
    this.btnAutoConnectOk = btnAutoConnectOk;
    this.viewBelowTips = viewBelowTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoConnectTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoConnectTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value. Any attach is done next by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_connect_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoConnectTipsDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first missing view. When
    // all four are found, control returns from inside the block and the throw below is skipped.
    missingId: {
      id = R.id.auto_connect_headline;
      TextView autoConnectHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoConnectHeadline == null) {
        break missingId;
      }

      id = R.id.auto_connect_tips;
      TextView autoConnectTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoConnectTips == null) {
        break missingId;
      }

      id = R.id.btn_autoConnect_ok;
      TextView btnAutoConnectOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAutoConnectOk == null) {
        break missingId;
      }

      id = R.id.view_belowTips;
      View viewBelowTips = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowTips == null) {
        break missingId;
      }

      // Unlike the child casts, the root cast happens only here. A root that is not a
      // ConstraintLayout fails with ClassCastException only after every child was found.
      return new AutoConnectTipsDialogBinding((ConstraintLayout) rootView, autoConnectHeadline,
          autoConnectTips, btnAutoConnectOk, viewBelowTips);
    }
    // Reached only by a break; turns the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
