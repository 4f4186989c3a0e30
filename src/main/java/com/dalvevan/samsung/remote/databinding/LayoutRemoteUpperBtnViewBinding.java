/*
 * Gives typed access to nine image views under a ConstraintLayout root, checking when it binds
 * that each one exists. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every field of a built instance is non-null. Lookups run in a fixed
 * order and stop at the first absent ID, which is reported by resource name in a
 * NullPointerException.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class LayoutRemoteUpperBtnViewBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ImageView remoteBack;
@NonNull
public final ImageView remoteChannelDown;
@NonNull
public final ImageView remoteChannelUp;
@NonNull
public final ImageView remoteExit;
@NonNull
public final ImageView remoteHome;
@NonNull
public final ImageView remoteMute;
@NonNull
public final ImageView remoteUpperBg;
@NonNull
public final ImageView remoteVolumeDown;
@NonNull
public final ImageView remoteVolumeUp;

/**
 * Only bind calls this, after all nine lookups have returned non-null views.
 */
private LayoutRemoteUpperBtnViewBinding(
     @NonNull ConstraintLayout rootView,
     @NonNull ImageView remoteBack,
     @NonNull ImageView remoteChannelDown,
     @NonNull ImageView remoteChannelUp,
     @NonNull ImageView remoteExit,
     @NonNull ImageView remoteHome,
     @NonNull ImageView remoteMute,
     @NonNull ImageView remoteUpperBg,
     @NonNull ImageView remoteVolumeDown,
     @NonNull ImageView remoteVolumeUp
 ) {
    this.rootView = rootView;
    this.remoteBack = remoteBack;
    this.remoteChannelDown = remoteChannelDown;
    this.remoteChannelUp = remoteChannelUp;
    this.remoteExit = remoteExit;
    this.remoteHome = remoteHome;
    this.remoteMute = remoteMute;
    this.remoteUpperBg = remoteUpperBg;
    this.remoteVolumeDown = remoteVolumeDown;
    this.remoteVolumeUp = remoteVolumeUp;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutRemoteUpperBtnViewBinding bind(@NonNull View view) {
  // Holds the ID of the lookup in progress, so the code after the labeled block knows which child
  // was missing.
  int id;
  missingId: {
    id = R.id.remote_back;
    ImageView remoteBack = ViewBindings.findChildViewById(view, id);
    if (remoteBack == null) {
      break missingId;
    }

    id = R.id.remote_channel_down;
    ImageView remoteChannelDown = ViewBindings.findChildViewById(view, id);
    if (remoteChannelDown == null) {
      break missingId;
    }

    id = R.id.remote_channel_up;
    ImageView remoteChannelUp = ViewBindings.findChildViewById(view, id);
    if (remoteChannelUp == null) {
      break missingId;
    }

    id = R.id.remote_exit;
    ImageView remoteExit = ViewBindings.findChildViewById(view, id);
    if (remoteExit == null) {
      break missingId;
    }

    id = R.id.remote_home;
    ImageView remoteHome = ViewBindings.findChildViewById(view, id);
    if (remoteHome == null) {
      break missingId;
    }

    id = R.id.remote_mute;
    ImageView remoteMute = ViewBindings.findChildViewById(view, id);
    if (remoteMute == null) {
      break missingId;
    }

    id = R.id.remote_upper_bg;
    ImageView remoteUpperBg = ViewBindings.findChildViewById(view, id);
    if (remoteUpperBg == null) {
      break missingId;
    }

    id = R.id.remote_volume_down;
    ImageView remoteVolumeDown = ViewBindings.findChildViewById(view, id);
    if (remoteVolumeDown == null) {
      break missingId;
    }

    id = R.id.remote_volume_up;
    ImageView remoteVolumeUp = ViewBindings.findChildViewById(view, id);
    if (remoteVolumeUp == null) {
      break missingId;
    }

    // The cast requires view to be a ConstraintLayout; any other root type fails here with
    // ClassCastException.
    return new LayoutRemoteUpperBtnViewBinding((ConstraintLayout) view, remoteBack,
        remoteChannelDown, remoteChannelUp, remoteExit, remoteHome, remoteMute, remoteUpperBg,
        remoteVolumeDown, remoteVolumeUp);
  }
  // Example: if remote_exit is missing, back, channel_down and channel_up resolve, the fourth
  // lookup returns null, and the message ends with the resource name of R.id.remote_exit.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutRemoteUpperBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with no parent and no attach, so any layout_ attributes on the XML root are not
  // applied.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutRemoteUpperBtnViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The third argument is fixed at false so the returned view is the inflated root itself;
  // attaching, if wanted, happens just below.
  View root = inflater.inflate(R.layout.layout_remote_upper_btn_view, parent, false);
  // Calls addView on parent, so a null parent with attachToParent true throws here.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
