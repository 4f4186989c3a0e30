/*
 * Binds a ConstraintLayout root holding a ShapeableImageView and a TextView, both required.
 * inflate feeds into bind, which finds each child by ID and throws naming the first one absent, so
 * a returned binding never has a null field.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSettingRecommendItemViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ShapeableImageView recommendIcon;
@NonNull
public final TextView recommendTitle;

/**
 * Reached only from bind, with both children already found.
 */
private LayoutSettingRecommendItemViewBinding(
     @NonNull ConstraintLayout rootView,
     @NonNull ShapeableImageView recommendIcon,
     @NonNull TextView recommendTitle
 ) {
    this.rootView = rootView;
    this.recommendIcon = recommendIcon;
    this.recommendTitle = recommendTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutSettingRecommendItemViewBinding bind(@NonNull View view) {
  int id;
  missingId: {
    id = R.id.recommend_icon;
    ShapeableImageView recommendIcon = ViewBindings.findChildViewById(view, id);
    if (recommendIcon == null) {
      break missingId;
    }

    id = R.id.recommend_title;
    TextView recommendTitle = ViewBindings.findChildViewById(view, id);
    if (recommendTitle == null) {
      break missingId;
    }

    // Needs view to be the ConstraintLayout root; the cast fails for any other view type.
    return new LayoutSettingRecommendItemViewBinding((ConstraintLayout) view, recommendIcon,
        recommendTitle);
  }
  // id still holds whichever lookup failed; for example, if only recommend_title is absent, the
  // message names R.id.recommend_title.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutSettingRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutSettingRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates unattached so the layout root is returned, then adds it to parent only on request;
  // parent must then be non-null.
  View root = inflater.inflate(R.layout.layout_setting_recommend_item_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
