/*
 * Binds layout_apps_item's ImageView, TextView and ShapeableImageView children to typed fields
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * resolves the three ids in order and returns a binding only if all are present; otherwise it
 * throws naming the first missing one.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutAppsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIsLikedStatus;

  @NonNull
  public final TextView appName;

  /**
   * Typed as the Material ShapeableImageView, so bind's cast rejects a plain ImageView under
   * iv_icon with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivIcon;

  private LayoutAppsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIsLikedStatus, @NonNull TextView appName,
      @NonNull ShapeableImageView ivIcon) {
    this.rootView = rootView;
    this.appIsLikedStatus = appIsLikedStatus;
    this.appName = appName;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the item's own view. With attachToParent true,
    // the item is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the error path report which of the three ids was
      // absent; if app_is_liked_status is missing, the other two are never searched.
      id = R.id.app_is_liked_status;
      ImageView appIsLikedStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIsLikedStatus == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      return new LayoutAppsItemBinding((ConstraintLayout) rootView, appIsLikedStatus, appName,
          ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
