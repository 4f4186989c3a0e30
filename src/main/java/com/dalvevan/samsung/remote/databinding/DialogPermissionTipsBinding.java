/*
 * Holds typed references to the views of the dialog_permission_tips layout: a title, a content
 * text, allow and cancel texts, and two divider-like views under a ConstraintLayout root. The
 * inflate overloads build the layout and pass its root to bind. bind looks up each required child
 * by ID in a fixed order and either returns a fully filled binding or throws on the first absent
 * one. Callers then read the final public fields and use getRoot as the view to display.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.samsung.remote.R;

public final class DialogPermissionTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView permissionTipsAllow;

    @NonNull
    public final TextView permissionTipsCancel;

    @NonNull
    public final TextView permissionTipsContent;

    @NonNull
    public final TextView permissionTipsTitle;

    @NonNull
    public final View viewLineH;

    @NonNull
    public final View viewLineV;

    private DialogPermissionTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView permissionTipsAllow, @NonNull TextView permissionTipsCancel, @NonNull TextView permissionTipsContent, @NonNull TextView permissionTipsTitle, @NonNull View viewLineH, @NonNull View viewLineV) {
        this.rootView = rootView;
        this.permissionTipsAllow = permissionTipsAllow;
        this.permissionTipsCancel = permissionTipsCancel;
        this.permissionTipsContent = permissionTipsContent;
        this.permissionTipsTitle = permissionTipsTitle;
        this.viewLineH = viewLineH;
        this.viewLineV = viewLineV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPermissionTipsBinding bind(@NonNull View rootView) {
        // i8 is set to each ID just before it is searched, so a null result falls through to the
        // throw with that ID. For example, if allow and cancel are found but content is not, i8 is
        // R.id.permission_tips_content when the exception is built.
        int i8 = R.id.permission_tips_allow;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.permission_tips_allow);
        if (textView != null) {
            i8 = R.id.permission_tips_cancel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.permission_tips_cancel);
            if (textView2 != null) {
                i8 = R.id.permission_tips_content;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.permission_tips_content);
                if (textView3 != null) {
                    i8 = R.id.permission_tips_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.permission_tips_title);
                    if (textView4 != null) {
                        i8 = R.id.view_line_h;
                        View viewA = ViewBindings.findChildViewById(rootView, R.id.view_line_h);
                        if (viewA != null) {
                            i8 = R.id.view_line_v;
                            View viewA2 = ViewBindings.findChildViewById(rootView, R.id.view_line_v);
                            if (viewA2 != null) {
                                // Reached only when all six children were found. Casting the root
                                // throws ClassCastException if the given view is not a
                                // ConstraintLayout.
                                return new DialogPermissionTipsBinding((ConstraintLayout) rootView, textView, textView2, textView3, textView4, viewA, viewA2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name, so the message names the
        // missing view instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i8)));
    }

    @NonNull
    public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself rather than the parent,
        // which is what bind needs. Parent is still used for the root's layout parameters.
        View viewInflate = inflater.inflate(R.layout.dialog_permission_tips, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException. The single-argument overload always passes false.
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
