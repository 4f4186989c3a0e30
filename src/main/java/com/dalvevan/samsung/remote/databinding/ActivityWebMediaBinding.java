/*
 * Holds the activity_web_media view tree as one object whose final fields point straight at its
 * named views, so callers never search by ID themselves. Both inflate overloads build the tree and
 * then hand its root to bind; a caller may also pass an already inflated root to bind directly.
 * bind looks up every required view in a fixed order and builds the object only when all of them
 * are found. The first absent ID stops the search with a NullPointerException naming that
 * resource. The root ConstraintLayout is also stored as castWebContent, so those two references
 * are the same view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.SeekBar;

public final class ActivityWebMediaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object in castWebContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is always the same
   * object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout castWebContent;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView stopCast;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts a view of any class under this
   * ID.
   */
  @NonNull
  public final View viewInTitleEnd;

  @NonNull
  public final FrameLayout webBannerAdView;

  /**
   * LoadingAnimationWrapper comes from the app's customView package, and the cast in bind accepts
   * only that class or a subclass.
   */
  @NonNull
  public final LoadingAnimationWrapper webBannerWrapper;

  @NonNull
  public final ImageView webControlPlayPause;

  /**
   * This is the app's own customView.SeekBar, not android.widget.SeekBar. A view of any other
   * class under this ID makes bind fail with a ClassCastException.
   */
  @NonNull
  public final SeekBar webControlSeekBar;

  /**
   * A plain View with no cast in bind, like viewInTitleEnd.
   */
  @NonNull
  public final View webControlSeekBarThumb;

  @NonNull
  public final LinearLayout webControlVolContent;

  @NonNull
  public final ImageView webControlVolDown;

  @NonNull
  public final ImageView webControlVolMute;

  @NonNull
  public final ImageView webControlVolUp;

  @NonNull
  public final TextView webItemUrl;

  @NonNull
  public final CardView webPlayerContent;

  @NonNull
  public final TextView webProgressInfo;

  @NonNull
  public final TextView webSeekProgressInfo;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private ActivityWebMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout castWebContent, @NonNull ImageView imageThumb,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoading, @NonNull TextView stopCast,
      @NonNull ConstraintLayout titleView, @NonNull TextView tvTitle, @NonNull View viewInTitleEnd,
      @NonNull FrameLayout webBannerAdView, @NonNull LoadingAnimationWrapper webBannerWrapper,
      @NonNull ImageView webControlPlayPause, @NonNull SeekBar webControlSeekBar,
      @NonNull View webControlSeekBarThumb, @NonNull LinearLayout webControlVolContent,
      @NonNull ImageView webControlVolDown, @NonNull ImageView webControlVolMute,
      @NonNull ImageView webControlVolUp, @NonNull TextView webItemUrl,
      @NonNull CardView webPlayerContent, @NonNull TextView webProgressInfo,
      @NonNull TextView webSeekProgressInfo) {
    this.rootView = rootView;
    this.castWebContent = castWebContent;
    this.imageThumb = imageThumb;
    this.ivLeft = ivLeft;
    this.ivLoading = ivLoading;
    this.stopCast = stopCast;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.viewInTitleEnd = viewInTitleEnd;
    this.webBannerAdView = webBannerAdView;
    this.webBannerWrapper = webBannerWrapper;
    this.webControlPlayPause = webControlPlayPause;
    this.webControlSeekBar = webControlSeekBar;
    this.webControlSeekBarThumb = webControlSeekBarThumb;
    this.webControlVolContent = webControlVolContent;
    this.webControlVolDown = webControlVolDown;
    this.webControlVolMute = webControlVolMute;
    this.webControlVolUp = webControlVolUp;
    this.webItemUrl = webItemUrl;
    this.webPlayerContent = webPlayerContent;
    this.webProgressInfo = webProgressInfo;
    this.webSeekProgressInfo = webSeekProgressInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when attaching is asked for, so the returned
    // view is the layout root and not the parent. The parent is still passed so that the root gets
    // layout params generated by it.
    View root = inflater.inflate(R.layout.activity_web_media, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a view is missing, the exception is thrown even though the
    // root was already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree matches this layout, not only one inflated here. Each lookup first
   * sets id, so a null result followed by a break leaves id naming that view. Example: if
   * imageThumb and iv_left are found but iv_loading is not, the third check breaks with id equal
   * to R.id.iv_loading, and the message names that resource.
   */
  @NonNull
  public static ActivityWebMediaBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // The labeled block lets each null check jump straight to the error code below and skip the
    // constructor. When every lookup succeeds, the method returns from inside the block.
    missingId: {
      // The root is cast rather than searched for, because ViewBindings.findChildViewById looks
      // only among the root's descendants. A root that is not a ConstraintLayout fails here with a
      // ClassCastException before any lookup.
      ConstraintLayout castWebContent = (ConstraintLayout) rootView;

      id = R.id.imageThumb;
      // The cast is on the found view: a view under this ID that is not an ImageView throws
      // ClassCastException, not the missing-view exception.
      ImageView imageThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.stop_cast;
      TextView stopCast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopCast == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_inTitleEnd;
      View viewInTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewInTitleEnd == null) {
        break missingId;
      }

      id = R.id.web_banner_ad_view;
      FrameLayout webBannerAdView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webBannerAdView == null) {
        break missingId;
      }

      id = R.id.web_banner_wrapper;
      LoadingAnimationWrapper webBannerWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(rootView, id);
      if (webBannerWrapper == null) {
        break missingId;
      }

      id = R.id.web_control_play_pause;
      ImageView webControlPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webControlPlayPause == null) {
        break missingId;
      }

      id = R.id.web_control_seekBar;
      SeekBar webControlSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (webControlSeekBar == null) {
        break missingId;
      }

      id = R.id.web_control_seekBar_thumb;
      View webControlSeekBarThumb = ViewBindings.findChildViewById(rootView, id);
      if (webControlSeekBarThumb == null) {
        break missingId;
      }

      id = R.id.web_control_vol_content;
      LinearLayout webControlVolContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webControlVolContent == null) {
        break missingId;
      }

      id = R.id.web_control_vol_down;
      ImageView webControlVolDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webControlVolDown == null) {
        break missingId;
      }

      id = R.id.web_control_vol_mute;
      ImageView webControlVolMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webControlVolMute == null) {
        break missingId;
      }

      id = R.id.web_control_vol_up;
      ImageView webControlVolUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webControlVolUp == null) {
        break missingId;
      }

      id = R.id.web_item_url;
      TextView webItemUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webItemUrl == null) {
        break missingId;
      }

      id = R.id.web_player_content;
      CardView webPlayerContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (webPlayerContent == null) {
        break missingId;
      }

      id = R.id.web_progress_info;
      TextView webProgressInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webProgressInfo == null) {
        break missingId;
      }

      id = R.id.web_seek_progress_info;
      TextView webSeekProgressInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webSeekProgressInfo == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is cast again for the private
      // field and is the same object as castWebContent.
      return new ActivityWebMediaBinding((ConstraintLayout) rootView, castWebContent, imageThumb,
          ivLeft, ivLoading, stopCast, titleView, tvTitle, viewInTitleEnd, webBannerAdView,
          webBannerWrapper, webControlPlayPause, webControlSeekBar, webControlSeekBarThumb,
          webControlVolContent, webControlVolDown, webControlVolMute, webControlVolUp, webItemUrl,
          webPlayerContent, webProgressInfo, webSeekProgressInfo);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so a caller that guards against missing views has
    // to catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
