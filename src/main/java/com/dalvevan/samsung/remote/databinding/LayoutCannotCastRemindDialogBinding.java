/*
 * Binds the children of layout_cannot_cast_remind_dialog, three TextViews and one plain View under
 * a ConstraintLayout root, to typed fields. The inflate overloads create the layout and forward
 * its root to bind. bind checks the four ids in a fixed order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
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

public final class LayoutCannotCastRemindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogBtnOk;

  @NonNull
  public final TextView dialogNotice;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Declared as plain View, so bind takes whatever view carries view_below_notice without a cast.
   */
  @NonNull
  public final View viewBelowNotice;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private LayoutCannotCastRemindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogBtnOk, @NonNull TextView dialogNotice, @NonNull TextView dialogTitle,
      @NonNull View viewBelowNotice) {
    this.rootView = rootView;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogNotice = dialogNotice;
    this.dialogTitle = dialogTitle;
    this.viewBelowNotice = viewBelowNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCannotCastRemindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCannotCastRemindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view even when a parent is
    // given; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_cannot_cast_remind_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers passing that flag must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCannotCastRemindDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_btn_ok;
      TextView dialogBtnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_notice;
      TextView dialogNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogNotice == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.view_below_notice;
      View viewBelowNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowNotice == null) {
        break missingId;
      }

      return new LayoutCannotCastRemindDialogBinding((ConstraintLayout) rootView, dialogBtnOk,
          dialogNotice, dialogTitle, viewBelowNotice);
    }
    // After a break, id holds the resource of the failed lookup. For example, a layout lacking
    // dialog_title reports that name even though dialog_btn_ok and dialog_notice were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
