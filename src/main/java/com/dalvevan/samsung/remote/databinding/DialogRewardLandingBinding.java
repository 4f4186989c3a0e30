/*
 * Binds the dialog_reward_landing layout to seventeen typed view fields plus its ConstraintLayout
 * root: three plain area views, two nested ConstraintLayout sections, five image views and seven
 * text views. Either inflate overload creates the layout and hands its root to bind. bind resolves
 * every child by ID in the same order the fields are declared, and only constructs the binding
 * once all seventeen are present. The first absent ID stops the chain and is reported in a
 * NullPointerException, so a partially filled binding is never returned. After construction every
 * field is final and is read directly by callers.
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

import com.dalvevan.samsung.remote.R;

public final class DialogRewardLandingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three area fields are typed as plain View, so bind applies no cast to them, and a view
     * of any class with the matching ID is accepted.
     */
    @NonNull
    public final View areaInterrupt;

    @NonNull
    public final View areaResponseWatchAd;

    @NonNull
    public final View areaResponseWatchAdInline;

    /**
     * partRewardFirst and partRewardLoading are found among the root's descendants like every
     * other child. bind casts each to ConstraintLayout, which throws ClassCastException if the
     * layout declares another class under that ID.
     */
    @NonNull
    public final ConstraintLayout partRewardFirst;

    @NonNull
    public final ConstraintLayout partRewardLoading;

    /**
     * The image and text fields from here on are each cast during bind to the field's declared
     * type, so a layout change of class breaks binding at that cast.
     */
    @NonNull
    public final ImageView rewardBack;

    @NonNull
    public final ImageView rewardBgSuccess;

    @NonNull
    public final TextView rewardBtnContent;

    @NonNull
    public final TextView rewardDescription;

    @NonNull
    public final TextView rewardDescriptionTitle;

    @NonNull
    public final ImageView rewardLoading;

    @NonNull
    public final TextView rewardLoadingDescription;

    @NonNull
    public final TextView rewardLoadingDescriptionTitle;

    @NonNull
    public final ImageView rewardStatusIv;

    @NonNull
    public final TextView rewardSubDescription;

    @NonNull
    public final TextView rewardTips;

    @NonNull
    public final ImageView rewardWatchAdBtn;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. Several parameters share a type, so the argument order in bind's final call must match
     * this signature; a swap would still compile but wire fields to the wrong views.
     */
    private DialogRewardLandingBinding(@NonNull ConstraintLayout rootView, @NonNull View areaInterrupt, @NonNull View areaResponseWatchAd, @NonNull View areaResponseWatchAdInline, @NonNull ConstraintLayout partRewardFirst, @NonNull ConstraintLayout partRewardLoading, @NonNull ImageView rewardBack, @NonNull ImageView rewardBgSuccess, @NonNull TextView rewardBtnContent, @NonNull TextView rewardDescription, @NonNull TextView rewardDescriptionTitle, @NonNull ImageView rewardLoading, @NonNull TextView rewardLoadingDescription, @NonNull TextView rewardLoadingDescriptionTitle, @NonNull ImageView rewardStatusIv, @NonNull TextView rewardSubDescription, @NonNull TextView rewardTips, @NonNull ImageView rewardWatchAdBtn) {
        this.rootView = rootView;
        this.areaInterrupt = areaInterrupt;
        this.areaResponseWatchAd = areaResponseWatchAd;
        this.areaResponseWatchAdInline = areaResponseWatchAdInline;
        this.partRewardFirst = partRewardFirst;
        this.partRewardLoading = partRewardLoading;
        this.rewardBack = rewardBack;
        this.rewardBgSuccess = rewardBgSuccess;
        this.rewardBtnContent = rewardBtnContent;
        this.rewardDescription = rewardDescription;
        this.rewardDescriptionTitle = rewardDescriptionTitle;
        this.rewardLoading = rewardLoading;
        this.rewardLoadingDescription = rewardLoadingDescription;
        this.rewardLoadingDescriptionTitle = rewardLoadingDescriptionTitle;
        this.rewardStatusIv = rewardStatusIv;
        this.rewardSubDescription = rewardSubDescription;
        this.rewardTips = rewardTips;
        this.rewardWatchAdBtn = rewardWatchAdBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root view that bind received; all seventeen child fields live beneath it.
        return this.rootView;
    }

    @NonNull
    public static DialogRewardLandingBinding bind(@NonNull View rootView) {
        // i8 is reassigned before every lookup, so it always names the lookup that ran last. When
        // any result is null, control skips all later lookups and reaches the throw with i8
        // unchanged. Example: if area_interrupt through part_reward_loading resolve but
        // reward_back does not, i8 equals R.id.reward_back and that name appears in the message.
        int i8 = R.id.area_interrupt;
        View viewA = ViewBindings.findChildViewById(rootView, R.id.area_interrupt);
        if (viewA != null) {
            i8 = R.id.area_response_watch_ad;
            View viewA2 = ViewBindings.findChildViewById(rootView, R.id.area_response_watch_ad);
            if (viewA2 != null) {
                i8 = R.id.area_response_watch_ad_inline;
                View viewA3 = ViewBindings.findChildViewById(rootView, R.id.area_response_watch_ad_inline);
                if (viewA3 != null) {
                    i8 = R.id.part_reward_first;
                    // The null check only catches absence. A view with this ID but an unrelated
                    // class fails the cast here with ClassCastException before the check is
                    // reached.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.part_reward_first);
                    if (constraintLayout != null) {
                        i8 = R.id.part_reward_loading;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.part_reward_loading);
                        if (constraintLayout2 != null) {
                            i8 = R.id.reward_back;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reward_back);
                            if (imageView != null) {
                                i8 = R.id.reward_bg_success;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reward_bg_success);
                                if (imageView2 != null) {
                                    i8 = R.id.reward_btn_content;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_btn_content);
                                    if (textView != null) {
                                        i8 = R.id.reward_description;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_description);
                                        if (textView2 != null) {
                                            i8 = R.id.reward_description_title;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_description_title);
                                            if (textView3 != null) {
                                                i8 = R.id.reward_loading;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reward_loading);
                                                if (imageView3 != null) {
                                                    i8 = R.id.reward_loading_description;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_loading_description);
                                                    if (textView4 != null) {
                                                        i8 = R.id.reward_loading_description_title;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_loading_description_title);
                                                        if (textView5 != null) {
                                                            i8 = R.id.reward_status_iv;
                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reward_status_iv);
                                                            if (imageView4 != null) {
                                                                i8 = R.id.reward_sub_description;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_sub_description);
                                                                if (textView6 != null) {
                                                                    i8 = R.id.reward_tips;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.reward_tips);
                                                                    if (textView7 != null) {
                                                                        i8 = R.id.reward_watch_ad_btn;
                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reward_watch_ad_btn);
                                                                        if (imageView5 != null) {
                                                                            // Reached only after all seventeen checks pass, with
                                                                            // arguments in constructor order. Casting the root
                                                                            // throws ClassCastException if the inflated root is
                                                                            // not a ConstraintLayout.
                                                                            return new DialogRewardLandingBinding((ConstraintLayout) rootView, viewA, viewA2, viewA3, constraintLayout, constraintLayout2, imageView, imageView2, textView, textView2, textView3, imageView3, textView4, textView5, imageView4, textView6, textView7, imageView5);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the integer ID into its resource name for the message, so a maintainer sees
        // which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i8)));
    }

    @NonNull
    public static DialogRewardLandingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root takes no layout parameters from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so the inflater returns the new
        // root rather than the parent; bind needs that root.
        View viewInflate = inflater.inflate(R.layout.dialog_reward_landing, parent, false);
        if (attachToParent) {
            // Attaches only on request. parent must be non-null here, or this throws
            // NullPointerException.
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
