/*
 * Wraps the mini player layout so callers reach its views through typed final fields instead of
 * repeated id lookups. Either inflate overload builds R.layout.layout_mini_player and hands the
 * new root to bind. bind finds each required child by id, casts it, and builds one holder whose
 * fields cannot be reassigned; bind can also be called directly on a view inflated elsewhere. A
 * missing child stops construction with a NullPointerException naming that id, so a holder only
 * exists with every field filled.
 */
package com.dalvevan.samsung.remote.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.SeekBar;

import androidx.viewbinding.ViewBindings;

public final class LayoutMiniPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind also stores this same object
   * in miniContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView mediaThumb;

  @NonNull
  public final ImageView miniAction;

  @NonNull
  public final FrameLayout miniActionContent;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot() refer to
   * one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout miniContent;

  /**
   * This is the SeekBar class from the project's customView package, not android.widget.SeekBar,
   * and bind casts to that type.
   */
  @NonNull
  public final SeekBar miniSeekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling here.
   */
  private LayoutMiniPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView iconContainer, @NonNull ImageView ivClose, @NonNull ImageView ivLoading,
      @NonNull ImageView mediaThumb, @NonNull ImageView miniAction,
      @NonNull FrameLayout miniActionContent, @NonNull ConstraintLayout miniContent,
      @NonNull SeekBar miniSeekBar, @NonNull TextView tvDuration, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.mediaThumb = mediaThumb;
    this.miniAction = miniAction;
    this.miniActionContent = miniActionContent;
    this.miniContent = miniContent;
    this.miniSeekBar = miniSeekBar;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_mini_player, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup records its id first, then breaks out of this labeled block on null, so the code
    // after the block knows which view was missing. Lookups stop at the first failure: if iv_close
    // is absent, id holds R.id.iv_close and the later ids are never searched.
    missingId: {
      id = R.id.icon_container;
      CardView iconContainer = (CardView) ViewBindings.findChildViewById(rootView, R.id.icon_container);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.media_thumb;
      ImageView mediaThumb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.media_thumb);
      if (mediaThumb == null) {
        break missingId;
      }

      id = R.id.mini_action;
      ImageView miniAction = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mini_action);
      if (miniAction == null) {
        break missingId;
      }

      id = R.id.mini_action_content;
      FrameLayout miniActionContent =
          (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mini_action_content);
      if (miniActionContent == null) {
        break missingId;
      }

      // The root itself is used for miniContent, with no lookup; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout miniContent = (ConstraintLayout) rootView;

      id = R.id.mini_seek_bar;
      // A different view class under this id fails here with ClassCastException rather than taking
      // the missing-view path.
      SeekBar miniSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.mini_seek_bar);
      if (miniSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMiniPlayerBinding((ConstraintLayout) rootView, iconContainer, ivClose,
          ivLoading, mediaThumb, miniAction, miniActionContent, miniContent, miniSeekBar,
          tvDuration, tvProgress, tvTitle);
    }
    // Reached only through a break; getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
