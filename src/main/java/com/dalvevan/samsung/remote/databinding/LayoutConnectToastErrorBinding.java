/*
 * Wraps a layout whose root is a single ImageView with no named children, so the binding exposes
 * only getRoot. inflate creates the view and bind casts it. Because there are no child lookups,
 * the only failures are a null root or a root of another type.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutConnectToastErrorBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private LayoutConnectToastErrorBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutConnectToastErrorBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast and be stored, and the problem would
        // surface only when the result of getRoot is used.
        if (rootView != null) {
            return new LayoutConnectToastErrorBinding((ImageView) rootView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static LayoutConnectToastErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutConnectToastErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558508, parent, false);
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
