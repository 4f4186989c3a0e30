/*
 * Binds a text-entry dialog layout: a title, an input field, OK and cancel text views, and two
 * plain views, all under a ConstraintLayout root. inflate builds
 * R.layout.layout_remote_dialog_send_text and passes its root to bind. bind looks each child up by
 * id and either returns a holder with every field set or throws a NullPointerException naming the
 * first missing id.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRemoteDialogSendTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnOk;

  /**
   * Typed as EditText, so callers can read and edit its text directly; bind casts it, and another
   * view class under dialog_input throws ClassCastException.
   */
  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final TextView dialogTitle;

  /**
   * viewBelowNotice and viewInCenter stay plain View with no cast, so any view class under those
   * ids binds.
   */
  @NonNull
  public final View viewBelowNotice;

  @NonNull
  public final View viewInCenter;

  private LayoutRemoteDialogSendTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnOk,
      @NonNull EditText dialogInput, @NonNull TextView dialogTitle,
      @NonNull View viewBelowNotice, @NonNull View viewInCenter) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogInput = dialogInput;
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
  public static LayoutRemoteDialogSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteDialogSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // attaching it, so bind receives the dialog root itself.
    View root = inflater.inflate(R.layout.layout_remote_dialog_send_text, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteDialogSendTextBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by its resource name.
    int id;
    // id is updated before every lookup and a null result breaks out of this block, so the first
    // missing view is the one reported; for example, a missing dialog_input leaves the cancel and
    // OK views found and the title and both plain views unsearched.
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_btn_cancel);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      TextView dialogBtnOk = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_btn_ok);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.dialog_input);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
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

      // Root is cast only after all six children are found; a root of another type throws
      // ClassCastException here.
      return new LayoutRemoteDialogSendTextBinding((ConstraintLayout) rootView, dialogBtnCancel,
          dialogBtnOk, dialogInput, dialogTitle, viewBelowNotice, viewInCenter);
    }
    // Reached only through a break; the recorded id is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
