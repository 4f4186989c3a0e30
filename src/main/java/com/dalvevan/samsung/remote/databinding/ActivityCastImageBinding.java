/*
 * Holds typed references to the views of the activity_cast_image layout. inflate builds the layout
 * and hands its root to bind, which looks up each required child in a fixed order and creates the
 * binding only when every lookup succeeds. If a lookup returns null, bind throws a
 * NullPointerException naming that view's resource. The root ConstraintLayout is stored privately
 * and returned by getRoot.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;

public final class ActivityCastImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout imageBannerAdView;
    @NonNull
    public final LoadingAnimationWrapper imageBannerWrapper;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final ImageView mediaControlSwitchLast;
    @NonNull
    public final ImageView mediaControlSwitchNext;
    @NonNull
    public final RecyclerView rvImages;
    /**
     * Same object as the root view, since bind passes the root for both constructor slots.
     */
    @NonNull
    public final ConstraintLayout settingContent;
    @NonNull
    public final TextView stopCast;
    @NonNull
    public final ConstraintLayout titleView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewInTitleEnd;
    @NonNull
    public final ViewPager2 vpImages;

    /**
     * Private, so bind is the only way in and every field is set only after its lookup passed the
     * null check.
     */
    private ActivityCastImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull LoadingAnimationWrapper loadingAnimationWrapper, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView2, @NonNull View view, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.imageBannerAdView = frameLayout;
        this.imageBannerWrapper = loadingAnimationWrapper;
        this.ivLeft = imageView;
        this.ivLoading = imageView2;
        this.mediaControlSwitchLast = imageView3;
        this.mediaControlSwitchNext = imageView4;
        this.rvImages = recyclerView;
        this.settingContent = constraintLayout2;
        this.stopCast = textView;
        this.titleView = constraintLayout3;
        this.tvTitle = textView2;
        this.viewInTitleEnd = view;
        this.vpImages = viewPager2;
    }

    @NonNull
    public static ActivityCastImageBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when the chain stops it holds the resource of the
        // view whose lookup returned null, and the exception names that view.
        int id = R.id.image_banner_ad_view;
        // findChildViewById searches the children of view rather than view itself; if the found
        // view has another type, the cast throws ClassCastException instead of the missing-view
        // exception.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362244);
        if (frameLayout != null) {
            id = R.id.image_banner_wrapper;
            LoadingAnimationWrapper loadingAnimationWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(view, 2131362245);
            if (loadingAnimationWrapper != null) {
                id = R.id.ivLeft;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362266);
                if (imageView != null) {
                    id = R.id.ivLoading;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362267);
                    if (imageView2 != null) {
                        id = R.id.media_control_switch_last;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362536);
                        if (imageView3 != null) {
                            id = R.id.media_control_switch_next;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362537);
                            if (imageView4 != null) {
                                id = R.id.rv_images;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362798);
                                if (recyclerView != null) {
                                    // The root is cast, not looked up, and only after rv_images is
                                    // found, so a missing earlier view is reported first.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    id = R.id.stop_cast;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362896);
                                    if (textView != null) {
                                        id = R.id.title_view;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362945);
                                        if (constraintLayout2 != null) {
                                            id = R.id.tv_title;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363010);
                                            if (textView2 != null) {
                                                id = R.id.view_in_title_end;
                                                // Kept as a plain View, so any view class is
                                                // accepted here.
                                                View viewInTitleEnd = ViewBindings.findChildViewById(view, 2131363044);
                                                if (viewInTitleEnd != null) {
                                                    id = R.id.vp_images;
                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131363095);
                                                    if (viewPager2 != null) {
                                                        // Arguments must follow the constructor's order;
                                                        // four ImageViews and two TextViews share types, so
                                                        // swapping two would compile but wire the wrong
                                                        // views. The root appears twice, as rootView and
                                                        // settingContent.
                                                        return new ActivityCastImageBinding(constraintLayout, frameLayout, loadingAnimationWrapper, imageView, imageView2, imageView3, imageView4, recyclerView, constraintLayout, textView, constraintLayout2, textView2, viewInTitleEnd, viewPager2);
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
        // getResourceName gives the package, type and entry of id, so a missing title reads as
        // "Missing required view with ID: <package>:id/tv_title".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCastImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root's layout attributes have nothing to resolve against, so the
        // caller must supply layout parameters when adding it.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCastImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, not the parent; the
        // parent still shapes its layout parameters, and the root is attached below only when
        // asked.
        View root = layoutInflater.inflate(R.layout.activity_cast_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
