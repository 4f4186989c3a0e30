/*
 * Holds the dialog_app_info layout as one object: a ConstraintLayout root with an EditText, a
 * LinearLayout, three TextViews and a ViewPager2 in final fields. Both inflate overloads inflate
 * without attaching, add the root to the parent if asked, and then call bind. bind finds each
 * child in the listed order and builds the object only when all six are present. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.samsung.remote.R;

public final class DialogAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etFiltr;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvConfig;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvToken;

  /**
   * An androidx ViewPager2; bind fails with ClassCastException if the view under this ID has
   * another class.
   */
  @NonNull
  public final ViewPager2 vpFragments;

  private DialogAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFiltr,
      @NonNull LinearLayout llTitle, @NonNull TextView tvConfig, @NonNull TextView tvLog,
      @NonNull TextView tvToken, @NonNull ViewPager2 vpFragments) {
    this.rootView = rootView;
    this.etFiltr = etFiltr;
    this.llTitle = llTitle;
    this.tvConfig = tvConfig;
    this.tvLog = tvLog;
    this.tvToken = tvToken;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInfoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // id is written before each lookup so a break leaves it on the missing view. Example: if
    // etFiltr and ll_title are found but tvConfig is not, the message names tvConfig, and tvLog,
    // tvToken and vpFragments are never searched.
    missingId: {
      id = R.id.etFiltr;
      EditText etFiltr = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFiltr == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvConfig;
      TextView tvConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvToken;
      TextView tvToken = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      id = R.id.vpFragments;
      ViewPager2 vpFragments = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type shows up
      // here as a ClassCastException.
      return new DialogAppInfoBinding((ConstraintLayout) rootView, etFiltr, llTitle, tvConfig, tvLog,
          tvToken, vpFragments);
    }
    // Reached only by a break; the numeric ID becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
