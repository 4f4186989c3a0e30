/*
 * Gives typed access to one shortcut list item: a card, an icon, a trash icon, edit and name text
 * views, and an inner clickable layout. Either inflate method turns the layout into a view and
 * passes it to bind. Bind looks up six children by id and treats the root itself as the seventh,
 * content view. It builds the binding only if all six children are found, and the first missing
 * one ends the lookup with a NullPointerException that names its id.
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

/**
 * rootView and webShortcutItemContent always hold the same object, so getRoot() and
 * webShortcutItemContent can be used interchangeably.
 */
public final class LayoutWebShortcutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvWebShortcutContent;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final ImageView ivShortcutTrash;

  @NonNull
  public final TextView tvShortcutEdit;

  @NonNull
  public final TextView tvShortcutName;

  @NonNull
  public final ConstraintLayout webShortcutClick;

  @NonNull
  public final ConstraintLayout webShortcutItemContent;

  private LayoutWebShortcutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvWebShortcutContent, @NonNull ImageView ivShortcut,
      @NonNull ImageView ivShortcutTrash, @NonNull TextView tvShortcutEdit,
      @NonNull TextView tvShortcutName, @NonNull ConstraintLayout webShortcutClick,
      @NonNull ConstraintLayout webShortcutItemContent) {
    this.rootView = rootView;
    this.cvWebShortcutContent = cvWebShortcutContent;
    this.ivShortcut = ivShortcut;
    this.ivShortcutTrash = ivShortcutTrash;
    this.tvShortcutEdit = tvShortcutEdit;
    this.tvShortcutName = tvShortcutName;
    this.webShortcutClick = webShortcutClick;
    this.webShortcutItemContent = webShortcutItemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so parent.addView is never reached on this
    // path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item's own root rather than the parent, which bind
    // needs. Attaching is done separately by addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_web_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebShortcutItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each lookup, so a break always reports the view just searched, and views
    // after the missing one are never looked up.
    missingId: {
      id = R.id.cv_web_shortcut_content;
      CardView cvWebShortcutContent = ViewBindings.findChildViewById(rootView, R.id.cv_web_shortcut_content);
      if (cvWebShortcutContent == null) {
        break missingId;
      }

      id = R.id.iv_shortcut;
      ImageView ivShortcut = ViewBindings.findChildViewById(rootView, R.id.iv_shortcut);
      if (ivShortcut == null) {
        break missingId;
      }

      id = R.id.iv_shortcut_trash;
      ImageView ivShortcutTrash = ViewBindings.findChildViewById(rootView, R.id.iv_shortcut_trash);
      if (ivShortcutTrash == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_edit;
      TextView tvShortcutEdit = ViewBindings.findChildViewById(rootView, R.id.tv_shortcut_edit);
      if (tvShortcutEdit == null) {
        break missingId;
      }

      id = R.id.tv_shortcut_name;
      TextView tvShortcutName = ViewBindings.findChildViewById(rootView, R.id.tv_shortcut_name);
      if (tvShortcutName == null) {
        break missingId;
      }

      id = R.id.web_shortcut_click;
      ConstraintLayout webShortcutClick = ViewBindings.findChildViewById(rootView, R.id.web_shortcut_click);
      if (webShortcutClick == null) {
        break missingId;
      }

      // No lookup is done for the content layout because it is the root itself. It cannot be
      // missing, but the cast throws ClassCastException if the root has another type.
      ConstraintLayout webShortcutItemContent = (ConstraintLayout) rootView;

      return new LayoutWebShortcutItemBinding((ConstraintLayout) rootView, cvWebShortcutContent,
          ivShortcut, ivShortcutTrash, tvShortcutEdit, tvShortcutName, webShortcutClick,
          webShortcutItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
