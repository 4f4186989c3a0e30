/*
 * Wraps an inflated HorizontalScrollView and hands out typed references to eleven required
 * children: ten image views and one ConstraintLayout. Callers either pass an existing root to
 * bind, or call an inflate overload, which inflates the layout resource and then goes through
 * bind. bind resolves each child by ID in a fixed order and builds the instance only when all are
 * found; otherwise it throws, naming the first ID that is absent. Every field is final and set
 * once in the private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class LayoutRemoteFunctionViewBinding implements ViewBinding {
/**
 * Root of the bound tree, readable from outside only through getRoot.
 */
@NonNull
private final HorizontalScrollView rootView;
@NonNull
public final ImageView remoteFourColor;
@NonNull
public final ImageView remoteFunctionBg;
@NonNull
public final ImageView remoteFunctionBgLegacy;
@NonNull
public final ConstraintLayout remoteFunctionContent;
@NonNull
public final ImageView remoteKeyboard;
@NonNull
public final ImageView remoteManual;
@NonNull
public final ImageView remoteMenu;
@NonNull
public final ImageView remotePlayPause;
@NonNull
public final ImageView remoteSearch;
@NonNull
public final ImageView remoteSource;
@NonNull
public final ImageView remoteTools;

/**
 * Private, so instances come only from bind, which has already checked that every argument was
 * found.
 */
private LayoutRemoteFunctionViewBinding(
     @NonNull HorizontalScrollView rootView,
     @NonNull ImageView remoteFourColor,
     @NonNull ImageView remoteFunctionBg,
     @NonNull ImageView remoteFunctionBgLegacy,
     @NonNull ConstraintLayout remoteFunctionContent,
     @NonNull ImageView remoteKeyboard,
     @NonNull ImageView remoteManual,
     @NonNull ImageView remoteMenu,
     @NonNull ImageView remotePlayPause,
     @NonNull ImageView remoteSearch,
     @NonNull ImageView remoteSource,
     @NonNull ImageView remoteTools
 ) {
    this.rootView = rootView;
    this.remoteFourColor = remoteFourColor;
    this.remoteFunctionBg = remoteFunctionBg;
    this.remoteFunctionBgLegacy = remoteFunctionBgLegacy;
    this.remoteFunctionContent = remoteFunctionContent;
    this.remoteKeyboard = remoteKeyboard;
    this.remoteManual = remoteManual;
    this.remoteMenu = remoteMenu;
    this.remotePlayPause = remotePlayPause;
    this.remoteSearch = remoteSearch;
    this.remoteSource = remoteSource;
    this.remoteTools = remoteTools;
}

@Override
@NonNull
public HorizontalScrollView getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutRemoteFunctionViewBinding bind(@NonNull View view) {
  // Reassigned before every lookup so that, after a break, it still holds the ID that failed.
  int id;
  missingId: {
    id = R.id.remote_four_color;
    ImageView remoteFourColor = ViewBindings.findChildViewById(view, id);
    if (remoteFourColor == null) {
      break missingId;
    }

    id = R.id.remote_function_bg;
    ImageView remoteFunctionBg = ViewBindings.findChildViewById(view, id);
    if (remoteFunctionBg == null) {
      break missingId;
    }

    id = R.id.remote_function_bg_legacy;
    ImageView remoteFunctionBgLegacy = ViewBindings.findChildViewById(view, id);
    if (remoteFunctionBgLegacy == null) {
      break missingId;
    }

    id = R.id.remote_function_content;
    ConstraintLayout remoteFunctionContent = ViewBindings.findChildViewById(view, id);
    if (remoteFunctionContent == null) {
      break missingId;
    }

    id = R.id.remote_keyboard;
    ImageView remoteKeyboard = ViewBindings.findChildViewById(view, id);
    if (remoteKeyboard == null) {
      break missingId;
    }

    id = R.id.remote_manual;
    ImageView remoteManual = ViewBindings.findChildViewById(view, id);
    if (remoteManual == null) {
      break missingId;
    }

    id = R.id.remote_menu;
    ImageView remoteMenu = ViewBindings.findChildViewById(view, id);
    if (remoteMenu == null) {
      break missingId;
    }

    id = R.id.remote_play_pause;
    ImageView remotePlayPause = ViewBindings.findChildViewById(view, id);
    if (remotePlayPause == null) {
      break missingId;
    }

    id = R.id.remote_search;
    ImageView remoteSearch = ViewBindings.findChildViewById(view, id);
    if (remoteSearch == null) {
      break missingId;
    }

    id = R.id.remote_source;
    ImageView remoteSource = ViewBindings.findChildViewById(view, id);
    if (remoteSource == null) {
      break missingId;
    }

    id = R.id.remote_tools;
    ImageView remoteTools = ViewBindings.findChildViewById(view, id);
    if (remoteTools == null) {
      break missingId;
    }

    // Reached only when all eleven lookups succeeded. The cast throws ClassCastException unless
    // view is a HorizontalScrollView, so bind needs the layout's root and not one of its children.
    return new LayoutRemoteFunctionViewBinding((HorizontalScrollView) view, remoteFourColor,
        remoteFunctionBg, remoteFunctionBgLegacy, remoteFunctionContent, remoteKeyboard,
        remoteManual, remoteMenu, remotePlayPause, remoteSearch, remoteSource, remoteTools);
  }
  // getResourceName turns the numeric ID into its resource name for the message. For example, if
  // remote_menu is absent, the first six lookups pass, id is R.id.remote_menu at the break, and
  // the exception names that entry.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutRemoteFunctionViewBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the inflater cannot resolve the root's layout parameters from the XML, so they
  // are dropped.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutRemoteFunctionViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always passes false so inflate returns the layout root rather than parent. The parent is still
  // supplied so that layout params are built for it.
  View root = inflater.inflate(R.layout.layout_remote_function_view, parent, false);
  // parent must be non-null whenever this is true, since addView is called on it.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
