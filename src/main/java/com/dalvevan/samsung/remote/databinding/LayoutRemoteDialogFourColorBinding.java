/*
 * Binds a dialog layout with four color text views (blue, green, red and yellow) under a
 * ConstraintLayout root. inflate creates R.layout.layout_remote_dialog_four_color and passes the
 * root to bind. bind looks each view up by id, casts it to TextView, and returns a holder whose
 * fields cannot be reassigned, or throws a NullPointerException naming the first id not found.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRemoteDialogFourColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogColorBlue;

  @NonNull
  public final TextView dialogColorGreen;

  @NonNull
  public final TextView dialogColorRed;

  @NonNull
  public final TextView dialogColorYellow;

  /**
   * Private; bind calls it only after all four lookups succeed, so every field is non-null.
   */
  private LayoutRemoteDialogFourColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogColorBlue, @NonNull TextView dialogColorGreen,
      @NonNull TextView dialogColorRed, @NonNull TextView dialogColorYellow) {
    this.rootView = rootView;
    this.dialogColorBlue = dialogColorBlue;
    this.dialogColorGreen = dialogColorGreen;
    this.dialogColorRed = dialogColorRed;
    this.dialogColorYellow = dialogColorYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteDialogFourColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteDialogFourColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; the explicit addView below attaches the view, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remote_dialog_four_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteDialogFourColorBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups go blue, green, red, yellow, matching the constructor's argument order; the block is
    // left by break on the first null, so id then names that view.
    missingId: {
      id = R.id.dialog_color_blue;
      // A non-TextView under this id throws ClassCastException here instead of taking the
      // missing-view path.
      TextView dialogColorBlue = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_color_blue);
      if (dialogColorBlue == null) {
        break missingId;
      }

      id = R.id.dialog_color_green;
      TextView dialogColorGreen = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_color_green);
      if (dialogColorGreen == null) {
        break missingId;
      }

      id = R.id.dialog_color_red;
      TextView dialogColorRed = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_color_red);
      if (dialogColorRed == null) {
        break missingId;
      }

      id = R.id.dialog_color_yellow;
      TextView dialogColorYellow =
          (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_color_yellow);
      if (dialogColorYellow == null) {
        break missingId;
      }

      // Root cast happens last, so a root that is not a ConstraintLayout is reported as
      // ClassCastException only after all children were found.
      return new LayoutRemoteDialogFourColorBinding((ConstraintLayout) rootView, dialogColorBlue,
          dialogColorGreen, dialogColorRed, dialogColorYellow);
    }
    // Only a break reaches this line; the message ends with the package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
