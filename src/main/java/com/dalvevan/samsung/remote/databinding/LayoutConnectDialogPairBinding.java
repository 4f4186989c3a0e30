/*
 * Binds a dialog layout with an EditText, four TextViews, a nested ConstraintLayout and two plain
 * Views under a ConstraintLayout root. bind checks the nine children in a fixed order, each check
 * nested inside the previous one, so the first missing child decides the error. Only when all nine
 * are found does bind call the private constructor. The one-argument inflate yields a detached
 * root, while the three-argument form can also add the root to a given parent before binding.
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

public final class LayoutConnectDialogPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnConnCancel;

    @NonNull
    public final TextView btnConnOk;

    /**
     * This is a nested ConstraintLayout. findChildViewById searches each child's subtree under the
     * root, so btnConnCancel and btnConnOk are found whether or not they sit inside it.
     */
    @NonNull
    public final ConstraintLayout clBtn;

    @NonNull
    public final EditText connectDialogInput;

    @NonNull
    public final TextView connectDialogPairNotice;

    @NonNull
    public final TextView connectDialogPairTitle;

    @NonNull
    public final TextView connectDialogPinHint;

    /**
     * Held as a plain View, so its lookup below takes no cast and any widget type in the layout
     * fits.
     */
    @NonNull
    public final View viewBelowNotice;

    @NonNull
    public final View viewBetweenCancelOk;

    private LayoutConnectDialogPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConnCancel, @NonNull TextView btnConnOk, @NonNull ConstraintLayout clBtn, @NonNull EditText connectDialogInput, @NonNull TextView connectDialogPairNotice, @NonNull TextView connectDialogPairTitle, @NonNull TextView connectDialogPinHint, @NonNull View viewBelowNotice, @NonNull View viewBetweenCancelOk) {
        this.rootView = rootView;
        this.btnConnCancel = btnConnCancel;
        this.btnConnOk = btnConnOk;
        this.clBtn = clBtn;
        this.connectDialogInput = connectDialogInput;
        this.connectDialogPairNotice = connectDialogPairNotice;
        this.connectDialogPairTitle = connectDialogPairTitle;
        this.connectDialogPinHint = connectDialogPinHint;
        this.viewBelowNotice = viewBelowNotice;
        this.viewBetweenCancelOk = viewBetweenCancelOk;
    }

    @NonNull
    public static LayoutConnectDialogPairBinding bind(@NonNull View rootView) {
        int missingId;

        // Each step runs only if the previous view was found. For example, with the first six
        // present and connectDialogPinHint absent, missingId becomes that id and the two plain
        // Views are never searched.
        TextView btnConnCancel = (TextView) ViewBindings.findChildViewById(rootView, 2131361956);
        if (btnConnCancel != null) {
            TextView btnConnOk = (TextView) ViewBindings.findChildViewById(rootView, 2131361957);
            if (btnConnOk != null) {
                ConstraintLayout clBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362032);
                if (clBtn != null) {
                    EditText connectDialogInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362044);
                    if (connectDialogInput != null) {
                        TextView connectDialogPairNotice = (TextView) ViewBindings.findChildViewById(rootView, 2131362045);
                        if (connectDialogPairNotice != null) {
                            TextView connectDialogPairTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362046);
                            if (connectDialogPairTitle != null) {
                                TextView connectDialogPinHint = (TextView) ViewBindings.findChildViewById(rootView, 2131362047);
                                if (connectDialogPinHint != null) {
                                    View viewBelowNotice = ViewBindings.findChildViewById(rootView, 2131363034);
                                    if (viewBelowNotice != null) {
                                        View viewBetweenCancelOk = ViewBindings.findChildViewById(rootView, 2131363040);
                                        if (viewBetweenCancelOk != null) {
                                            // All nine checks passed, so every argument given to
                                            // the constructor is non-null, matching the @NonNull
                                            // mark on each public field.
                                            return new LayoutConnectDialogPairBinding((ConstraintLayout) rootView, btnConnCancel, btnConnOk, clBtn, connectDialogInput, connectDialogPairNotice, connectDialogPairTitle, connectDialogPinHint, viewBelowNotice, viewBetweenCancelOk);
                                        }

                                        missingId = 2131363040;
                                    } else {
                                        missingId = 2131363034;
                                    }
                                } else {
                                    missingId = 2131362047;
                                }
                            } else {
                                missingId = 2131362046;
                            }
                        } else {
                            missingId = 2131362045;
                        }
                    } else {
                        missingId = 2131362044;
                    }
                } else {
                    missingId = 2131362032;
                }
            } else {
                missingId = 2131361957;
            }
        } else {
            missingId = 2131361956;
        }

        // Reached only through a failed check. The message carries the resource name of the first
        // missing child, not of every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutConnectDialogPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the root gets no parent-derived LayoutParams and is not
        // attached, so the caller must place it.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutConnectDialogPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added afterwards, so bind sees the same root
        // whether or not attachToParent is set.
        View root = inflater.inflate(2131558507, parent, false);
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
