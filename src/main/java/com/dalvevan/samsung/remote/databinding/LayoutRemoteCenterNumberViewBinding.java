/*
 * Binds the remote's number keypad layout: ten digit views, a background image, and the views
 * remoteNumberChannelList and remoteNumberPreChannel, all held in final fields. inflate builds
 * R.layout.layout_remote_center_number_view and hands the root to bind. bind finds each of the
 * thirteen children by id in a fixed order. The digit and key views are kept as plain View, so
 * callers can attach listeners without casts; only the background is an ImageView. A missing child
 * makes bind throw a NullPointerException naming that id.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutRemoteCenterNumberViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * remoteNumber0 to remoteNumber9 map one to one to ids remote_number_0 to remote_number_9; each
   * is typed as View, so any view class under those ids binds without a cast.
   */
  @NonNull
  public final View remoteNumber0;

  @NonNull
  public final View remoteNumber1;

  @NonNull
  public final View remoteNumber2;

  @NonNull
  public final View remoteNumber3;

  @NonNull
  public final View remoteNumber4;

  @NonNull
  public final View remoteNumber5;

  @NonNull
  public final View remoteNumber6;

  @NonNull
  public final View remoteNumber7;

  @NonNull
  public final View remoteNumber8;

  @NonNull
  public final View remoteNumber9;

  /**
   * The only field here with a narrower type than View; bind casts it, so a view of another class
   * under remote_number_bg throws ClassCastException.
   */
  @NonNull
  public final ImageView remoteNumberBg;

  @NonNull
  public final View remoteNumberChannelList;

  @NonNull
  public final View remoteNumberPreChannel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutRemoteCenterNumberViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View remoteNumber0, @NonNull View remoteNumber1, @NonNull View remoteNumber2,
      @NonNull View remoteNumber3, @NonNull View remoteNumber4, @NonNull View remoteNumber5,
      @NonNull View remoteNumber6, @NonNull View remoteNumber7, @NonNull View remoteNumber8,
      @NonNull View remoteNumber9, @NonNull ImageView remoteNumberBg,
      @NonNull View remoteNumberChannelList, @NonNull View remoteNumberPreChannel) {
    this.rootView = rootView;
    this.remoteNumber0 = remoteNumber0;
    this.remoteNumber1 = remoteNumber1;
    this.remoteNumber2 = remoteNumber2;
    this.remoteNumber3 = remoteNumber3;
    this.remoteNumber4 = remoteNumber4;
    this.remoteNumber5 = remoteNumber5;
    this.remoteNumber6 = remoteNumber6;
    this.remoteNumber7 = remoteNumber7;
    this.remoteNumber8 = remoteNumber8;
    this.remoteNumber9 = remoteNumber9;
    this.remoteNumberBg = remoteNumberBg;
    this.remoteNumberChannelList = remoteNumberChannelList;
    this.remoteNumberPreChannel = remoteNumberPreChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteCenterNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteCenterNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_remote_center_number_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteCenterNumberViewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Checks run from digit 0 to 9, then background, channel list and previous channel. id is set
    // before each lookup, so a break leaves it on the failing one: if remote_number_5 is missing,
    // digits 0 to 4 were found and 6 onward are never searched.
    missingId: {
      id = R.id.remote_number_0;
      // No cast here, since the lookup already returns a View.
      View remoteNumber0 = ViewBindings.findChildViewById(rootView, R.id.remote_number_0);
      if (remoteNumber0 == null) {
        break missingId;
      }

      id = R.id.remote_number_1;
      View remoteNumber1 = ViewBindings.findChildViewById(rootView, R.id.remote_number_1);
      if (remoteNumber1 == null) {
        break missingId;
      }

      id = R.id.remote_number_2;
      View remoteNumber2 = ViewBindings.findChildViewById(rootView, R.id.remote_number_2);
      if (remoteNumber2 == null) {
        break missingId;
      }

      id = R.id.remote_number_3;
      View remoteNumber3 = ViewBindings.findChildViewById(rootView, R.id.remote_number_3);
      if (remoteNumber3 == null) {
        break missingId;
      }

      id = R.id.remote_number_4;
      View remoteNumber4 = ViewBindings.findChildViewById(rootView, R.id.remote_number_4);
      if (remoteNumber4 == null) {
        break missingId;
      }

      id = R.id.remote_number_5;
      View remoteNumber5 = ViewBindings.findChildViewById(rootView, R.id.remote_number_5);
      if (remoteNumber5 == null) {
        break missingId;
      }

      id = R.id.remote_number_6;
      View remoteNumber6 = ViewBindings.findChildViewById(rootView, R.id.remote_number_6);
      if (remoteNumber6 == null) {
        break missingId;
      }

      id = R.id.remote_number_7;
      View remoteNumber7 = ViewBindings.findChildViewById(rootView, R.id.remote_number_7);
      if (remoteNumber7 == null) {
        break missingId;
      }

      id = R.id.remote_number_8;
      View remoteNumber8 = ViewBindings.findChildViewById(rootView, R.id.remote_number_8);
      if (remoteNumber8 == null) {
        break missingId;
      }

      id = R.id.remote_number_9;
      View remoteNumber9 = ViewBindings.findChildViewById(rootView, R.id.remote_number_9);
      if (remoteNumber9 == null) {
        break missingId;
      }

      id = R.id.remote_number_bg;
      ImageView remoteNumberBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.remote_number_bg);
      if (remoteNumberBg == null) {
        break missingId;
      }

      id = R.id.remote_number_channel_list;
      View remoteNumberChannelList = ViewBindings.findChildViewById(rootView, R.id.remote_number_channel_list);
      if (remoteNumberChannelList == null) {
        break missingId;
      }

      id = R.id.remote_number_preChannel;
      View remoteNumberPreChannel = ViewBindings.findChildViewById(rootView, R.id.remote_number_preChannel);
      if (remoteNumberPreChannel == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a wrong root type surfaces
      // as ClassCastException rather than as the missing-view message.
      return new LayoutRemoteCenterNumberViewBinding((ConstraintLayout) rootView, remoteNumber0,
          remoteNumber1, remoteNumber2, remoteNumber3, remoteNumber4, remoteNumber5, remoteNumber6,
          remoteNumber7, remoteNumber8, remoteNumber9, remoteNumberBg, remoteNumberChannelList,
          remoteNumberPreChannel);
    }
    // Reached only through a break; the recorded id becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
