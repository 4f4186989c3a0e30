/*
 * Gives typed access to a layout whose root is a single ImageView. Both inflate overloads build
 * the view from a layout resource and hand it to bind, which casts the root to ImageView and
 * stores it as both the root and ivPicture. getRoot and ivPicture therefore return the same view
 * instance.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutCastViewpagerItemViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivPicture;

    private LayoutCastViewpagerItemViewBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
        this.rootView = rootView;
        this.ivPicture = iv;
    }

    @NonNull
    public static LayoutCastViewpagerItemViewBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            ImageView iv = (ImageView) rootView;

            // The root is the only view in this layout, so the same ImageView fills both fields. A
            // root that is not an ImageView fails at the cast above with a ClassCastException.
            return new LayoutCastViewpagerItemViewBinding(iv, iv);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static LayoutCastViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutCastViewpagerItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558504, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
