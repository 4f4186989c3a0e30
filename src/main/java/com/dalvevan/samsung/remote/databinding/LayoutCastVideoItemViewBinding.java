/*
 * Binds the six children of layout_cast_video_item_view, a CardView, three ImageViews and two
 * TextViews, to typed fields under a ConstraintLayout root. inflate creates the layout and hands
 * its root to bind. bind resolves the ids from icon_content to video_title in order, and builds
 * the binding through the private constructor only when all six are present; otherwise it throws
 * naming the first absent id. Callers then reach the views through the public final fields and the
 * root through getRoot.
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

public final class LayoutCastVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView, so bind's cast fails with ClassCastException if the layout places another
   * view class under icon_content.
   */
  @NonNull
  public final CardView iconContent;

  @NonNull
  public final ImageView videoCastTag;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView videoMask;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private and unchecked; bind is the only caller and has already rejected every null.
   */
  private LayoutCastVideoItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView iconContent, @NonNull ImageView videoCastTag,
      @NonNull TextView videoDuration, @NonNull ImageView videoIcon, @NonNull ImageView videoMask,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.iconContent = iconContent;
    this.videoCastTag = videoCastTag;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
    this.videoMask = videoMask;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item view; a non-null parent still provides its layout
    // params, and attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.layout_cast_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastVideoItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_content;
      CardView iconContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.video_cast_tag;
      ImageView videoCastTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoCastTag == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_mask;
      ImageView videoMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; the cast of rootView requires the layout root to be
      // a ConstraintLayout.
      return new LayoutCastVideoItemViewBinding((ConstraintLayout) rootView, iconContent,
          videoCastTag, videoDuration, videoIcon, videoMask, videoTitle);
    }
    // id still holds the lookup that broke out, so if video_mask were missing the message would
    // name video_mask, and video_title would not have been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
