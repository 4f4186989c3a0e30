/*
 * Holds the dialog_edit_config layout as one object. Its root is a LinearLayout rather than a
 * ConstraintLayout, with final fields for three TextViews and an EditText. inflate builds the tree
 * without attaching, adds it to the parent if asked, and passes it to bind. bind finds the four
 * children in order and throws a NullPointerException naming the first missing ID.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.samsung.remote.R;

public final class DialogEditConfigBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot and the final cast in bind both need the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named like a button but typed TextView, as is btnChangeConfigOk.
   */
  @NonNull
  public final TextView btnChangeConfigCancel;

  @NonNull
  public final TextView btnChangeConfigOk;

  @NonNull
  public final EditText editChangeConfigValue;

  @NonNull
  public final TextView tvChangeConfigKey;

  private DialogEditConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeConfigCancel, @NonNull TextView btnChangeConfigOk,
      @NonNull EditText editChangeConfigValue, @NonNull TextView tvChangeConfigKey) {
    this.rootView = rootView;
    this.btnChangeConfigCancel = btnChangeConfigCancel;
    this.btnChangeConfigOk = btnChangeConfigOk;
    this.editChangeConfigValue = editChangeConfigValue;
    this.tvChangeConfigKey = tvChangeConfigKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no parent layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_config, parent, false);
    // When true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogEditConfigBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Each lookup sets id first, so if for example both edit_changeConfig_value and
    // tv_changeConfig_key are missing, the break after the third lookup leaves id on
    // edit_changeConfig_value.
    missingId: {
      id = R.id.btn_changeConfig_cancel;
      TextView btnChangeConfigCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeConfigCancel == null) {
        break missingId;
      }

      id = R.id.btn_changeConfig_ok;
      TextView btnChangeConfigOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeConfigOk == null) {
        break missingId;
      }

      id = R.id.edit_changeConfig_value;
      EditText editChangeConfigValue = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editChangeConfigValue == null) {
        break missingId;
      }

      id = R.id.tv_changeConfig_key;
      TextView tvChangeConfigKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeConfigKey == null) {
        break missingId;
      }

      // Reached only when all four children were found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new DialogEditConfigBinding((LinearLayout) rootView, btnChangeConfigCancel,
          btnChangeConfigOk, editChangeConfigValue, tvChangeConfigKey);
    }
    // Only reached by a break; getResourceName gives the readable name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
