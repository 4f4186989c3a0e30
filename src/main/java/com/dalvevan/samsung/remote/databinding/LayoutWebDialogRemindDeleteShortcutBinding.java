/*
 * Wraps the delete-shortcut dialog layout and gives typed access to its title, notice, OK and
 * cancel text views and two plain views. Callers either inflate the layout or bind a view that is
 * already inflated, and both paths end in bind. Bind looks up every child by id and builds an
 * instance only when all six are present. The root must be a ConstraintLayout, because bind casts
 * it.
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

/**
 * Instances are made only by bind through the private constructor, so every public field is
 * non-null once a binding exists.
 */
public final class LayoutWebDialogRemindDeleteShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOk;

  @NonNull
  public final TextView dialogNotice;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View viewBelowNotice;

  @NonNull
  public final View viewInCenter;

  private LayoutWebDialogRemindDeleteShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOk,
      @NonNull TextView dialogNotice, @NonNull TextView dialogTitle, @NonNull View viewBelowNotice,
      @NonNull View viewInCenter) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogNotice = dialogNotice;
    this.dialogTitle = dialogTitle;
    this.viewBelowNotice = viewBelowNotice;
    this.viewInCenter = viewInCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDialogRemindDeleteShortcutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDialogRemindDeleteShortcutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, so attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.layout_web_dialog_remind_delete_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDialogRemindDeleteShortcutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // A break out of this block skips the return and falls through to the throw. Views are checked
    // in a fixed order, so only the first missing id is reported and later ids are never looked
    // up.
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_btn_cancel);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      TextView dialogBtnOk = ViewBindings.findChildViewById(rootView, R.id.dialog_btn_ok);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_notice;
      TextView dialogNotice = ViewBindings.findChildViewById(rootView, R.id.dialog_notice);
      if (dialogNotice == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.view_below_notice;
      View viewBelowNotice = ViewBindings.findChildViewById(rootView, R.id.view_below_notice);
      if (viewBelowNotice == null) {
        break missingId;
      }

      id = R.id.view_in_center;
      View viewInCenter = ViewBindings.findChildViewById(rootView, R.id.view_in_center);
      if (viewInCenter == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new LayoutWebDialogRemindDeleteShortcutBinding((ConstraintLayout) rootView,
          dialogBtnCancel, dialogBtnOk, dialogNotice, dialogTitle, viewBelowNotice, viewInCenter);
    }
    // getResourceName gives the full resource name, so a missing dialog_notice makes the message
    // end in id/dialog_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
