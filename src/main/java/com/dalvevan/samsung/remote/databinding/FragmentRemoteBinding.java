/*
 * Gives typed, direct access to the views of the fragment_remote layout. Either inflate overload
 * creates the tree and passes its root to bind. bind resolves twenty child ids in turn and builds
 * the instance through the private constructor only if every one is present. A missing id ends
 * binding with a NullPointerException that names it, so a returned binding never holds a null
 * field. After construction the class holds only the root and its final view references.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.RemoteCenterNumberBody;
import com.dalvevan.samsung.remote.customView.RemoteDPadImageView;
import com.dalvevan.samsung.remote.customView.RemoteFunctionsView;
import com.dalvevan.samsung.remote.customView.RemoteUpperBody;
import com.dalvevan.samsung.remote.customView.TouchPadView;

/**
 * Fields are public and final, so callers read views directly and cannot swap one out; a newly
 * inflated layout needs a new binding.
 */
public final class FragmentRemoteBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the passed root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslControl;

  @NonNull
  public final FrameLayout remoteBannerAdView;

  @NonNull
  public final LoadingAnimationWrapper remoteBannerWrapper;

  @NonNull
  public final RemoteDPadImageView remoteCenterDpad;

  @NonNull
  public final RemoteCenterNumberBody remoteCenterNumContent;

  @NonNull
  public final TouchPadView remoteCenterTouchpad;

  @NonNull
  public final ImageView remoteConnectDevice;

  @NonNull
  public final RemoteFunctionsView remoteFunctionView;

  @NonNull
  public final NestedScrollView remoteNestedScroll;

  @NonNull
  public final ImageView remotePower;

  /**
   * These two are bound as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View remoteRvMover;

  @NonNull
  public final View remoteRvMoverBg;

  @NonNull
  public final ImageView remoteSwitchDpad;

  @NonNull
  public final ImageView remoteSwitchMover;

  @NonNull
  public final ImageView remoteSwitchNumber;

  @NonNull
  public final ImageView remoteSwitchTouchpad;

  @NonNull
  public final ImageView remoteSwitcherBg;

  @NonNull
  public final TextView remoteTestInterstitialInfo;

  @NonNull
  public final RemoteUpperBody remoteUpperContent;

  @NonNull
  public final ImageView remoteVip;

  /**
   * Only bind calls this, after confirming each argument is non-null; the parameter order matches
   * the order of lookups in bind.
   */
  private FragmentRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslControl, @NonNull FrameLayout remoteBannerAdView,
      @NonNull LoadingAnimationWrapper remoteBannerWrapper,
      @NonNull RemoteDPadImageView remoteCenterDpad,
      @NonNull RemoteCenterNumberBody remoteCenterNumContent,
      @NonNull TouchPadView remoteCenterTouchpad, @NonNull ImageView remoteConnectDevice,
      @NonNull RemoteFunctionsView remoteFunctionView, @NonNull NestedScrollView remoteNestedScroll,
      @NonNull ImageView remotePower, @NonNull View remoteRvMover, @NonNull View remoteRvMoverBg,
      @NonNull ImageView remoteSwitchDpad, @NonNull ImageView remoteSwitchMover,
      @NonNull ImageView remoteSwitchNumber, @NonNull ImageView remoteSwitchTouchpad,
      @NonNull ImageView remoteSwitcherBg, @NonNull TextView remoteTestInterstitialInfo,
      @NonNull RemoteUpperBody remoteUpperContent, @NonNull ImageView remoteVip) {
    this.rootView = rootView;
    this.cslControl = cslControl;
    this.remoteBannerAdView = remoteBannerAdView;
    this.remoteBannerWrapper = remoteBannerWrapper;
    this.remoteCenterDpad = remoteCenterDpad;
    this.remoteCenterNumContent = remoteCenterNumContent;
    this.remoteCenterTouchpad = remoteCenterTouchpad;
    this.remoteConnectDevice = remoteConnectDevice;
    this.remoteFunctionView = remoteFunctionView;
    this.remoteNestedScroll = remoteNestedScroll;
    this.remotePower = remotePower;
    this.remoteRvMover = remoteRvMover;
    this.remoteRvMoverBg = remoteRvMoverBg;
    this.remoteSwitchDpad = remoteSwitchDpad;
    this.remoteSwitchMover = remoteSwitchMover;
    this.remoteSwitchNumber = remoteSwitchNumber;
    this.remoteSwitchTouchpad = remoteSwitchTouchpad;
    this.remoteSwitcherBg = remoteSwitcherBg;
    this.remoteTestInterstitialInfo = remoteTestInterstitialInfo;
    this.remoteUpperContent = remoteUpperContent;
    this.remoteVip = remoteVip;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; the caller must add the
   * returned root to a container for it to appear.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because addView is called on it before
   * bind runs.
   */
  @NonNull
  public static FragmentRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters for the root. Passing false keeps the return value
    // the layout's own root, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_remote, parent, false);
    // Attaching by hand after inflation adds the view after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty child ids against rootView in field order and builds the binding only when all
   * are found. It accepts any tree whose root is a ConstraintLayout holding these ids, including
   * one inflated elsewhere.
   */
  @NonNull
  public static FragmentRemoteBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // Success returns from inside this block; leaving it only happens through a break, which leads
    // to the error below.
    missingId: {
      // Each lookup uses the id set just before it, so the error path reports the last id tried.
      // For instance, a tree lacking only remote_power fails after nine successful lookups, with
      // id equal to R.id.remote_power.
      id = R.id.csl_control;
      // If a view with this id exists but is not a ConstraintLayout, this assignment from the
      // generic lookup throws ClassCastException instead of reaching the missing-view error. The
      // same holds for each typed lookup below.
      ConstraintLayout cslControl = ViewBindings.findChildViewById(rootView, id);
      if (cslControl == null) {
        break missingId;
      }

      id = R.id.remote_banner_ad_view;
      FrameLayout remoteBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (remoteBannerAdView == null) {
        break missingId;
      }

      id = R.id.remote_banner_wrapper;
      LoadingAnimationWrapper remoteBannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (remoteBannerWrapper == null) {
        break missingId;
      }

      id = R.id.remote_center_dpad;
      RemoteDPadImageView remoteCenterDpad = ViewBindings.findChildViewById(rootView, id);
      if (remoteCenterDpad == null) {
        break missingId;
      }

      id = R.id.remote_center_num_content;
      RemoteCenterNumberBody remoteCenterNumContent = ViewBindings.findChildViewById(rootView, id);
      if (remoteCenterNumContent == null) {
        break missingId;
      }

      id = R.id.remote_center_touchpad;
      TouchPadView remoteCenterTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (remoteCenterTouchpad == null) {
        break missingId;
      }

      id = R.id.remote_connect_device;
      ImageView remoteConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (remoteConnectDevice == null) {
        break missingId;
      }

      id = R.id.remote_function_view;
      RemoteFunctionsView remoteFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (remoteFunctionView == null) {
        break missingId;
      }

      id = R.id.remote_nested_scroll;
      NestedScrollView remoteNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (remoteNestedScroll == null) {
        break missingId;
      }

      id = R.id.remote_power;
      ImageView remotePower = ViewBindings.findChildViewById(rootView, id);
      if (remotePower == null) {
        break missingId;
      }

      id = R.id.remote_rv_mover;
      // Typed as View, so any view class carrying this id satisfies the lookup; no narrower type
      // is enforced here.
      View remoteRvMover = ViewBindings.findChildViewById(rootView, id);
      if (remoteRvMover == null) {
        break missingId;
      }

      id = R.id.remote_rv_mover_bg;
      View remoteRvMoverBg = ViewBindings.findChildViewById(rootView, id);
      if (remoteRvMoverBg == null) {
        break missingId;
      }

      id = R.id.remote_switch_dpad;
      ImageView remoteSwitchDpad = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwitchDpad == null) {
        break missingId;
      }

      id = R.id.remote_switch_mover;
      ImageView remoteSwitchMover = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwitchMover == null) {
        break missingId;
      }

      id = R.id.remote_switch_number;
      ImageView remoteSwitchNumber = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwitchNumber == null) {
        break missingId;
      }

      id = R.id.remote_switch_touchpad;
      ImageView remoteSwitchTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwitchTouchpad == null) {
        break missingId;
      }

      id = R.id.remote_switcher_bg;
      ImageView remoteSwitcherBg = ViewBindings.findChildViewById(rootView, id);
      if (remoteSwitcherBg == null) {
        break missingId;
      }

      id = R.id.remote_test_interstitial_info;
      TextView remoteTestInterstitialInfo = ViewBindings.findChildViewById(rootView, id);
      if (remoteTestInterstitialInfo == null) {
        break missingId;
      }

      id = R.id.remote_upper_content;
      RemoteUpperBody remoteUpperContent = ViewBindings.findChildViewById(rootView, id);
      if (remoteUpperContent == null) {
        break missingId;
      }

      id = R.id.remote_vip;
      ImageView remoteVip = ViewBindings.findChildViewById(rootView, id);
      if (remoteVip == null) {
        break missingId;
      }

      // Runs only once all twenty views are non-null. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException rather than the missing-view error.
      return new FragmentRemoteBinding((ConstraintLayout) rootView, cslControl,
          remoteBannerAdView, remoteBannerWrapper, remoteCenterDpad, remoteCenterNumContent,
          remoteCenterTouchpad, remoteConnectDevice, remoteFunctionView, remoteNestedScroll,
          remotePower, remoteRvMover, remoteRvMoverBg, remoteSwitchDpad, remoteSwitchMover,
          remoteSwitchNumber, remoteSwitchTouchpad, remoteSwitcherBg, remoteTestInterstitialInfo,
          remoteUpperContent, remoteVip);
    }
    // Resolves the failed id to its resource name, for example one ending in id/remote_vip when
    // only the last lookup fails, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix and thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
