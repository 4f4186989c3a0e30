/*
 * Binds the four children of the item_app_info layout, whose root is a LinearLayout, to typed
 * fields. inflate builds the layout and passes its root to bind. bind looks up llConfig, tv_key,
 * tv_log and tv_value in that order, returns an instance holding them, or throws naming the first
 * missing id.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvevan.samsung.remote.R;

public final class ItemAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, which guarantees all four arguments are non-null.
   */
  private ItemAppInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llConfig,
      @NonNull TextView tvKey, @NonNull TextView tvLog, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.llConfig = llConfig;
    this.tvKey = tvKey;
    this.tvLog = tvLog;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and the
    // addView below attaches the root on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llConfig;
      LinearLayout llConfig = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ItemAppInfoBinding((LinearLayout) rootView, llConfig, tvKey, tvLog, tvValue);
    }
    // id still holds the lookup that broke out, so the message names that resource, e.g. tv_log
    // when only the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
