/*
 * Gives typed access to one row of the source list: a root ConstraintLayout holding two text
 * views. Both inflate methods end in bind. Bind returns a binding only when both text views are
 * found under the root and otherwise throws a NullPointerException that names the missing one.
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

public final class LayoutWebDialogSourceSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView webSourceInfo;

  @NonNull
  public final TextView webSourceResolve;

  private LayoutWebDialogSourceSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView webSourceInfo, @NonNull TextView webSourceResolve) {
    this.rootView = rootView;
    this.webSourceInfo = webSourceInfo;
    this.webSourceResolve = webSourceResolve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDialogSourceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDialogSourceSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root instead of the parent, so bind
    // always receives the row view. Attaching then happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_web_dialog_source_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDialogSourceSelectItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // web_source_info is checked first, so when both views are missing only web_source_info is
    // named in the message.
    missingId: {
      id = R.id.web_source_info;
      TextView webSourceInfo = ViewBindings.findChildViewById(rootView, R.id.web_source_info);
      if (webSourceInfo == null) {
        break missingId;
      }

      id = R.id.web_source_resolve;
      TextView webSourceResolve = ViewBindings.findChildViewById(rootView, R.id.web_source_resolve);
      if (webSourceResolve == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the row root is a ConstraintLayout.
      return new LayoutWebDialogSourceSelectItemBinding((ConstraintLayout) rootView, webSourceInfo,
          webSourceResolve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
