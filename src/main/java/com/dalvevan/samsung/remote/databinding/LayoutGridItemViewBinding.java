/*
 * Binds a grid item layout: a ConstraintLayout root with the ImageViews albumImg and
 * albumTimeMask, the TextViews albumTime and itemName, and the CardView imageContent. bind
 * resolves these five in declared order and stops at the first missing one with a
 * NullPointerException that names it. inflate builds the tree before calling bind. The resulting
 * fields are final, so code that keeps the binding can reach each child without repeated lookups.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutGridItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView albumImg;

    @NonNull
    public final TextView albumTime;

    @NonNull
    public final ImageView albumTimeMask;

    /**
     * Typed as CardView, so the layout element with this id must be a CardView or the cast in bind
     * throws a ClassCastException.
     */
    @NonNull
    public final CardView imageContent;

    @NonNull
    public final TextView itemName;

    private LayoutGridItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView albumImg, @NonNull TextView albumTime, @NonNull ImageView albumTimeMask, @NonNull CardView imageContent, @NonNull TextView itemName) {
        this.rootView = rootView;
        this.albumImg = albumImg;
        this.albumTime = albumTime;
        this.albumTimeMask = albumTimeMask;
        this.imageContent = imageContent;
        this.itemName = itemName;
    }

    @NonNull
    public static LayoutGridItemViewBinding bind(@NonNull View rootView) {
        int missingId;
        // On the failure path, if albumImg and albumTime are found but albumTimeMask is missing,
        // missingId takes the albumTimeMask id and the last two lookups are skipped.
        ImageView albumImg = (ImageView) ViewBindings.findChildViewById(rootView, 2131361892);
        if (albumImg != null) {
            TextView albumTime = (TextView) ViewBindings.findChildViewById(rootView, 2131361893);
            if (albumTime != null) {
                ImageView albumTimeMask = (ImageView) ViewBindings.findChildViewById(rootView, 2131361894);
                if (albumTimeMask != null) {
                    CardView imageContent = (CardView) ViewBindings.findChildViewById(rootView, 2131362246);
                    if (imageContent != null) {
                        TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, 2131362257);
                        if (itemName != null) {
                            // Reached only when all five children exist, so no public field is
                            // ever null.
                            return new LayoutGridItemViewBinding((ConstraintLayout) rootView, albumImg, albumTime, albumTimeMask, imageContent, itemName);
                        }

                        missingId = 2131362257;
                    } else {
                        missingId = 2131362246;
                    }
                } else {
                    missingId = 2131361894;
                }
            } else {
                missingId = 2131361893;
            }
        } else {
            missingId = 2131361892;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that LayoutParams still come from parent, while attachment is
        // done separately below.
        View root = inflater.inflate(2131558510, parent, false);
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
