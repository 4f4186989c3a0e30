/*
 * Gives typed access to a list-item layout: an ImageView, deviceConnectStatus, and two TextViews,
 * deviceItem and tvConnectCrossReferenceAd, under a ConstraintLayout root. Both inflate overloads
 * lead to bind. bind looks up each child by resource id in a fixed order and either builds the
 * binding or throws, naming the first child it could not find. The fields are final and set once
 * in the private constructor, so a binding always describes the one view tree it was built from.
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

public final class LayoutConnectDeviceItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceConnectStatus;

    @NonNull
    public final TextView deviceItem;

    @NonNull
    public final TextView tvConnectCrossReferenceAd;

    private LayoutConnectDeviceItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deviceConnectStatus, @NonNull TextView deviceItem, @NonNull TextView tvConnectCrossReferenceAd) {
        this.rootView = rootView;
        this.deviceConnectStatus = deviceConnectStatus;
        this.deviceItem = deviceItem;
        this.tvConnectCrossReferenceAd = tvConnectCrossReferenceAd;
    }

    @NonNull
    public static LayoutConnectDeviceItemViewBinding bind(@NonNull View rootView) {
        int missingId;
        // Lookups run in field order and stop at the first miss. For example, if
        // deviceConnectStatus is found but deviceItem is not, missingId is set to the deviceItem
        // id and tvConnectCrossReferenceAd is never searched.
        ImageView deviceConnectStatus = (ImageView) ViewBindings.findChildViewById(rootView, 2131362105);
        if (deviceConnectStatus != null) {
            TextView deviceItem = (TextView) ViewBindings.findChildViewById(rootView, 2131362106);

            if (deviceItem != null) {
                TextView tvConnectCrossReferenceAd = (TextView) ViewBindings.findChildViewById(rootView, 2131362982);

                if (tvConnectCrossReferenceAd != null) {

                    return new LayoutConnectDeviceItemViewBinding((ConstraintLayout) rootView, deviceConnectStatus,
                            deviceItem, tvConnectCrossReferenceAd);
                } else {
                    missingId = 2131362982;
                }
            } else {
                missingId = 2131362106;
            }
        } else {
            missingId = 2131362105;
        }

        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is unknown to those resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutConnectDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutConnectDeviceItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558505, parent, false);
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
