/*
 * Binds the layout_banner_ad_item_view layout to typed fields. inflate builds the view tree from
 * the layout resource and passes its root to bind, which finds the BannerAdView and
 * LoadingAnimationWrapper children by id and wraps them together with the root. Both inflate
 * overloads end in bind, so a child missing from the layout fails the same way on every path.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;

import remote.common.firebase.admob.BannerAdView;

public final class LayoutBannerAdItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  @NonNull
  public final LoadingAnimationWrapper imageBannerWrapper;

  private LayoutBannerAdItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerAdView, @NonNull LoadingAnimationWrapper imageBannerWrapper) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.imageBannerWrapper = imageBannerWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only supplies layout
    // parameters and inflate returns the new root rather than the parent; the next step adds the
    // view by hand.
    View root = inflater.inflate(R.layout.layout_banner_ad_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.imageBannerWrapper;
      LoadingAnimationWrapper imageBannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutBannerAdItemViewBinding((ConstraintLayout) rootView, bannerAdView,
          imageBannerWrapper);
    }
    // id holds the last value assigned before the break: if bannerAdView was found but the wrapper
    // was not, this names imageBannerWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
