/*
 * Binds a tab item layout: the ImageView ivIcon and the TextView tvText under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind. bind checks ivIcon first and tvText
 * second, returning the binding when both are present and otherwise throwing with the name of the
 * first missing id.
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

public final class LayoutMainTabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    private LayoutMainTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @NonNull
    public static LayoutMainTabItemBinding bind(@NonNull View rootView) {
        int missingId;

        // LayoutDialogRateUsBinding looks up the same id for its ivIcon. Each search is confined
        // to its own root's descendants, so the two layouts do not clash.
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362265);
        if (ivIcon != null) {
            TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, 2131363008);
            if (tvText != null) {
                return new LayoutMainTabItemBinding((ConstraintLayout) rootView, ivIcon, tvText);
            }

            // Reached only when ivIcon was found but tvText was not. If ivIcon is missing, tvText
            // is never searched.
            missingId = 2131363008;
        } else {
            missingId = 2131362265;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with parent for its LayoutParams but not attached. The attach
        // happens only in the explicit addView below.
        View root = inflater.inflate(2131558511, parent, false);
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
