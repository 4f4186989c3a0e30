/*
 * Binds a dialog layout under a ConstraintLayout root. It holds the TextViews btnCancel, btnOkGo
 * and tvTitle, the ImageViews ivBgFlower and ivIcon, five star ImageViews and the LinearLayout
 * llStars. bind looks up the eleven children one by one, each lookup nested in the success of the
 * last, and builds the binding only once all are found; otherwise it throws, naming the first
 * missing id. Both inflate overloads funnel into bind, and getRoot returns the root that bind was
 * given.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutDialogRateUsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOkGo;

    @NonNull
    public final ImageView ivBgFlower;

    @NonNull
    public final ImageView ivIcon;

    /**
     * The five star views are separate fields numbered 1 to 5, each with its own id. The binding
     * offers no array, so code that handles them as a row has to list them itself.
     */
    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final ImageView ivStar3;

    @NonNull
    public final ImageView ivStar4;

    @NonNull
    public final ImageView ivStar5;

    /**
     * Looked up after all five stars. Finding the stars does not depend on llStars, since each
     * lookup starts from the root.
     */
    @NonNull
    public final LinearLayout llStars;

    @NonNull
    public final TextView tvTitle;

    private LayoutDialogRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnOkGo, @NonNull ImageView ivBgFlower, @NonNull ImageView ivIcon, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull LinearLayout llStars, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOkGo = btnOkGo;
        this.ivBgFlower = ivBgFlower;
        this.ivIcon = ivIcon;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.llStars = llStars;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutDialogRateUsBinding bind(@NonNull View rootView) {
        int missingId;

        // Order matters only for the error. For example, if ivStar3 is absent, btnCancel through
        // ivStar2 have been found, missingId becomes the ivStar3 id and ivStar4 onward are not
        // searched.
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, 2131361952);
        if (btnCancel != null) {
            TextView btnOkGo = (TextView) ViewBindings.findChildViewById(rootView, 2131361960);
            if (btnOkGo != null) {
                ImageView ivBgFlower = (ImageView) ViewBindings.findChildViewById(rootView, 2131362261);
                if (ivBgFlower != null) {
                    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362265);
                    if (ivIcon != null) {
                        ImageView ivStar1 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362279);
                        if (ivStar1 != null) {
                            ImageView ivStar2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362280);
                            if (ivStar2 != null) {
                                ImageView ivStar3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362281);
                                if (ivStar3 != null) {
                                    ImageView ivStar4 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362282);
                                    if (ivStar4 != null) {
                                        ImageView ivStar5 = (ImageView) ViewBindings.findChildViewById(rootView, 2131362283);
                                        if (ivStar5 != null) {
                                            LinearLayout llStars = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362306);
                                            if (llStars != null) {
                                                // LayoutConnectDialogDeviceConncetBinding uses the
                                                // same id for its tvTitle. Each lookup is confined
                                                // to this rootView's tree, so the two layouts do not
                                                // clash.
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363010);
                                                if (tvTitle != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null views. The root is cast to
                                                    // ConstraintLayout, and a different root type throws
                                                    // a ClassCastException.
                                                    return new LayoutDialogRateUsBinding((ConstraintLayout) rootView, btnCancel, btnOkGo, ivBgFlower, ivIcon, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llStars, tvTitle);
                                                }

                                                missingId = 2131363010;
                                            } else {
                                                missingId = 2131362306;
                                            }
                                        } else {
                                            missingId = 2131362283;
                                        }
                                    } else {
                                        missingId = 2131362282;
                                    }
                                } else {
                                    missingId = 2131362281;
                                }
                            } else {
                                missingId = 2131362280;
                            }
                        } else {
                            missingId = 2131362279;
                        }
                    } else {
                        missingId = 2131362265;
                    }
                } else {
                    missingId = 2131362261;
                }
            } else {
                missingId = 2131361960;
            }
        } else {
            missingId = 2131361952;
        }

        // The message uses the entry name from getResourceName, so a missing child is reported by
        // name rather than by its numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflation from attaching, so parent only shapes the root's
        // LayoutParams. The addView below does the attach when attachToParent asks for it.
        View root = inflater.inflate(2131558509, parent, false);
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
