/*
 * Binds the activity_splash layout, exposing its countdown text, second text view and logo image
 * as typed fields. Either inflate overload builds the tree and calls bind. bind looks up the three
 * children by id and throws a NullPointerException naming the first one it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView splashCountDownTimer;

  @NonNull
  public final TextView splashLog;

  @NonNull
  public final ImageView splashLogo;

  /**
   * Only bind calls this, and only after every lookup returned a view, so each stored view is
   * non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView splashCountDownTimer, @NonNull TextView splashLog,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.splashCountDownTimer = splashCountDownTimer;
    this.splashLog = splashLog;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach. With attachToParent true, the root is added via
   * addView, so parent must not be null in that case.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // splash_count_down_timer is checked first, then splash_log, then splash_logo. If splash_log
    // is missing, id holds R.id.splash_log at the break and the logo is never looked up.
    missingId: {
      id = R.id.splash_count_down_timer;
      TextView splashCountDownTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashCountDownTimer == null) {
        break missingId;
      }

      id = R.id.splash_log;
      TextView splashLog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashLog == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, splashCountDownTimer, splashLog,
          splashLogo);
    }
    // Builds the message from the resource name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
