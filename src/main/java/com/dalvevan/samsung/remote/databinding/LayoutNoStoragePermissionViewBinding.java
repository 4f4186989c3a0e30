/*
 * Binds the storage-permission notice layout. inflate builds
 * R.layout.layout_no_storage_permission_view and passes its root to bind. bind looks up the lock
 * image and four text views by id and returns a holder whose fields cannot be reassigned. The
 * container field is the root layout itself, not a looked-up child. If any required view is
 * missing, bind throws a NullPointerException naming the first missing id instead of returning a
 * partly filled holder.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutNoStoragePermissionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvGoSettings;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitle;

  private LayoutNoStoragePermissionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivLock,
      @NonNull TextView tvGoSettings, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivLock = ivLock;
    this.tvGoSettings = tvGoSettings;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView below does any attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_storage_permission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoStoragePermissionViewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each check sets id before its lookup and breaks on null, so the code after the block reports
    // the first missing view; views after it are not looked up.
    missingId: {
      // No lookup is needed for container; a root that is not a ConstraintLayout fails this cast
      // with ClassCastException before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lock);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_go_settings;
      TextView tvGoSettings = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_go_settings);
      if (tvGoSettings == null) {
        break missingId;
      }

      id = R.id.tv_info_1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_1);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_2);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNoStoragePermissionViewBinding((ConstraintLayout) rootView, container, ivLock,
          tvGoSettings, tvInfo1, tvInfo2, tvTitle);
    }
    // Only reached through a break, with id holding the failed lookup: a missing R.id.tv_info_1,
    // for example, yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
