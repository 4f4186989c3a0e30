/*
 * Gives typed access to the source-selection dialog's list, its icon, its close image and a spacer
 * view below the icon. Both inflate methods build the layout and hand its root to bind. Bind finds
 * the four children by id in a fixed order and throws an exception that names the first one that
 * is absent.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;

public final class LayoutWebDialogSourceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWebSource;

  @NonNull
  public final View viewBelowSourceIcon;

  @NonNull
  public final ImageView webSourceClose;

  @NonNull
  public final ImageView webSourceIcon;

  private LayoutWebDialogSourceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWebSource, @NonNull View viewBelowSourceIcon,
      @NonNull ImageView webSourceClose, @NonNull ImageView webSourceIcon) {
    this.rootView = rootView;
    this.rvWebSource = rvWebSource;
    this.viewBelowSourceIcon = viewBelowSourceIcon;
    this.webSourceClose = webSourceClose;
    this.webSourceIcon = webSourceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDialogSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDialogSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater uses parent only to build the root's layout params. The view is
    // attached by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_web_dialog_source_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDialogSourceSelectBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // A break jumps past the return to the throw. For example, if web_source_close is missing,
    // rv_web_source and view_below_source_icon were already found, web_source_icon is never
    // searched, and the message names web_source_close.
    missingId: {
      id = R.id.rv_web_source;
      RecyclerView rvWebSource = ViewBindings.findChildViewById(rootView, R.id.rv_web_source);
      if (rvWebSource == null) {
        break missingId;
      }

      id = R.id.view_below_source_icon;
      View viewBelowSourceIcon = ViewBindings.findChildViewById(rootView, R.id.view_below_source_icon);
      if (viewBelowSourceIcon == null) {
        break missingId;
      }

      id = R.id.web_source_close;
      ImageView webSourceClose = ViewBindings.findChildViewById(rootView, R.id.web_source_close);
      if (webSourceClose == null) {
        break missingId;
      }

      id = R.id.web_source_icon;
      ImageView webSourceIcon = ViewBindings.findChildViewById(rootView, R.id.web_source_icon);
      if (webSourceIcon == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutWebDialogSourceSelectBinding((ConstraintLayout) rootView, rvWebSource,
          viewBelowSourceIcon, webSourceClose, webSourceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
