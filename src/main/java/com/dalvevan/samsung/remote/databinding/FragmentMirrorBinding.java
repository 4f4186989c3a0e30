/*
 * Gives typed access to the views of the fragment_mirror layout, so callers reach each child
 * without their own lookups. Either inflate method builds the tree from that layout and hands its
 * root to bind. bind finds every required child by id and passes them all, with the root, to the
 * private constructor. bind throws at the first id it cannot find, so an instance exists only when
 * every field holds a view. Beyond these final references the class keeps no state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.TitleView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

/**
 * Each required view gets one final reference, set once in the constructor, so a binding stays
 * tied to the single tree it was built from.
 */
public final class FragmentMirrorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed root to ConstraintLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several ad parts have both a portrait and a landscape view: the logo, icon card, icon, media
   * view, action and title. All of them must be in the same tree, because bind requires each one.
   */
  @NonNull
  public final TextView adLandscapeLogo;

  @NonNull
  public final TextView adPortraitLogo;

  @NonNull
  public final ConstraintLayout cslMirrorNativeAd;

  @NonNull
  public final ConstraintLayout cslMirrorNativeAdLandscape;

  @NonNull
  public final ConstraintLayout cslMirrorNativeAdVertical;

  @NonNull
  public final CardView cvIconContainer;

  @NonNull
  public final CardView cvIconContainerLandscape;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final ImageView ivNativeIconLandscape;

  /**
   * This is the native ad container class from the imported ads SDK. bind looks up every view from
   * the root, so nothing here checks that the ad's parts sit inside this container.
   */
  @NonNull
  public final NativeAdView mirrorNativeAdView;

  @NonNull
  public final CardView mirrorNativeCard;

  @NonNull
  public final LoadingAnimationWrapper mirrorNativeWrapper;

  @NonNull
  public final MediaView nativeMediaView;

  @NonNull
  public final MediaView nativeMediaViewLandscape;

  @NonNull
  public final TextView noticeInfo1;

  @NonNull
  public final TextView noticeInfo2;

  @NonNull
  public final TextView noticeInfo3;

  @NonNull
  public final TextView noticeNum1;

  @NonNull
  public final TextView noticeNum2;

  @NonNull
  public final TextView noticeNum3;

  @NonNull
  public final TextView startMirror;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAdAction;

  @NonNull
  public final TextView tvAdActionLandscape;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdTitleLandscape;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private FragmentMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adLandscapeLogo, @NonNull TextView adPortraitLogo,
      @NonNull ConstraintLayout cslMirrorNativeAd,
      @NonNull ConstraintLayout cslMirrorNativeAdLandscape,
      @NonNull ConstraintLayout cslMirrorNativeAdVertical, @NonNull CardView cvIconContainer,
      @NonNull CardView cvIconContainerLandscape, @NonNull ImageView ivMirror,
      @NonNull ImageView ivNativeIcon, @NonNull ImageView ivNativeIconLandscape,
      @NonNull NativeAdView mirrorNativeAdView, @NonNull CardView mirrorNativeCard,
      @NonNull LoadingAnimationWrapper mirrorNativeWrapper, @NonNull MediaView nativeMediaView,
      @NonNull MediaView nativeMediaViewLandscape, @NonNull TextView noticeInfo1,
      @NonNull TextView noticeInfo2, @NonNull TextView noticeInfo3, @NonNull TextView noticeNum1,
      @NonNull TextView noticeNum2, @NonNull TextView noticeNum3, @NonNull TextView startMirror,
      @NonNull TitleView titleView, @NonNull TextView tvAdAction,
      @NonNull TextView tvAdActionLandscape, @NonNull TextView tvAdContent,
      @NonNull TextView tvAdTitle, @NonNull TextView tvAdTitleLandscape) {
    this.rootView = rootView;
    this.adLandscapeLogo = adLandscapeLogo;
    this.adPortraitLogo = adPortraitLogo;
    this.cslMirrorNativeAd = cslMirrorNativeAd;
    this.cslMirrorNativeAdLandscape = cslMirrorNativeAdLandscape;
    this.cslMirrorNativeAdVertical = cslMirrorNativeAdVertical;
    this.cvIconContainer = cvIconContainer;
    this.cvIconContainerLandscape = cvIconContainerLandscape;
    this.ivMirror = ivMirror;
    this.ivNativeIcon = ivNativeIcon;
    this.ivNativeIconLandscape = ivNativeIconLandscape;
    this.mirrorNativeAdView = mirrorNativeAdView;
    this.mirrorNativeCard = mirrorNativeCard;
    this.mirrorNativeWrapper = mirrorNativeWrapper;
    this.nativeMediaView = nativeMediaView;
    this.nativeMediaViewLandscape = nativeMediaViewLandscape;
    this.noticeInfo1 = noticeInfo1;
    this.noticeInfo2 = noticeInfo2;
    this.noticeInfo3 = noticeInfo3;
    this.noticeNum1 = noticeNum1;
    this.noticeNum2 = noticeNum2;
    this.noticeNum3 = noticeNum3;
    this.startMirror = startMirror;
    this.titleView = titleView;
    this.tvAdAction = tvAdAction;
    this.tvAdActionLandscape = tvAdActionLandscape;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
    this.tvAdTitleLandscape = tvAdTitleLandscape;
  }

  /**
   * Returns the exact root bind received, narrowing the View return type of ViewBinding.getRoot to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the caller must add the returned root somewhere to show it.
   */
  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root. With true it
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure here leaves the view already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree the caller already has, as long as its root is a ConstraintLayout. It looks
   * up 28 child ids in field order and returns a binding only if all are found.
   */
  @NonNull
  public static FragmentMirrorBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id kept for the error message.
    int id;
    // When every lookup succeeds, the return inside the block ends the method, so the code after
    // the block runs only on failure.
    missingId: {
      // id is set just before each lookup so it names the view not found at any break.
      // ViewBindings.findChildViewById searches the root's children and their descendants, not
      // rootView itself, and returns null when rootView is not a ViewGroup.
      id = R.id.ad_landscape_logo;
      TextView adLandscapeLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLandscapeLogo == null) {
        break missingId;
      }

      // For example, if the landscape logo is found but this one is missing, id holds
      // R.id.ad_portrait_logo at the break. Later views are never looked up, so only the first
      // missing id is reported.
      id = R.id.ad_portrait_logo;
      TextView adPortraitLogo = ViewBindings.findChildViewById(rootView, id);
      if (adPortraitLogo == null) {
        break missingId;
      }

      id = R.id.csl_mirror_native_ad;
      ConstraintLayout cslMirrorNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (cslMirrorNativeAd == null) {
        break missingId;
      }

      id = R.id.csl_mirror_native_ad_landscape;
      ConstraintLayout cslMirrorNativeAdLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cslMirrorNativeAdLandscape == null) {
        break missingId;
      }

      id = R.id.csl_mirror_native_ad_vertical;
      ConstraintLayout cslMirrorNativeAdVertical = ViewBindings.findChildViewById(rootView, id);
      if (cslMirrorNativeAdVertical == null) {
        break missingId;
      }

      id = R.id.cv_icon_container;
      CardView cvIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvIconContainer == null) {
        break missingId;
      }

      id = R.id.cv_icon_container_landscape;
      CardView cvIconContainerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cvIconContainerLandscape == null) {
        break missingId;
      }

      id = R.id.iv_mirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = R.id.iv_native_icon;
      ImageView ivNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIcon == null) {
        break missingId;
      }

      id = R.id.iv_native_icon_landscape;
      ImageView ivNativeIconLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeIconLandscape == null) {
        break missingId;
      }

      id = R.id.mirror_native_ad_view;
      NativeAdView mirrorNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorNativeAdView == null) {
        break missingId;
      }

      id = R.id.mirror_native_card;
      CardView mirrorNativeCard = ViewBindings.findChildViewById(rootView, id);
      if (mirrorNativeCard == null) {
        break missingId;
      }

      id = R.id.mirror_native_wrapper;
      LoadingAnimationWrapper mirrorNativeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mirrorNativeWrapper == null) {
        break missingId;
      }

      id = R.id.native_media_view;
      MediaView nativeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaView == null) {
        break missingId;
      }

      id = R.id.native_media_view_landscape;
      MediaView nativeMediaViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.notice_info_1;
      TextView noticeInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo1 == null) {
        break missingId;
      }

      id = R.id.notice_info_2;
      TextView noticeInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo2 == null) {
        break missingId;
      }

      id = R.id.notice_info_3;
      TextView noticeInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfo3 == null) {
        break missingId;
      }

      id = R.id.notice_num_1;
      TextView noticeNum1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeNum1 == null) {
        break missingId;
      }

      id = R.id.notice_num_2;
      TextView noticeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeNum2 == null) {
        break missingId;
      }

      id = R.id.notice_num_3;
      TextView noticeNum3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeNum3 == null) {
        break missingId;
      }

      id = R.id.start_mirror;
      TextView startMirror = ViewBindings.findChildViewById(rootView, id);
      if (startMirror == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_ad_action;
      TextView tvAdAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAction == null) {
        break missingId;
      }

      id = R.id.tv_ad_action_landscape;
      TextView tvAdActionLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAdActionLandscape == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_title_landscape;
      TextView tvAdTitleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleLandscape == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null. The cast still throws
      // ClassCastException when the root is not a ConstraintLayout, even though every child was
      // found.
      return new FragmentMirrorBinding((ConstraintLayout) rootView, adLandscapeLogo, adPortraitLogo,
          cslMirrorNativeAd, cslMirrorNativeAdLandscape, cslMirrorNativeAdVertical, cvIconContainer,
          cvIconContainerLandscape, ivMirror, ivNativeIcon, ivNativeIconLandscape,
          mirrorNativeAdView, mirrorNativeCard, mirrorNativeWrapper, nativeMediaView,
          nativeMediaViewLandscape, noticeInfo1, noticeInfo2, noticeInfo3, noticeNum1, noticeNum2,
          noticeNum3, startMirror, titleView, tvAdAction, tvAdActionLandscape, tvAdContent,
          tvAdTitle, tvAdTitleLandscape);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, for example
    // one ending in id/ad_portrait_logo, so the message shows the layout id and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
