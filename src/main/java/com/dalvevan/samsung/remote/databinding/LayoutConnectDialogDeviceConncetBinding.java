/*
 * Binds a dialog layout whose ConstraintLayout root holds the TextViews btnConn and tvTitle and
 * the ImageView ivClose. inflate creates the tree and passes it to bind. bind resolves the three
 * children by id in that order and returns a binding only when all three are present; otherwise it
 * throws a NullPointerException that names the missing id.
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

public final class LayoutConnectDialogDeviceConncetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConn;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private LayoutConnectDialogDeviceConncetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConn, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConn = btnConn;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutConnectDialogDeviceConncetBinding bind(@NonNull View rootView) {
        int missingId;

        TextView btnConn = (TextView) ViewBindings.findChildViewById(rootView, 2131361955);
        if (btnConn != null) {
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, 2131362264);
            if (ivClose != null) {
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363010);
                if (tvTitle != null) {
                    // The root cast assumes the layout's top element is a ConstraintLayout. Any
                    // other type throws a ClassCastException here.
                    return new LayoutConnectDialogDeviceConncetBinding((ConstraintLayout) rootView, btnConn, ivClose, tvTitle);
                }

                missingId = 2131363010;
            } else {
                missingId = 2131362264;
            }
        } else {
            missingId = 2131361955;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutConnectDialogDeviceConncetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutConnectDialogDeviceConncetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false lets LayoutInflater build the root's
        // LayoutParams from the parent's type while leaving the add to the next step. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(2131558506, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
