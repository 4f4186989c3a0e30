package com.dalvevan.samsung.remote.databinding;

import L0.a_2;
import L0.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the rate dialog: two buttons, background and icon images, five star images inside a
 * LinearLayout, and a title, under a ConstraintLayout root.
 */
public final class LayoutDialogRateUsBinding implements a_2 {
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
        // Set to the first of the eleven required views whose lookup returned null.
        int missingId;

        // Lookups follow field order and stop at the first null, so a missing button hides any
        // missing star, and a missing ivStar1 hides ivStar2 through ivStar5.
        TextView btnCancel = (TextView) b_2.a(2131361952, rootView);
        if (btnCancel != null) {
            TextView btnOkGo = (TextView) b_2.a(2131361960, rootView);
            if (btnOkGo != null) {
                ImageView ivBgFlower = (ImageView) b_2.a(2131362261, rootView);
                if (ivBgFlower != null) {
                    ImageView ivIcon = (ImageView) b_2.a(2131362265, rootView);
                    if (ivIcon != null) {
                        // The five stars are looked up one by one in order 1 to 5, each checked
                        // separately, and each one is required.
                        ImageView ivStar1 = (ImageView) b_2.a(2131362279, rootView);
                        if (ivStar1 != null) {
                            ImageView ivStar2 = (ImageView) b_2.a(2131362280, rootView);
                            if (ivStar2 != null) {
                                ImageView ivStar3 = (ImageView) b_2.a(2131362281, rootView);
                                if (ivStar3 != null) {
                                    ImageView ivStar4 = (ImageView) b_2.a(2131362282, rootView);
                                    if (ivStar4 != null) {
                                        ImageView ivStar5 = (ImageView) b_2.a(2131362283, rootView);
                                        if (ivStar5 != null) {
                                            LinearLayout llStars = (LinearLayout) b_2.a(2131362306, rootView);
                                            if (llStars != null) {
                                                TextView tvTitle = (TextView) b_2.a(2131363010, rootView);
                                                if (tvTitle != null) {
                                                    // The root must be a ConstraintLayout or this cast
                                                    // throws ClassCastException.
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

        // Throws NullPointerException naming only the first missing view's resource; no binding is
        // returned while any view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutDialogRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the inflated view as the return value rather than the
        // parent; attachToParent true requires a non-null parent.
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
