/*
 * Binds a ConstraintLayout root and nine required children: five TextViews, two EditTexts and two
 * views typed only as View. Callers either bind an existing root or inflate the layout, which also
 * ends in bind. bind resolves each child by ID in a fixed order and builds the instance only if
 * none is missing; otherwise it throws a NullPointerException naming the first missing ID. The
 * private constructor stores each view once, so the binding keeps referring to one tree for its
 * lifetime.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class LayoutWebDialogAddShortcutBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final TextView dialogWebsite;
@NonNull
public final TextView dialogWebsiteName;
@NonNull
public final EditText etWebInputName;
@NonNull
public final EditText etWebInputUrl;
/**
 * Typed as plain View, so any widget with this ID satisfies the lookup.
 */
@NonNull
public final View viewBelowInputName;
@NonNull
public final View viewBetweenCancelSave;
@NonNull
public final TextView webAddShortcutCancel;
@NonNull
public final TextView webAddShortcutSave;
@NonNull
public final TextView webDialogTitle;

/**
 * Private; only bind calls it, after all nine lookups have succeeded.
 */
private LayoutWebDialogAddShortcutBinding(
     @NonNull ConstraintLayout rootView,
     @NonNull TextView dialogWebsite,
     @NonNull TextView dialogWebsiteName,
     @NonNull EditText etWebInputName,
     @NonNull EditText etWebInputUrl,
     @NonNull View viewBelowInputName,
     @NonNull View viewBetweenCancelSave,
     @NonNull TextView webAddShortcutCancel,
     @NonNull TextView webAddShortcutSave,
     @NonNull TextView webDialogTitle
 ) {
    this.rootView = rootView;
    this.dialogWebsite = dialogWebsite;
    this.dialogWebsiteName = dialogWebsiteName;
    this.etWebInputName = etWebInputName;
    this.etWebInputUrl = etWebInputUrl;
    this.viewBelowInputName = viewBelowInputName;
    this.viewBetweenCancelSave = viewBetweenCancelSave;
    this.webAddShortcutCancel = webAddShortcutCancel;
    this.webAddShortcutSave = webAddShortcutSave;
    this.webDialogTitle = webDialogTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
@SuppressWarnings("UnusedDeclaration")
public static LayoutWebDialogAddShortcutBinding bind(@NonNull View view) {
  // Updated before each lookup so the error path can report which ID failed.
  int id;
  missingId: {
    id = R.id.dialog_website;
    TextView dialogWebsite = ViewBindings.findChildViewById(view, id);
    if (dialogWebsite == null) {
      break missingId;
    }

    id = R.id.dialog_website_name;
    TextView dialogWebsiteName = ViewBindings.findChildViewById(view, id);
    if (dialogWebsiteName == null) {
      break missingId;
    }

    id = R.id.et_web_input_name;
    // Declared as EditText, so the view with this ID must be an EditText or a subclass for the
    // assignment to succeed.
    EditText etWebInputName = ViewBindings.findChildViewById(view, id);
    if (etWebInputName == null) {
      break missingId;
    }

    id = R.id.et_web_input_url;
    EditText etWebInputUrl = ViewBindings.findChildViewById(view, id);
    if (etWebInputUrl == null) {
      break missingId;
    }

    id = R.id.view_below_input_name;
    View viewBelowInputName = ViewBindings.findChildViewById(view, id);
    if (viewBelowInputName == null) {
      break missingId;
    }

    id = R.id.view_between_cancel_save;
    View viewBetweenCancelSave = ViewBindings.findChildViewById(view, id);
    if (viewBetweenCancelSave == null) {
      break missingId;
    }

    id = R.id.web_add_shortcut_cancel;
    TextView webAddShortcutCancel = ViewBindings.findChildViewById(view, id);
    if (webAddShortcutCancel == null) {
      break missingId;
    }

    id = R.id.web_add_shortcut_save;
    TextView webAddShortcutSave = ViewBindings.findChildViewById(view, id);
    if (webAddShortcutSave == null) {
      break missingId;
    }

    id = R.id.web_dialog_title;
    TextView webDialogTitle = ViewBindings.findChildViewById(view, id);
    if (webDialogTitle == null) {
      break missingId;
    }

    // All nine children were found; the cast still requires view to be a ConstraintLayout.
    return new LayoutWebDialogAddShortcutBinding((ConstraintLayout) view, dialogWebsite,
        dialogWebsiteName, etWebInputName, etWebInputUrl, viewBelowInputName, viewBetweenCancelSave,
        webAddShortcutCancel, webAddShortcutSave, webDialogTitle);
  }
  // Example: if et_web_input_url is absent, the first three lookups pass, the fourth breaks with
  // id set to R.id.et_web_input_url, and that resource name appears in the message.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static LayoutWebDialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater) {
  // No parent is given, so layout_ attributes on the XML root are not applied.
  return inflate(inflater, null, false);
}

@NonNull
public static LayoutWebDialogAddShortcutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is always false here so the result is the inflated root; parent is passed only so
  // layout params can be built for it.
  View root = inflater.inflate(R.layout.layout_web_dialog_add_shortcut, parent, false);
  // addView is called on parent, so it must be non-null when this flag is true.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}
}
