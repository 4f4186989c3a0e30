/*
 * Binds the views of the fragment_setting layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates that layout and hands the resulting root to
 * bind. bind resolves 27 child ids in a fixed order and builds an instance only when every one is
 * found; otherwise it throws with the name of the first missing id. An instance only holds
 * references: every field is final and set once by the private constructor, so it keeps pointing
 * at the views that were present at bind time.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.TitleView;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot without knowing the
 * concrete layout type.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null by construction, because bind breaks out before calling the
   * constructor whenever a lookup returns null.
   */
  @NonNull
  public final ConstraintLayout llSubRelate;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView settingAutoConnect;

  @NonNull
  public final FrameLayout settingBannerAdView;

  /**
   * Typed as the project's own LoadingAnimationWrapper, so bind casts the found view to that
   * class. A layout with a different view class under this id fails with ClassCastException, not
   * with the missing-id error.
   */
  @NonNull
  public final LoadingAnimationWrapper settingBannerWrapper;

  @NonNull
  public final ConstraintLayout settingBillingEntranceContent;

  @NonNull
  public final TextView settingContactUs;

  @NonNull
  public final TextView settingManageSub;

  @NonNull
  public final TextView settingPrivacy;

  @NonNull
  public final TextView settingRateUs;

  @NonNull
  public final TextView settingRecommendTitle;

  @NonNull
  public final TextView settingRestore;

  @NonNull
  public final ImageView settingRestoreRightView;

  @NonNull
  public final TextView settingTerms;

  @NonNull
  public final TextView settingTroubleShoot;

  @NonNull
  public final TextView settingVipRemoveAds;

  @NonNull
  public final ImageView settingVipRemoveAdsFg;

  @NonNull
  public final ImageView settingVipSubProArrow;

  @NonNull
  public final TextView settingVipSubProHint;

  @NonNull
  public final ImageView settingVipSubProLogo;

  @NonNull
  public final TextView settingVipSubProTitle;

  @NonNull
  public final TitleView titleView;

  /**
   * The five viewBelow fields are declared as plain View, so bind accepts any view class for these
   * ids and applies no cast.
   */
  @NonNull
  public final View viewBelowAutoConnect;

  @NonNull
  public final View viewBelowManageSub;

  @NonNull
  public final View viewBelowPrivacy;

  @NonNull
  public final View viewBelowRateUs;

  @NonNull
  public final View viewBelowTroubleShoot;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate; it stores
   * the arguments without checks and relies on bind having rejected nulls.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llSubRelate, @NonNull RecyclerView rvRecommend,
      @NonNull TextView settingAutoConnect, @NonNull FrameLayout settingBannerAdView,
      @NonNull LoadingAnimationWrapper settingBannerWrapper,
      @NonNull ConstraintLayout settingBillingEntranceContent, @NonNull TextView settingContactUs,
      @NonNull TextView settingManageSub, @NonNull TextView settingPrivacy,
      @NonNull TextView settingRateUs, @NonNull TextView settingRecommendTitle,
      @NonNull TextView settingRestore, @NonNull ImageView settingRestoreRightView,
      @NonNull TextView settingTerms, @NonNull TextView settingTroubleShoot,
      @NonNull TextView settingVipRemoveAds, @NonNull ImageView settingVipRemoveAdsFg,
      @NonNull ImageView settingVipSubProArrow, @NonNull TextView settingVipSubProHint,
      @NonNull ImageView settingVipSubProLogo, @NonNull TextView settingVipSubProTitle,
      @NonNull TitleView titleView, @NonNull View viewBelowAutoConnect,
      @NonNull View viewBelowManageSub, @NonNull View viewBelowPrivacy,
      @NonNull View viewBelowRateUs, @NonNull View viewBelowTroubleShoot) {
    this.rootView = rootView;
    this.llSubRelate = llSubRelate;
    this.rvRecommend = rvRecommend;
    this.settingAutoConnect = settingAutoConnect;
    this.settingBannerAdView = settingBannerAdView;
    this.settingBannerWrapper = settingBannerWrapper;
    this.settingBillingEntranceContent = settingBillingEntranceContent;
    this.settingContactUs = settingContactUs;
    this.settingManageSub = settingManageSub;
    this.settingPrivacy = settingPrivacy;
    this.settingRateUs = settingRateUs;
    this.settingRecommendTitle = settingRecommendTitle;
    this.settingRestore = settingRestore;
    this.settingRestoreRightView = settingRestoreRightView;
    this.settingTerms = settingTerms;
    this.settingTroubleShoot = settingTroubleShoot;
    this.settingVipRemoveAds = settingVipRemoveAds;
    this.settingVipRemoveAdsFg = settingVipRemoveAdsFg;
    this.settingVipSubProArrow = settingVipSubProArrow;
    this.settingVipSubProHint = settingVipSubProHint;
    this.settingVipSubProLogo = settingVipSubProLogo;
    this.settingVipSubProTitle = settingVipSubProTitle;
    this.titleView = titleView;
    this.viewBelowAutoConnect = viewBelowAutoConnect;
    this.viewBelowManageSub = viewBelowManageSub;
    this.viewBelowPrivacy = viewBelowPrivacy;
    this.viewBelowRateUs = viewBelowRateUs;
    this.viewBelowTroubleShoot = viewBelowTroubleShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so the call returns the layout's own root, not the
    // parent; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the layout root that
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw here, so a caller gets either a fully populated binding or
    // an exception, never a partial one.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and tells the error
    // path which lookup failed.
    int id;
    // The labeled block acts as a single exit: any null lookup breaks out, skips construction and
    // falls through to the error lines after the block.
    missingId: {
      // id is assigned before each lookup, in field order. For example, if ll_sub_relate is found
      // but rv_recommend is absent, the break leaves id equal to R.id.rv_recommend and the
      // exception names that id. Only the first missing id is reported, even when several are
      // absent.
      id = R.id.ll_sub_relate;
      ConstraintLayout llSubRelate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubRelate == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.setting_auto_connect;
      TextView settingAutoConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingAutoConnect == null) {
        break missingId;
      }

      id = R.id.setting_banner_ad_view;
      FrameLayout settingBannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingBannerAdView == null) {
        break missingId;
      }

      id = R.id.setting_banner_wrapper;
      LoadingAnimationWrapper settingBannerWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (settingBannerWrapper == null) {
        break missingId;
      }

      id = R.id.setting_billing_entrance_content;
      ConstraintLayout settingBillingEntranceContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingBillingEntranceContent == null) {
        break missingId;
      }

      id = R.id.setting_contact_us;
      TextView settingContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingContactUs == null) {
        break missingId;
      }

      id = R.id.setting_manage_sub;
      TextView settingManageSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingManageSub == null) {
        break missingId;
      }

      id = R.id.setting_privacy;
      TextView settingPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_rate_us;
      TextView settingRateUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingRateUs == null) {
        break missingId;
      }

      id = R.id.setting_recommend_title;
      TextView settingRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingRecommendTitle == null) {
        break missingId;
      }

      id = R.id.setting_restore;
      TextView settingRestore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingRestore == null) {
        break missingId;
      }

      id = R.id.setting_restore_right_view;
      ImageView settingRestoreRightView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingRestoreRightView == null) {
        break missingId;
      }

      id = R.id.setting_terms;
      TextView settingTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTerms == null) {
        break missingId;
      }

      id = R.id.setting_trouble_shoot;
      TextView settingTroubleShoot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTroubleShoot == null) {
        break missingId;
      }

      id = R.id.setting_vip_remove_ads;
      TextView settingVipRemoveAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipRemoveAds == null) {
        break missingId;
      }

      id = R.id.setting_vip_remove_ads_fg;
      ImageView settingVipRemoveAdsFg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipRemoveAdsFg == null) {
        break missingId;
      }

      id = R.id.setting_vip_sub_pro_arrow;
      ImageView settingVipSubProArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipSubProArrow == null) {
        break missingId;
      }

      id = R.id.setting_vip_sub_pro_hint;
      TextView settingVipSubProHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipSubProHint == null) {
        break missingId;
      }

      id = R.id.setting_vip_sub_pro_logo;
      ImageView settingVipSubProLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipSubProLogo == null) {
        break missingId;
      }

      id = R.id.setting_vip_sub_pro_title;
      TextView settingVipSubProTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingVipSubProTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_below_auto_connect;
      View viewBelowAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowAutoConnect == null) {
        break missingId;
      }

      id = R.id.view_below_manage_sub;
      View viewBelowManageSub = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowManageSub == null) {
        break missingId;
      }

      id = R.id.view_below_privacy;
      View viewBelowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowPrivacy == null) {
        break missingId;
      }

      id = R.id.view_below_rate_us;
      View viewBelowRateUs = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowRateUs == null) {
        break missingId;
      }

      id = R.id.view_below_trouble_shoot;
      View viewBelowTroubleShoot = ViewBindings.findChildViewById(rootView, id);
      if (viewBelowTroubleShoot == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the root cast throws ClassCastException if the
      // inflated layout root is not a ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, llSubRelate, rvRecommend,
          settingAutoConnect, settingBannerAdView, settingBannerWrapper,
          settingBillingEntranceContent, settingContactUs, settingManageSub, settingPrivacy,
          settingRateUs, settingRecommendTitle, settingRestore, settingRestoreRightView,
          settingTerms, settingTroubleShoot, settingVipRemoveAds, settingVipRemoveAdsFg,
          settingVipSubProArrow, settingVipSubProHint, settingVipSubProLogo, settingVipSubProTitle,
          titleView, viewBelowAutoConnect, viewBelowManageSub, viewBelowPrivacy, viewBelowRateUs,
          viewBelowTroubleShoot);
    }
    // Turns the failing numeric id into its full resource name through the root's Resources, so
    // the message is readable; getResourceName throws Resources.NotFoundException for an id those
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with a NullPointerException, thrown before any binding object
    // exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
