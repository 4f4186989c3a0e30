/*
 * Gives typed access to the views of the fragment_cast layout: a FrameLayout with a
 * LoadingAnimationWrapper, a MiniPlayerView, a TitleView, and three ConstraintLayout sections with
 * their ImageView and TextView children. inflate builds the tree and passes its root to bind. bind
 * looks up the sixteen children in declaration order, throws on the first absent ID, and otherwise
 * hands them to the private constructor along with the root.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.MiniPlayerView;
import com.dalvevan.samsung.remote.customView.TitleView;

/**
 * Only bind can create an instance, so holding one means all sixteen IDs were present under a
 * ConstraintLayout root when it was built.
 */
public final class FragmentCastBinding implements ViewBinding {

    // Root view
    @NonNull
    private final ConstraintLayout rootView;

    // Views
    @NonNull
    public final FrameLayout castBannerAdView;
    /**
     * Must be a LoadingAnimationWrapper or a subclass, because the generic lookup in bind casts to
     * this type on assignment.
     */
    @NonNull
    public final LoadingAnimationWrapper castBannerWrapper;
    /**
     * A project view class, found and stored by ID like the others; bind does not configure it.
     */
    @NonNull
    public final MiniPlayerView castFragmentMiniPlayer;
    @NonNull
    public final ConstraintLayout castPhotoContent;
    @NonNull
    public final ImageView castPhotoImg;
    @NonNull
    public final TextView castPhotoImgHint;
    @NonNull
    public final TextView castPhotoTitle;
    @NonNull
    public final TextView castPhotoVideoHint;
    @NonNull
    public final ImageView castPhotoWeb;
    @NonNull
    public final TextView castPhotoWebHint;
    @NonNull
    public final ConstraintLayout castVideoContent;
    @NonNull
    public final ImageView castVideoImg;
    @NonNull
    public final TextView castVideoTitle;
    @NonNull
    public final ConstraintLayout castWebContent;
    @NonNull
    public final TextView castWebTitle;
    /**
     * Shares R.id.titleView with FragmentAppsBinding; lookups are confined to the given root, so
     * the two layouts do not interfere.
     */
    @NonNull
    public final TitleView titleView;

