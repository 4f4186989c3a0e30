/*
 * Gives typed access to the views of the activity_media_browse layout: the mini player, tab strip,
 * pager, banner views, empty texts and permission view. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id, casts it and hands them all
 * to the private constructor. Any lookup that finds nothing stops bind with a NullPointerException
 * naming the id.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.MiniPlayerView;
import com.dalvevan.samsung.remote.customView.NoStoragePermissionView;
import com.dalvevan.samsung.remote.customView.TitleView;
import com.flyco.tablayout.SlidingTabLayout2;

public final class ActivityMediaBrowseBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with another top element fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiniPlayerView browseMediaMiniPlayer;

  @NonNull
  public final TextView emptyToAdd;

  @NonNull
  public final FrameLayout mediaBannerAdView;

  @NonNull
  public final LoadingAnimationWrapper mediaBannerWrapper;

  /**
   * Holds the root itself, which bind assigns without a lookup, so it can never be reported
   * missing and is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mediaContent;

  @NonNull
  public final TextView mediaEmpty;

  @NonNull
  public final NoStoragePermissionView mediaNoPermission;

  @NonNull
  public final SlidingTabLayout2 mediaSlideTab;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ViewPager2 vpGridFragments;

  /**
   * Private, so instances come only from bind, once every child has been resolved.
   */
  private ActivityMediaBrowseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniPlayerView browseMediaMiniPlayer, @NonNull TextView emptyToAdd,
      @NonNull FrameLayout mediaBannerAdView, @NonNull LoadingAnimationWrapper mediaBannerWrapper,
      @NonNull ConstraintLayout mediaContent, @NonNull TextView mediaEmpty,
      @NonNull NoStoragePermissionView mediaNoPermission, @NonNull SlidingTabLayout2 mediaSlideTab,
      @NonNull TitleView titleView, @NonNull ViewPager2 vpGridFragments) {
    this.rootView = rootView;
    this.browseMediaMiniPlayer = browseMediaMiniPlayer;
    this.emptyToAdd = emptyToAdd;
    this.mediaBannerAdView = mediaBannerAdView;
    this.mediaBannerWrapper = mediaBannerWrapper;
    this.mediaContent = mediaContent;
    this.mediaEmpty = mediaEmpty;
    this.mediaNoPermission = mediaNoPermission;
    this.mediaSlideTab = mediaSlideTab;
    this.titleView = titleView;
    this.vpGridFragments = vpGridFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater applies no parent layout params to the root.
   */
  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root, because the inflater is always told not to
   * attach. Attaching is done by addView instead, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the views below rootView, not rootView itself. A view whose class differs
   * from its field fails at the cast with ClassCastException, not with the missing-id error.
   */
  @NonNull
  public static ActivityMediaBrowseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The first lookup that returns null breaks out with id still holding that child's id. For
    // example, if only media_empty is absent, the four earlier lookups succeed, id becomes
    // R.id.media_empty and the break skips the rest.
    missingId: {
      id = R.id.browse_media_mini_player;
      MiniPlayerView browseMediaMiniPlayer = (MiniPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (browseMediaMiniPlayer == null) {
        break missingId;
      }

      id = R.id.empty_to_add;
      TextView emptyToAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyToAdd == null) {
        break missingId;
      }

      id = R.id.media_banner_ad_view;
      FrameLayout mediaBannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaBannerAdView == null) {
        break missingId;
      }

      id = R.id.media_banner_wrapper;
      LoadingAnimationWrapper mediaBannerWrapper =
          (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (mediaBannerWrapper == null) {
        break missingId;
      }

      ConstraintLayout mediaContent = (ConstraintLayout) rootView;

      id = R.id.media_empty;
      TextView mediaEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaEmpty == null) {
        break missingId;
      }

      id = R.id.media_no_permission;
      NoStoragePermissionView mediaNoPermission =
          (NoStoragePermissionView) ViewBindings.findChildViewById(rootView, id);
      if (mediaNoPermission == null) {
        break missingId;
      }

      id = R.id.media_slide_tab;
      SlidingTabLayout2 mediaSlideTab = (SlidingTabLayout2) ViewBindings.findChildViewById(rootView, id);
      if (mediaSlideTab == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = (TitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vp_grid_fragments;
      ViewPager2 vpGridFragments = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpGridFragments == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ActivityMediaBrowseBinding((ConstraintLayout) rootView, browseMediaMiniPlayer,
          emptyToAdd, mediaBannerAdView, mediaBannerWrapper, mediaContent, mediaEmpty,
          mediaNoPermission, mediaSlideTab, titleView, vpGridFragments);
    }
    // getResourceName turns the failing id into its full resource name for the message. An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
