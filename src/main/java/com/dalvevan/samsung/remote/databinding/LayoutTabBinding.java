/*
 * Binds a RelativeLayout root holding a MsgView from the flyco tablayout library and two
 * TextViews, all required. The inflate overloads produce the root and hand it to bind; bind checks
 * each child in order and either builds the binding or throws with the first missing ID's resource
 * name.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.samsung.remote.R;
import com.flyco.tablayout.widget.MsgView;

public final class LayoutTabBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;
@NonNull
public final MsgView rtvMsgTip;
@NonNull
public final TextView tvPlaceholdScale;
@NonNull
public final TextView tvTabTitle;

/**
 * Private, so every instance comes from bind with all three children present.
 */
private LayoutTabBinding(
     @NonNull RelativeLayout rootView,
     @NonNull MsgView rtvMsgTip,
     @NonNull TextView tvPlaceholdScale,
     @NonNull TextView tvTabTitle
 ) {
    this.rootView = rootView;
    this.rtvMsgTip = rtvMsgTip;
    this.tvPlaceholdScale = tvPlaceholdScale;
    this.tvTabTitle = tvTabTitle;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutTabBinding bind(@NonNull View view) {
  int id;
  missingId: {
    id = R.id.rtv_msg_tip;
    MsgView rtvMsgTip = ViewBindings.findChildViewById(view, id);
    if (rtvMsgTip == null) {
      break missingId;
    }

    id = R.id.tv_placehold_scale;
    TextView tvPlaceholdScale = ViewBindings.findChildViewById(view, id);
    if (tvPlaceholdScale == null) {
      break missingId;
    }

    id = R.id.tv_tab_title;
    TextView tvTabTitle = ViewBindings.findChildViewById(view, id);
    if (tvTabTitle == null) {
      break missingId;
    }

    // Requires view to be a RelativeLayout; any other root type throws ClassCastException here.
    return new LayoutTabBinding((RelativeLayout) view, rtvMsgTip, tvPlaceholdScale, tvTabTitle);
  }
  // Example: if tv_placehold_scale is absent, rtv_msg_tip resolves, the second lookup breaks, and
  // the message names R.id.tv_placehold_scale.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root's layout_ attributes are dropped.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is fixed at false so the returned view is the inflated RelativeLayout; parent must be
  // non-null if attachToParent is true.
  View root = inflater.inflate(R.layout.layout_tab, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
