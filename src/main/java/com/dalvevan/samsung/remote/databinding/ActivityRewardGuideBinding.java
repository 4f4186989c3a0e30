/*
 * Binds the activity_reward_guide layout and gives callers typed fields for its back and watch-ad
 * buttons, gift images, description and hour labels, success parts, progress container, banner
 * views and bar views. The inflate overloads create the tree from that layout and pass the root to
 * bind. bind resolves twenty-one children by id in a fixed order, casts each one to its field's
 * type and hands them to the private constructor. bind can also be used on a tree inflated
 * elsewhere. The first id that cannot be found ends bind with a NullPointerException carrying that
 * id's resource name, so a binding with a missing view is never returned.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;

public final class ActivityRewardGuideBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in the last step of bind. Callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline found by id below the root like the other children. It is required, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline barLine;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDescription;

  @NonNull
  public final ImageView btnWatchAd;

  @NonNull
  public final ConstraintLayout cslMediumPart;

  @NonNull
  public final ImageView giftOneHour;

  @NonNull
  public final ImageView giftTwentyFourHour;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgSuccess;

  @NonNull
  public final FrameLayout mediaBannerAdView;

  @NonNull
  public final LinearLayout partForOneHourSuccess;

  /**
   * Typed TextView while partForOneHourSuccess is a LinearLayout. Each field's type is what bind
   * casts to, so changing the element's class in the layout needs this type changed too.
   */
  @NonNull
  public final TextView partForTwentyFourHourSuccess;

  @NonNull
  public final ConstraintLayout progressbar;

  @NonNull
  public final LoadingAnimationWrapper rewardBannerWrapper;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvOneHour;

  @NonNull
  public final TextView tvTwentyFourHour;

  /**
   * Kept as a plain View. bind stores whatever view carries this id without a cast, so any view
   * class satisfies it.
   */
  @NonNull
  public final View viewBarLeft;

  @NonNull
  public final View viewBarRight;

  /**
   * Private, so bind is the only way to build an instance. All twenty-two views, the root
   * included, are stored as given in final fields.
   */
  private ActivityRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline barLine, @NonNull ImageView btnBack, @NonNull TextView btnDescription,
      @NonNull ImageView btnWatchAd, @NonNull ConstraintLayout cslMediumPart,
      @NonNull ImageView giftOneHour, @NonNull ImageView giftTwentyFourHour, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgSuccess, @NonNull FrameLayout mediaBannerAdView,
      @NonNull LinearLayout partForOneHourSuccess, @NonNull TextView partForTwentyFourHourSuccess,
      @NonNull ConstraintLayout progressbar, @NonNull LoadingAnimationWrapper rewardBannerWrapper,
      @NonNull TextView tvBtn, @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvOneHour, @NonNull TextView tvTwentyFourHour, @NonNull View viewBarLeft,
      @NonNull View viewBarRight) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.btnBack = btnBack;
    this.btnDescription = btnDescription;
    this.btnWatchAd = btnWatchAd;
    this.cslMediumPart = cslMediumPart;
    this.giftOneHour = giftOneHour;
    this.giftTwentyFourHour = giftTwentyFourHour;
    this.ivBg = ivBg;
    this.ivBgSuccess = ivBgSuccess;
    this.mediaBannerAdView = mediaBannerAdView;
    this.partForOneHourSuccess = partForOneHourSuccess;
    this.partForTwentyFourHourSuccess = partForTwentyFourHourSuccess;
    this.progressbar = progressbar;
    this.rewardBannerWrapper = rewardBannerWrapper;
    this.tvBtn = tvBtn;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvOneHour = tvOneHour;
    this.tvTwentyFourHour = tvTwentyFourHour;
    this.viewBarLeft = viewBarLeft;
    this.viewBarRight = viewBarRight;
  }

  /**
   * Returns the same root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to generate the root's layout params and is always told not to
   * attach. When attachToParent is true, the root is added with addView before binding, which
   * requires parent to be non-null.
   */
  @NonNull
  public static ActivityRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the children of rootView and their descendants, not rootView itself. A view
   * of the wrong class at a known id fails at its cast with ClassCastException.
   */
  @NonNull
  public static ActivityRewardGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the missing child. For
    // example, with btn_back absent, bar_line resolves, id becomes R.id.btn_back, the lookup
    // returns null and control jumps past the return to the error below.
    missingId: {
      id = R.id.bar_line;
      Guideline barLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_description;
      TextView btnDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDescription == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      ImageView btnWatchAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.csl_medium_part;
      ConstraintLayout cslMediumPart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslMediumPart == null) {
        break missingId;
      }

      id = R.id.gift_one_hour;
      ImageView giftOneHour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftOneHour == null) {
        break missingId;
      }

      id = R.id.gift_twenty_four_hour;
      ImageView giftTwentyFourHour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftTwentyFourHour == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_success;
      ImageView ivBgSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgSuccess == null) {
        break missingId;
      }

      id = R.id.media_banner_ad_view;
      FrameLayout mediaBannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaBannerAdView == null) {
        break missingId;
      }

      id = R.id.part_for_one_hour_success;
      LinearLayout partForOneHourSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (partForOneHourSuccess == null) {
        break missingId;
      }

      id = R.id.part_for_twenty_four_hour_success;
      TextView partForTwentyFourHourSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partForTwentyFourHourSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ConstraintLayout progressbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.reward_banner_wrapper;
      LoadingAnimationWrapper rewardBannerWrapper =
          (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (rewardBannerWrapper == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_hour;
      TextView tvOneHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneHour == null) {
        break missingId;
      }

      id = R.id.tv_twenty_four_hour;
      TextView tvTwentyFourHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwentyFourHour == null) {
        break missingId;
      }

      // No cast here: the field is a plain View, so any view with this id is accepted.
      id = R.id.view_bar_left;
      View viewBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewBarLeft == null) {
        break missingId;
      }

      id = R.id.view_bar_right;
      View viewBarRight = ViewBindings.findChildViewById(rootView, id);
      if (viewBarRight == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast here throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityRewardGuideBinding((ConstraintLayout) rootView, barLine, btnBack,
          btnDescription, btnWatchAd, cslMediumPart, giftOneHour, giftTwentyFourHour, ivBg,
          ivBgSuccess, mediaBannerAdView, partForOneHourSuccess, partForTwentyFourHourSuccess,
          progressbar, rewardBannerWrapper, tvBtn, tvDescription, tvDescriptionTitle, tvOneHour,
          tvTwentyFourHour, viewBarLeft, viewBarRight);
    }
    // Converts the id left by the break into its resource name for the message. The exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
