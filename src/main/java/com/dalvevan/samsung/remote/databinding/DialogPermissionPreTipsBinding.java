/*
 * Holds the dialog_permission_pre_tips layout as one object: a ConstraintLayout root with one
 * ImageView and four TextViews in final fields. Both inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and then delegate to bind. bind finds the five
 * children in a fixed order and builds the object only when every one is present. The first absent
 * ID ends the search with a NullPointerException naming that resource.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class DialogPermissionPreTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view under this ID to ImageView, so any other class throws ClassCastException.
   */
  @NonNull
  public final ImageView ivPrePermissionTipsBg;

  /**
   * Named like a button but typed TextView, as is prePermissionTipsCancel.
   */
  @NonNull
  public final TextView prePermissionTipsAllow;

  @NonNull
  public final TextView prePermissionTipsCancel;

  @NonNull
  public final TextView prePermissionTipsContent;

  @NonNull
  public final TextView prePermissionTipsTitle;

  private DialogPermissionPreTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrePermissionTipsBg, @NonNull TextView prePermissionTipsAllow,
      @NonNull TextView prePermissionTipsCancel, @NonNull TextView prePermissionTipsContent,
      @NonNull TextView prePermissionTipsTitle) {
    this.rootView = rootView;
    this.ivPrePermissionTipsBg = ivPrePermissionTipsBg;
    this.prePermissionTipsAllow = prePermissionTipsAllow;
    this.prePermissionTipsCancel = prePermissionTipsCancel;
    this.prePermissionTipsContent = prePermissionTipsContent;
    this.prePermissionTipsTitle = prePermissionTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionPreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the root as the return value; the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.dialog_permission_pre_tips, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionPreTipsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Lookups run in the order bg, allow, cancel, content, title, and each one sets id first.
    // Example: if both pre_permissionTips_cancel and pre_permissionTips_title are missing, the
    // third check breaks, so the message names only the cancel resource.
    missingId: {
      id = R.id.iv_prePermissionTips_bg;
      ImageView ivPrePermissionTipsBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrePermissionTipsBg == null) {
        break missingId;
      }

      id = R.id.pre_permissionTips_allow;
      TextView prePermissionTipsAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePermissionTipsAllow == null) {
        break missingId;
      }

      id = R.id.pre_permissionTips_cancel;
      TextView prePermissionTipsCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePermissionTipsCancel == null) {
        break missingId;
      }

      id = R.id.pre_permissionTips_content;
      TextView prePermissionTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.pre_permissionTips_title;
      TextView prePermissionTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prePermissionTipsTitle == null) {
        break missingId;
      }

      // Reached only once all five children are found; the root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DialogPermissionPreTipsBinding((ConstraintLayout) rootView, ivPrePermissionTipsBg,
          prePermissionTipsAllow, prePermissionTipsCancel, prePermissionTipsContent,
          prePermissionTipsTitle);
    }
    // Only reached through a break; the numeric id becomes its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, not as a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
