/*
 * Turns the activity_connect layout into one object whose public final fields hold its views, so
 * callers need no repeated findViewById lookups. Both inflate variants build the view tree from
 * that layout and pass its root to bind. bind looks up 37 required child ids in a fixed order and
 * hands them, with the root, to the private constructor. If any lookup returns null, bind stops at
 * that id and throws, so a binding that is returned has every field set. The object keeps no other
 * state and does no work after construction.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.TitleView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each instance is tied to one inflated view tree, and every field points into that tree. Keeping
 * a binding after its views are discarded keeps the whole tree reachable.
 */
public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so the root cannot be swapped after construction.
   * bind fills it by casting the view it is given, so the top-level element of the layout must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final LoadingAnimationWrapper connectAdWrapper;

  @NonNull
  public final FrameLayout connectBannerAdView;

  @NonNull
  public final NestedScrollView connectEmptyDeviceContent;

  @NonNull
  public final ImageView connectLoading;

  @NonNull
  public final LoadingAdView connectLoadingAdView;

  @NonNull
  public final CardView connectNativeCard;

  @NonNull
  public final ConstraintLayout connectNoWifiContent;

  @NonNull
  public final ConstraintLayout cslAdPart;

  /**
   * The layout carries portrait and landscape copies of the ad views side by side. bind requires
   * both copies in the same tree, so a layout variant that leaves out either one fails at bind
   * time.
   */
  @NonNull
  public final ConstraintLayout cslConnectNativeAdLandscape;

  @NonNull
  public final ConstraintLayout cslConnectNativeAdPortrait;

  @NonNull
  public final CardView cvIconContainer;

  @NonNull
  public final CardView cvIconContainerLandscape;

  @NonNull
  public final TextView goWifiSetting;

  @NonNull
  public final ImageView ivNativeIcon;

  @NonNull
  public final ImageView ivNativeIconLandscape;

  @NonNull
  public final ImageView ivTroubleshoot;

  /**
   * Typed with the ads SDK class, so the ad container in the layout must be that class or a
   * subclass, or the typed lookup fails.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MediaView nativeMediaView;

  @NonNull
  public final MediaView nativeMediaViewLandscape;

  @NonNull
  public final TextView noDeviceHint;

  @NonNull
  public final TextView noWifiTextNotice;

  @NonNull
  public final TextView pullDownRefresh;

  @NonNull
  public final TextView pullDownTitle;

  @NonNull
  public final TextView refreshHeader;

  @NonNull
  public final TextView refreshHeaderResult;

  /**
   * Typed as the third-party SmartRefreshLayout, so the element with this id must be that class or
   * a subclass for the lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAdAction;

  @NonNull
  public final TextView tvAdActionLandscape;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdContentLandscape;

  @NonNull
  public final TextView tvAdLandscape;

  @NonNull
  public final TextView tvAdPortrait;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdTitleLandscape;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches the order of the lookups in bind and the argument list at its end.
   */
  private ActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContact,
      @NonNull LoadingAnimationWrapper connectAdWrapper,
      @NonNull FrameLayout connectBannerAdView, @NonNull NestedScrollView connectEmptyDeviceContent,
      @NonNull ImageView connectLoading, @NonNull LoadingAdView connectLoadingAdView,
      @NonNull CardView connectNativeCard, @NonNull ConstraintLayout connectNoWifiContent,
      @NonNull ConstraintLayout cslAdPart,
      @NonNull ConstraintLayout cslConnectNativeAdLandscape,
      @NonNull ConstraintLayout cslConnectNativeAdPortrait, @NonNull CardView cvIconContainer,
      @NonNull CardView cvIconContainerLandscape, @NonNull TextView goWifiSetting,
      @NonNull ImageView ivNativeIcon, @NonNull ImageView ivNativeIconLandscape,
      @NonNull ImageView ivTroubleshoot, @NonNull NativeAdView nativeAdView,
      @NonNull MediaView nativeMediaView, @NonNull MediaView nativeMediaViewLandscape,
      @NonNull TextView noDeviceHint, @NonNull TextView noWifiTextNotice,
      @NonNull TextView pullDownRefresh, @NonNull TextView pullDownTitle,
      @NonNull TextView refreshHeader, @NonNull TextView refreshHeaderResult,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDevices,
      @NonNull TitleView titleView, @NonNull TextView tvAdAction,
      @NonNull TextView tvAdActionLandscape, @NonNull TextView tvAdContent,
      @NonNull TextView tvAdContentLandscape, @NonNull TextView tvAdLandscape,
      @NonNull TextView tvAdPortrait, @NonNull TextView tvAdTitle,
      @NonNull TextView tvAdTitleLandscape) {
    // Plain assignments with no checks. The non-null promise on every field rests on bind having
    // rejected nulls first.
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.connectAdWrapper = connectAdWrapper;
    this.connectBannerAdView = connectBannerAdView;
    this.connectEmptyDeviceContent = connectEmptyDeviceContent;
    this.connectLoading = connectLoading;
    this.connectLoadingAdView = connectLoadingAdView;
    this.connectNativeCard = connectNativeCard;
    this.connectNoWifiContent = connectNoWifiContent;
    this.cslAdPart = cslAdPart;
    this.cslConnectNativeAdLandscape = cslConnectNativeAdLandscape;
    this.cslConnectNativeAdPortrait = cslConnectNativeAdPortrait;
    this.cvIconContainer = cvIconContainer;
    this.cvIconContainerLandscape = cvIconContainerLandscape;
    this.goWifiSetting = goWifiSetting;
    this.ivNativeIcon = ivNativeIcon;
    this.ivNativeIconLandscape = ivNativeIconLandscape;
    this.ivTroubleshoot = ivTroubleshoot;
    this.nativeAdView = nativeAdView;
    this.nativeMediaView = nativeMediaView;
    this.nativeMediaViewLandscape = nativeMediaViewLandscape;
    this.noDeviceHint = noDeviceHint;
    this.noWifiTextNotice = noWifiTextNotice;
    this.pullDownRefresh = pullDownRefresh;
    this.pullDownTitle = pullDownTitle;
    this.refreshHeader = refreshHeader;
    this.refreshHeaderResult = refreshHeaderResult;
    this.refreshLayout = refreshLayout;
    this.rvDevices = rvDevices;
    this.titleView = titleView;
    this.tvAdAction = tvAdAction;
    this.tvAdActionLandscape = tvAdActionLandscape;
    this.tvAdContent = tvAdContent;
    this.tvAdContentLandscape = tvAdContentLandscape;
    this.tvAdLandscape = tvAdLandscape;
    this.tvAdPortrait = tvAdPortrait;
    this.tvAdTitle = tvAdTitle;
    this.tvAdTitleLandscape = tvAdTitleLandscape;
  }

  /**
   * Satisfies ViewBinding, so shared code can reach the root without knowing the concrete binding
   * type. Activities usually pass this view to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so the root gets no LayoutParams from any container. It is meant
   * for trees that are attached later, for example as a whole activity content view.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. Otherwise parent.addView is called on
   * null and throws before bind runs.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches it here. The parent supplies LayoutParams for
    // the root, and attaching is done separately below so that inflate returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the lookups run on the finished tree either way. It does
      // not change the result, because bind only searches under root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree was built from activity_connect, such as a root inflated
   * elsewhere, and fails fast instead of returning a partly filled binding.
   */
  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup when
    // control leaves the block through a break.
    int id;
    // Labeled block used as a single exit for failure. Each break skips every later lookup and the
    // constructor call, and goes straight to building the error message.
    missingId: {
      id = R.id.btn_contact;
      // The generic return type takes the type of the variable it is assigned to. A view with a
      // matching id but an incompatible class throws ClassCastException here instead of being
      // reported as missing.
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view in the tree has this id. Breaking here leaves id equal to
      // R.id.btn_contact, so the error names this view.
      if (btnContact == null) {
        break missingId;
      }

      // The lookups run in field order and the first miss wins. For example, if only
      // connectLoading is absent, the first four lookups succeed, the fifth breaks, and the
      // message names connectLoading even if later ids are also missing.
      id = R.id.connectAdWrapper;
      LoadingAnimationWrapper connectAdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (connectAdWrapper == null) {
        break missingId;
      }

      id = R.id.connectBannerAdView;
      FrameLayout connectBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (connectBannerAdView == null) {
        break missingId;
      }

      id = R.id.connectEmptyDeviceContent;
      NestedScrollView connectEmptyDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (connectEmptyDeviceContent == null) {
        break missingId;
      }

      id = R.id.connectLoading;
      ImageView connectLoading = ViewBindings.findChildViewById(rootView, id);
      if (connectLoading == null) {
        break missingId;
      }

      id = R.id.connectLoadingAdView;
      LoadingAdView connectLoadingAdView = ViewBindings.findChildViewById(rootView, id);
      if (connectLoadingAdView == null) {
        break missingId;
      }

      id = R.id.connect_native_card;
      CardView connectNativeCard = ViewBindings.findChildViewById(rootView, id);
      if (connectNativeCard == null) {
        break missingId;
      }

      id = R.id.connectNoWifiContent;
      ConstraintLayout connectNoWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (connectNoWifiContent == null) {
        break missingId;
      }

      id = R.id.cslAdPart;
      ConstraintLayout cslAdPart = ViewBindings.findChildViewById(rootView, id);
      if (cslAdPart == null) {
        break missingId;
      }

      id = R.id.csl_connect_native_ad_landscape;
      ConstraintLayout cslConnectNativeAdLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cslConnectNativeAdLandscape == null) {
        break missingId;
      }

      id = R.id.csl_connect_native_ad_portrait;
      ConstraintLayout cslConnectNativeAdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (cslConnectNativeAdPortrait == null) {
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

      id = R.id.goWifiSetting;
      TextView goWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (goWifiSetting == null) {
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

      id = R.id.iv_troubleshoot;
      ImageView ivTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (ivTroubleshoot == null) {
        break missingId;
      }

      // The portrait and landscape media views that follow are checked one after the other. A
      // layout that drops either one stops at that id and never reaches the constructor.
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeMediaView;
      MediaView nativeMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaView == null) {
        break missingId;
      }

      id = R.id.nativeMediaViewLandscape;
      MediaView nativeMediaViewLandscape = ViewBindings.findChildViewById(rootView, id);
      if (nativeMediaViewLandscape == null) {
        break missingId;
      }

      id = R.id.noDeviceHint;
      TextView noDeviceHint = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceHint == null) {
        break missingId;
      }

      id = R.id.noWifiTextNotice;
      TextView noWifiTextNotice = ViewBindings.findChildViewById(rootView, id);
      if (noWifiTextNotice == null) {
        break missingId;
      }

      id = R.id.pullDownRefresh;
      TextView pullDownRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullDownRefresh == null) {
        break missingId;
      }

      id = R.id.pullDownTitle;
      TextView pullDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (pullDownTitle == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      TextView refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshHeaderResult;
      TextView refreshHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderResult == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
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

      id = R.id.tv_ad_content_landscape;
      TextView tvAdContentLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContentLandscape == null) {
        break missingId;
      }

      id = R.id.tv_ad_landscape;
      TextView tvAdLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLandscape == null) {
        break missingId;
      }

      id = R.id.tv_ad_portrait;
      TextView tvAdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPortrait == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Last check. Reaching the line after it proves that all 37 lookups returned non-null
      // values.
      id = R.id.tv_ad_title_landscape;
      TextView tvAdTitleLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitleLandscape == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout can still throw ClassCastException if the
      // top-level element of the layout is another class, even after all child lookups have
      // succeeded.
      return new ActivityConnectBinding((ConstraintLayout) rootView, btnContact, connectAdWrapper,
          connectBannerAdView, connectEmptyDeviceContent, connectLoading, connectLoadingAdView,
          connectNativeCard, connectNoWifiContent, cslAdPart, cslConnectNativeAdLandscape,
          cslConnectNativeAdPortrait, cvIconContainer, cvIconContainerLandscape, goWifiSetting,
          ivNativeIcon, ivNativeIconLandscape, ivTroubleshoot, nativeAdView, nativeMediaView,
          nativeMediaViewLandscape, noDeviceHint, noWifiTextNotice, pullDownRefresh, pullDownTitle,
          refreshHeader, refreshHeaderResult, refreshLayout, rvDevices, titleView, tvAdAction,
          tvAdActionLandscape, tvAdContent, tvAdContentLandscape, tvAdLandscape, tvAdPortrait,
          tvAdTitle, tvAdTitleLandscape);
    }
    // Reached only through a break, so id is the single id that failed. getResourceName returns
    // the qualified package:type/entry form, which makes the message point to the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it. A
    // missing view shows up as a crash at inflate or bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