    /**
     * Private constructor to prevent external instantiation.
     *
     * <p>All views are non-null.
     */
    private FragmentCastBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout castBannerAdView,
            @NonNull LoadingAnimationWrapper castBannerWrapper,
            @NonNull MiniPlayerView castFragmentMiniPlayer,
            @NonNull ConstraintLayout castPhotoContent,
            @NonNull ImageView castPhotoImg,
            @NonNull TextView castPhotoImgHint,
            @NonNull TextView castPhotoTitle,
            @NonNull TextView castPhotoVideoHint,
            @NonNull ImageView castPhotoWeb,
            @NonNull TextView castPhotoWebHint,
            @NonNull ConstraintLayout castVideoContent,
            @NonNull ImageView castVideoImg,
            @NonNull TextView castVideoTitle,
            @NonNull ConstraintLayout castWebContent,
            @NonNull TextView castWebTitle,
            @NonNull TitleView titleView) {
        // The assignment order mirrors the parameters, and bind must pass its arguments in that
        // same order; the many TextView parameters would accept swapped arguments without a
        // compile error.
        this.rootView = rootView;
        this.castBannerAdView = castBannerAdView;
        this.castBannerWrapper = castBannerWrapper;
        this.castFragmentMiniPlayer = castFragmentMiniPlayer;
        this.castPhotoContent = castPhotoContent;
        this.castPhotoImg = castPhotoImg;
        this.castPhotoImgHint = castPhotoImgHint;
        this.castPhotoTitle = castPhotoTitle;
        this.castPhotoVideoHint = castPhotoVideoHint;
        this.castPhotoWeb = castPhotoWeb;
        this.castPhotoWebHint = castPhotoWebHint;
        this.castVideoContent = castVideoContent;
        this.castVideoImg = castVideoImg;
        this.castVideoTitle = castVideoTitle;
        this.castWebContent = castWebContent;
        this.castWebTitle = castWebTitle;
        this.titleView = titleView;
    }

    /**
     * Hands back the root given to bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the binding class.
     *
     * @param inflater the LayoutInflater in this Fragment.
     */
    @NonNull
    public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and gets no LayoutParams from its
        // XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and inserts it into the specified parent ViewGroup.
     *
     * @param inflater this cannot be null.
     * @param parent   the view to which the root view of the inflated layout should be attached to as a child.
     */
    @NonNull
    public static FragmentCastBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Inflation never attaches; a non-null parent only supplies LayoutParams for the root, and
        // attaching is done by the branch below.
        View root = inflater.inflate(R.layout.fragment_cast, parent, false);

        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any addView, so a missing-view failure leaves the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Binds the given root view and creates the binding class.
     *
     * @param view the root view of the inflated layout.
     * @throws NullPointerException if any of the required views is missing.
     */
    @NonNull
    public static FragmentCastBinding bind(@NonNull View view) {
        // Each lookup sets this first, so on a break it names the missing view, for example
        // R.id.castVideoImg if all lookups up to castVideoImg succeed and that one fails.
        int id;
        // A break anywhere inside jumps past the return to the exception code after the block.
        missingId:
        {
            // Find castBannerAdView
            id = R.id.castBannerAdView;
            // Only children of view are searched; if view is not a ViewGroup this returns null and
            // the error names castBannerAdView.
            FrameLayout castBannerAdView = ViewBindings.findChildViewById(view, id);
            if (castBannerAdView == null) {
                break missingId;
            }

            // Find LoadingAnimationWrapper
            id = R.id.castBannerWrapper;
            LoadingAnimationWrapper castBannerWrapper = ViewBindings.findChildViewById(view, id);
            if (castBannerWrapper == null) {
                break missingId;
            }

            // Find castFragmentMiniPlayer
            id = R.id.castFragmentMiniPlayer;
            MiniPlayerView castFragmentMiniPlayer = ViewBindings.findChildViewById(view, id);
            if (castFragmentMiniPlayer == null) {
                break missingId;
            }

            // Find ConstraintLayout
            id = R.id.castPhotoContent;
            ConstraintLayout castPhotoContent = ViewBindings.findChildViewById(view, id);
            if (castPhotoContent == null) {
                break missingId;
            }

            // Find castPhotoImg Image View
            id = R.id.castPhotoImg;
            ImageView castPhotoImg = ViewBindings.findChildViewById(view, id);
            if (castPhotoImg == null) {
                break missingId;
            }

            // Find castPhotoImgHint Text
            id = R.id.castPhotoImgHint;
            TextView castPhotoImgHint = ViewBindings.findChildViewById(view, id);
            if (castPhotoImgHint == null) {
                break missingId;
            }

            // Find castPhotoTitle Text
            id = R.id.castPhotoTitle;
            TextView castPhotoTitle = ViewBindings.findChildViewById(view, id);
            if (castPhotoTitle == null) {
                break missingId;
            }

            // Find castPhotoVideoHint Text
            id = R.id.castPhotoVideoHint;
            TextView castPhotoVideoHint = ViewBindings.findChildViewById(view, id);
            if (castPhotoVideoHint == null) {
                break missingId;
            }

            // Find castPhotoWeb Image View
            id = R.id.castPhotoWeb;
            ImageView castPhotoWeb = ViewBindings.findChildViewById(view, id);
            if (castPhotoWeb == null) {
                break missingId;
            }

            // Find castPhotoWebHint Text
            id = R.id.castPhotoWebHint;
            TextView castPhotoWebHint = ViewBindings.findChildViewById(view, id);
            if (castPhotoWebHint == null) {
                break missingId;
            }

            // Find ConstraintLayout
            id = R.id.castVideoContent;
            ConstraintLayout castVideoContent = ViewBindings.findChildViewById(view, id);
            if (castVideoContent == null) {
                break missingId;
            }

            // Find castVideoImg Image View
            id = R.id.castVideoImg;
            ImageView castVideoImg = ViewBindings.findChildViewById(view, id);
            if (castVideoImg == null) {
                break missingId;
            }

            // Find castVideoTitle Text
            id = R.id.castVideoTitle;
            TextView castVideoTitle = ViewBindings.findChildViewById(view, id);
            if (castVideoTitle == null) {
                break missingId;
            }

            // Find ConstraintLayout
            id = R.id.castWebContent;
            ConstraintLayout castWebContent = ViewBindings.findChildViewById(view, id);
            if (castWebContent == null) {
                break missingId;
            }

            // Find castWebTitle Text
            id = R.id.castWebTitle;
            TextView castWebTitle = ViewBindings.findChildViewById(view, id);
            if (castWebTitle == null) {
                break missingId;
            }

            // Find TitleView
            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups pass; a non-ConstraintLayout root
            // throws ClassCastException here.
            return new FragmentCastBinding((ConstraintLayout) view, castBannerAdView, castBannerWrapper,
                    castFragmentMiniPlayer, castPhotoContent, castPhotoImg, castPhotoImgHint,
                    castPhotoTitle, castPhotoVideoHint, castPhotoWeb, castPhotoWebHint, castVideoContent,
                    castVideoImg, castVideoTitle, castWebContent, castWebTitle, titleView);
        }

        // Reached only through a break. The resource name, e.g.
        // "com.dalvevan.samsung.remote:id/castVideoImg", goes into the message.
        String missingId = view.getResources().getResourceName(id);
        // The thrown type matches the javadoc's NullPointerException, and the message ends with
        // the resource name resolved just above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
