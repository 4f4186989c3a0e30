/*
 * Gives typed access to a subscription card whose root is a FrameLayout. The card holds two nested
 * ConstraintLayouts, a button image, a loading image, and text views for title, hint, price and
 * trial text. The two inflate methods produce the root view and hand it to bind. Bind looks up all
 * eight children by id in order and builds the binding only when every one is present. Any absent
 * child stops the lookup and raises a NullPointerException carrying that child's resource name.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

/**
 * Unlike the other bindings here, which use a ConstraintLayout root, getRoot here is typed as
 * FrameLayout, matching the cast in bind.
 */
public final class ViewProCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cslPro;

  @NonNull
  public final ConstraintLayout cslProOut;

  @NonNull
  public final ImageView vipSubBtn;

  @NonNull
  public final TextView vipSubBtnProHint;

  @NonNull
  public final ImageView vipSubBtnProLoading;

  @NonNull
  public final TextView vipSubBtnProTitle;

  @NonNull
  public final TextView vipSubProPrice;

  @NonNull
  public final TextView vipTrialString;

  private ViewProCardItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cslPro,
      @NonNull ConstraintLayout cslProOut, @NonNull ImageView vipSubBtn,
      @NonNull TextView vipSubBtnProHint, @NonNull ImageView vipSubBtnProLoading,
      @NonNull TextView vipSubBtnProTitle, @NonNull TextView vipSubProPrice,
      @NonNull TextView vipTrialString) {
    this.rootView = rootView;
    this.cslPro = cslPro;
    this.cslProOut = cslProOut;
    this.vipSubBtn = vipSubBtn;
    this.vipSubBtnProHint = vipSubBtnProHint;
    this.vipSubBtnProLoading = vipSubBtnProLoading;
    this.vipSubBtnProTitle = vipSubBtnProTitle;
    this.vipSubProPrice = vipSubProPrice;
    this.vipTrialString = vipTrialString;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than here, so the inflater returns the
    // card root itself. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pro_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProCardItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Only the first absent id is reported. For example, if csl_pro is found but csl_pro_out is
    // not, id holds csl_pro_out at the break and none of the six later ids are searched.
    missingId: {
      id = R.id.csl_pro;
      ConstraintLayout cslPro = ViewBindings.findChildViewById(rootView, R.id.csl_pro);
      if (cslPro == null) {
        break missingId;
      }

      id = R.id.csl_pro_out;
      ConstraintLayout cslProOut = ViewBindings.findChildViewById(rootView, R.id.csl_pro_out);
      if (cslProOut == null) {
        break missingId;
      }

      id = R.id.vip_sub_btn;
      ImageView vipSubBtn = ViewBindings.findChildViewById(rootView, R.id.vip_sub_btn);
      if (vipSubBtn == null) {
        break missingId;
      }

      id = R.id.vip_sub_btn_pro_hint;
      TextView vipSubBtnProHint = ViewBindings.findChildViewById(rootView, R.id.vip_sub_btn_pro_hint);
      if (vipSubBtnProHint == null) {
        break missingId;
      }

      id = R.id.vip_sub_btn_pro_loading;
      ImageView vipSubBtnProLoading = ViewBindings.findChildViewById(rootView, R.id.vip_sub_btn_pro_loading);
      if (vipSubBtnProLoading == null) {
        break missingId;
      }

      id = R.id.vip_sub_btn_pro_title;
      TextView vipSubBtnProTitle = ViewBindings.findChildViewById(rootView, R.id.vip_sub_btn_pro_title);
      if (vipSubBtnProTitle == null) {
        break missingId;
      }

      id = R.id.vip_sub_pro_price;
      TextView vipSubProPrice = ViewBindings.findChildViewById(rootView, R.id.vip_sub_pro_price);
      if (vipSubProPrice == null) {
        break missingId;
      }

      id = R.id.vip_trial_string;
      TextView vipTrialString = ViewBindings.findChildViewById(rootView, R.id.vip_trial_string);
      if (vipTrialString == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here,
      // after all eight lookups have succeeded.
      return new ViewProCardItemBinding((FrameLayout) rootView, cslPro, cslProOut, vipSubBtn,
          vipSubBtnProHint, vipSubBtnProLoading, vipSubBtnProTitle, vipSubProPrice, vipTrialString);
    }
    // getResourceName expands the int id to its full name, so the message ends in
    // id/vip_trial_string rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
