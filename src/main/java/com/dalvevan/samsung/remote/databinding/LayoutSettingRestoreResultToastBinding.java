/*
 * Binds a ConstraintLayout root and two required children, an ImageView and a TextView found by
 * ID. Both inflate overloads pass the new root to bind, which either returns a fully populated
 * instance or throws naming the first ID it could not find.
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

public final class LayoutSettingRestoreResultToastBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ImageView iv;
@NonNull
public final TextView tv;

/**
 * Private; bind is the only caller and passes non-null views.
 */
private LayoutSettingRestoreResultToastBinding(
     @NonNull ConstraintLayout rootView,
     @NonNull ImageView iv,
     @NonNull TextView tv
 ) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutSettingRestoreResultToastBinding bind(@NonNull View view) {
  int id;
  missingId: {
    id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(view, id);
    if (iv == null) {
      break missingId;
    }

    id = R.id.tv;
    TextView tv = ViewBindings.findChildViewById(view, id);
    if (tv == null) {
      break missingId;
    }

    // The cast means bind accepts only a ConstraintLayout; passing a child view fails here.
    return new LayoutSettingRestoreResultToastBinding((ConstraintLayout) view, iv, tv);
  }
  // id holds the ID of the failed lookup; if the first lookup fails, the second is never
  // attempted.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutSettingRestoreResultToastBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root's layout_ attributes from the XML are not applied.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutSettingRestoreResultToastBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching so bind receives the layout root; attaching is done separately
  // below.
  View root = inflater.inflate(R.layout.layout_setting_restore_result_toast, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
