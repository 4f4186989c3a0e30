/*
 * Binds the activity_reward_loading layout, exposing its loading image and two description texts
 * as typed fields. inflate builds the view tree and passes its root to bind. bind finds the three
 * children by id, casts them, and then either returns a new binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityRewardLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingDescription;

  @NonNull
  public final TextView tvLoadingDescriptionTitle;

  /**
   * Private; only bind creates instances, after all three children were found.
   */
  private ActivityRewardLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoadingDescription,
      @NonNull TextView tvLoadingDescriptionTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoadingDescription = tvLoadingDescription;
    this.tvLoadingDescriptionTitle = tvLoadingDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root, while the inflater is never told to attach.
   * Attaching, when requested, happens through addView and then needs a non-null parent.
   */
  @NonNull
  public static ActivityRewardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardLoadingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order iv_loading, tv_loading_description, tv_loading_description_title.
    // If the first two are both missing, only iv_loading is reported, because the first break ends
    // the block.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_description;
      TextView tvLoadingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDescription == null) {
        break missingId;
      }

      id = R.id.tv_loading_description_title;
      TextView tvLoadingDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDescriptionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityRewardLoadingBinding((ConstraintLayout) rootView, ivLoading,
          tvLoadingDescription, tvLoadingDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
