/*
 * Binds the nine required child views of the activity_main layout, plus its ConstraintLayout root,
 * into public final fields. Both inflate variants inflate the layout and pass its root to bind.
 * bind checks each id in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.CustomTabLayout;
import com.dalvevan.samsung.remote.customView.LoadingAdView;

/**
 * Each instance belongs to one inflated tree and holds no state beyond these view references.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Set only from the cast in bind and exposed through getRoot, so the top element of
   * activity_main must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslShowTestLog;

  @NonNull
  public final View divider;

  @NonNull
  public final LoadingAdView mainLoadingAdView;

  @NonNull
  public final ConstraintLayout rewardFloat;

  @NonNull
  public final TextView snackBarContent;

  @NonNull
  public final CustomTabLayout tabBottom;

  @NonNull
  public final TextView textTestLog;

  @NonNull
  public final TextView tvRewardTime;

  @NonNull
  public final ViewPager2 vpFragments;

  /**
   * Private, so bind is the only caller. Its nine child parameters appear in the same order bind
   * looks them up.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslShowTestLog, @NonNull View divider,
      @NonNull LoadingAdView mainLoadingAdView, @NonNull ConstraintLayout rewardFloat,
      @NonNull TextView snackBarContent, @NonNull CustomTabLayout tabBottom,
      @NonNull TextView textTestLog, @NonNull TextView tvRewardTime, @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.cslShowTestLog = cslShowTestLog;
    this.divider = divider;
    this.mainLoadingAdView = mainLoadingAdView;
    this.rewardFloat = rewardFloat;
    this.snackBarContent = snackBarContent;
    this.tabBottom = tabBottom;
    this.textTestLog = textTestLog;
    this.tvRewardTime = tvRewardTime;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so that the root gets suitable LayoutParams. Attaching is done by the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to that lookup, skipping the
    // rest. If vpFragments alone is absent, all eight earlier lookups succeed and the error names
    // vpFragments.
    missingId: {
      id = R.id.csl_show_test_log;
      ConstraintLayout cslShowTestLog = ViewBindings.findChildViewById(rootView, id);
      if (cslShowTestLog == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class with this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mainLoadingAdView;
      LoadingAdView mainLoadingAdView = ViewBindings.findChildViewById(rootView, id);
      if (mainLoadingAdView == null) {
        break missingId;
      }

      id = R.id.reward_float;
      ConstraintLayout rewardFloat = ViewBindings.findChildViewById(rootView, id);
      if (rewardFloat == null) {
        break missingId;
      }

      id = R.id.snackBarContent;
      TextView snackBarContent = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContent == null) {
        break missingId;
      }

      id = R.id.tabBottom;
      CustomTabLayout tabBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabBottom == null) {
        break missingId;
      }

      id = R.id.textTestLog;
      TextView textTestLog = ViewBindings.findChildViewById(rootView, id);
      if (textTestLog == null) {
        break missingId;
      }

      id = R.id.tv_reward_time;
      TextView tvRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTime == null) {
        break missingId;
      }

      id = R.id.vpFragments;
      ViewPager2 vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // Casting the root can still throw ClassCastException after all nine lookups succeed if the
      // root element is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, cslShowTestLog, divider,
          mainLoadingAdView, rewardFloat, snackBarContent, tabBottom, textTestLog, tvRewardTime,
          vpFragments);
    }
    // Reached only through a break. The message carries the qualified resource name of the failed
    // id, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
