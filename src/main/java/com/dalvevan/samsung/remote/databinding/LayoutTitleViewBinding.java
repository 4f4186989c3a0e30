/*
 * Binds a ConstraintLayout root containing two ImageViews and a TextView, each required. inflate
 * creates the root and passes it to bind, which finds the children by ID in a fixed order and
 * throws with the resource name of the first one missing, so every field of a returned instance is
 * set.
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

public final class LayoutTitleViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ImageView ivLeft;
@NonNull
public final ImageView ivRight;
@NonNull
public final TextView tvTitle;

/**
 * Private, so bind is the only way to build one, and it has already checked every view.
 */
private LayoutTitleViewBinding(
     @NonNull ConstraintLayout rootView,
     @NonNull ImageView ivLeft,
     @NonNull ImageView ivRight,
     @NonNull TextView tvTitle
 ) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutTitleViewBinding bind(@NonNull View view) {
  int id;
  missingId: {
    id = R.id.iv_left;
    ImageView ivLeft = ViewBindings.findChildViewById(view, id);
    if (ivLeft == null) {
      break missingId;
    }

    id = R.id.iv_right;
    ImageView ivRight = ViewBindings.findChildViewById(view, id);
    if (ivRight == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(view, id);
    if (tvTitle == null) {
      break missingId;
    }

    // Reached only when all three children were found; the cast needs a ConstraintLayout root.
    return new LayoutTitleViewBinding((ConstraintLayout) view, ivLeft, ivRight, tvTitle);
  }
  // id is left at the failed lookup; for example, if only tv_title is missing, the message names
  // R.id.tv_title.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the XML root's layout_ attributes are not applied.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutTitleViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated unattached so bind gets the layout root; attaching happens below and needs a non-null
  // parent.
  View root = inflater.inflate(R.layout.layout_title_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
