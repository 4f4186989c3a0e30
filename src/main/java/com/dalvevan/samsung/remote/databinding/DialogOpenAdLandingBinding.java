/*
 * Holds the dialog_open_ad_landing layout as one object: a ConstraintLayout root with a
 * CircleAnimationView from the app's customView package and a TextView. inflate creates the tree
 * without attaching, adds it to the parent if asked, and calls bind. bind finds both children in
 * order and throws a NullPointerException naming the first one missing.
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
import com.dalvevan.samsung.remote.customView.CircleAnimationView;

public final class DialogOpenAdLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind accepts only a CircleAnimationView or a subclass under this ID.
   */
  @NonNull
  public final CircleAnimationView appOpenLoading;

  @NonNull
  public final TextView tvWelcomeBack;

  private DialogOpenAdLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleAnimationView appOpenLoading, @NonNull TextView tvWelcomeBack) {
    this.rootView = rootView;
    this.appOpenLoading = appOpenLoading;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenAdLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAdLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root as the returned view; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_open_ad_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAdLandingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // If app_open_loading is absent, the block breaks before tv_welcome_back is searched, so the
    // message names only the first missing view.
    missingId: {
      id = R.id.app_open_loading;
      CircleAnimationView appOpenLoading = (CircleAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (appOpenLoading == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back;
      TextView tvWelcomeBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      // The root cast comes last; a root of the wrong type fails here with ClassCastException.
      return new DialogOpenAdLandingBinding((ConstraintLayout) rootView, appOpenLoading,
          tvWelcomeBack);
    }
    // Reached only by a break, with id still on the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
