/*
 * Gives typed access to the views of the fragment_apps layout so a screen can use them without its
 * own lookups. Either inflate overload builds the layout and hands the root to bind. bind looks up
 * every required child by ID in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names it. Otherwise it passes the root and all 39 found views to the
 * private constructor. Each field is final and set once, so an instance stays tied to the view
 * tree it was bound from, and a newly inflated tree needs a new bind call.
 */
package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.TitleView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

/**
 * The class is final and its constructor private, so every instance comes from a bind call in
 * which all lookups succeeded; each public field refers to a view inside the tree whose root
 * getRoot returns.
 */
public final class FragmentAppsBinding implements ViewBinding {

    // Root view
    @NonNull
    private final ConstraintLayout rootView;

    // Views
    @NonNull
    public final CardView appNativeCardLandscape;
    /**
     * Declared as the project's LoadingAnimationWrapper, so the view carrying this ID must be that
     * class or a subclass; a view of another class with the same ID fails in bind with
     * ClassCastException at the assignment, not with the missing-view message.
     */
    @NonNull
    public final LoadingAnimationWrapper appsAdWrapper;
    @NonNull
    public final FrameLayout appsBannerAdView;
    @NonNull
    public final ConstraintLayout appsEmptyContent;
    @NonNull
    public final ImageView appsEmptyIcon;
    @NonNull
    public final TextView appsEmptyNotice;
    @NonNull
    public final TextView appsEmptyTitle;
    /**
     * Typed as plain View, so any widget with this ID satisfies bind; code that needs more than
     * View methods must cast it.
     */
    @NonNull
    public final View appsSearchShadow;
    @NonNull
    public final ConstraintLayout appsToConnectContent;
    @NonNull
    public final TextView btnToConnect;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final ImageView clearText;
    /**
     * The Landscape and Vertical variants are separate required fields, so whichever fragment_apps
     * layout resolves for the current configuration must contain both IDs, or bind throws.
     */
    @NonNull
    public final ConstraintLayout cslAppNativeLandscape;
    @NonNull
    public final ConstraintLayout cslAppNativeVertical;
    @NonNull
    public final ConstraintLayout cslAppPage;
    @NonNull
    public final ConstraintLayout cslAppsAdPart;
    @NonNull
    public final ConstraintLayout cslChannels;
    @NonNull
    public final CardView cvIconContainer;
    @NonNull
    public final CardView cvIconContainerLandscape;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final ImageView ivChannelTv;
    @NonNull
    public final ImageView ivNativeIconLandscape;
    @NonNull
    public final ImageView ivNativeIconVertical;
    @NonNull
    public final ConstraintLayout keyboardContent;
    /**
     * The NativeAdView, MediaView and ad TextView fields are plain references found by ID; bind
     * only looks them up and does nothing to link them to each other or to any ad content.
     */
    @NonNull
    public final NativeAdView nativeAdViewApp;
    @NonNull
    public final MediaView nativeMediaViewLandscape;
    @NonNull
    public final MediaView nativeMediaViewVertical;
    @NonNull
    public final NestedScrollView nslChannel;
    @NonNull
    public final RecyclerView rvApps;
    /**
     * The same R.id.titleView is also used by FragmentCastBinding; no clash arises because each
     * bind searches only the tree under the root it is given.
     */
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final TextView tvAdActionLandscape;
    @NonNull
    public final TextView tvAdActionVertical;
    @NonNull
    public final TextView tvAdContentVertical;
    @NonNull
    public final TextView tvAdTitleLandscape;
    @NonNull
    public final TextView tvAdTitleVertical;
    @NonNull
    public final TextView tvAppsAdLandscape;
    @NonNull
    public final TextView tvAppsAdVertical;
    @NonNull
    public final TextView tvChannelHint;
    @NonNull
    public final TextView tvNotSupport;

    /**
     * Private constructor to prevent external instantiation.
     *
     * <p>All views are non-null.
     */
    private FragmentAppsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView appNativeCardLandscape,
            @NonNull LoadingAnimationWrapper appsAdWrapper,
            @NonNull FrameLayout appsBannerAdView,
            @NonNull ConstraintLayout appsEmptyContent,
            @NonNull ImageView appsEmptyIcon,
            @NonNull TextView appsEmptyNotice,
            @NonNull TextView appsEmptyTitle,
            @NonNull View appsSearchShadow,
            @NonNull ConstraintLayout appsToConnectContent,
            @NonNull TextView btnToConnect,
            @NonNull TextView cancelView,
            @NonNull ImageView clearText,
            @NonNull ConstraintLayout cslAppNativeLandscape,
            @NonNull ConstraintLayout cslAppNativeVertical,
            @NonNull ConstraintLayout cslAppPage,
            @NonNull ConstraintLayout cslAppsAdPart,
            @NonNull ConstraintLayout cslChannels,
            @NonNull CardView cvIconContainer,
            @NonNull CardView cvIconContainerLandscape,
            @NonNull EditText inputText,
            @NonNull ImageView ivChannelTv,
            @NonNull ImageView ivNativeIconLandscape,
            @NonNull ImageView ivNativeIconVertical,
            @NonNull ConstraintLayout keyboardContent,
            @NonNull NativeAdView nativeAdViewApp,
            @NonNull MediaView nativeMediaViewLandscape,
            @NonNull MediaView nativeMediaViewVertical,
            @NonNull NestedScrollView nslChannel,
            @NonNull RecyclerView rvApps,
            @NonNull TitleView titleView,
            @NonNull TextView tvAdActionLandscape,
            @NonNull TextView tvAdActionVertical,
            @NonNull TextView tvAdContentVertical,
            @NonNull TextView tvAdTitleLandscape,
            @NonNull TextView tvAdTitleVertical,
            @NonNull TextView tvAppsAdLandscape,
            @NonNull TextView tvAppsAdVertical,
            @NonNull TextView tvChannelHint,
            @NonNull TextView tvNotSupport) {
        // Assignments follow the parameter list, and that list must match the argument order of
        // the single call in bind. Many parameters share the TextView or ConstraintLayout type, so
        // swapping two arguments still compiles but wires a field to the wrong view.
        this.rootView = rootView;
        this.appNativeCardLandscape = appNativeCardLandscape;
        this.appsAdWrapper = appsAdWrapper;
        this.appsBannerAdView = appsBannerAdView;
        this.appsEmptyContent = appsEmptyContent;
        this.appsEmptyIcon = appsEmptyIcon;
        this.appsEmptyNotice = appsEmptyNotice;
        this.appsEmptyTitle = appsEmptyTitle;
        this.appsSearchShadow = appsSearchShadow;
        this.appsToConnectContent = appsToConnectContent;
        this.btnToConnect = btnToConnect;
        this.cancelView = cancelView;
        this.clearText = clearText;
        this.cslAppNativeLandscape = cslAppNativeLandscape;
        this.cslAppNativeVertical = cslAppNativeVertical;
        this.cslAppPage = cslAppPage;
        this.cslAppsAdPart = cslAppsAdPart;
        this.cslChannels = cslChannels;
        this.cvIconContainer = cvIconContainer;
        this.cvIconContainerLandscape = cvIconContainerLandscape;
        this.inputText = inputText;
        this.ivChannelTv = ivChannelTv;
        this.ivNativeIconLandscape = ivNativeIconLandscape;
        this.ivNativeIconVertical = ivNativeIconVertical;
        this.keyboardContent = keyboardContent;
        this.nativeAdViewApp = nativeAdViewApp;
        this.nativeMediaViewLandscape = nativeMediaViewLandscape;
        this.nativeMediaViewVertical = nativeMediaViewVertical;
        this.nslChannel = nslChannel;
        this.rvApps = rvApps;
        this.titleView = titleView;
        this.tvAdActionLandscape = tvAdActionLandscape;
        this.tvAdActionVertical = tvAdActionVertical;
        this.tvAdContentVertical = tvAdContentVertical;
        this.tvAdTitleLandscape = tvAdTitleLandscape;
        this.tvAdTitleVertical = tvAdTitleVertical;
        this.tvAppsAdLandscape = tvAppsAdLandscape;
        this.tvAppsAdVertical = tvAppsAdVertical;
        this.tvChannelHint = tvChannelHint;
        this.tvNotSupport = tvNotSupport;
    }

    /**
     * Returns the same ConstraintLayout that bind received; narrowing ViewBinding's View return
     * type spares callers a cast.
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
    public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and asks for no attaching, so the root comes back detached and without
        // LayoutParams built from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and inserts it into the specified parent ViewGroup.
     *
     * @param inflater this cannot be null.
     * @param parent   the view to which the root view of the inflated layout should be attached to as a child.
     */
    @NonNull
    public static FragmentAppsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // attachToRoot is always false here. A non-null parent is still used by the inflater to
        // build the root's LayoutParams from the XML, and any attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_apps, parent, false);

        // When attachToParent is true, parent must be non-null; with a null parent the addView
        // call throws NullPointerException after inflation has already happened.
        if (attachToParent) {
            // addView runs before bind, so if a required view is missing the exception is raised
            // with the root already added to parent.
            parent.addView(root);
        }

        // The new root goes through the same lookups as any externally inflated view, so both
        // entry points share one failure path.
        return bind(root);
    }

    /**
     * Binds the given root view and creates the binding class.
     *
     * @param view the root view of the inflated layout.
     * @throws NullPointerException if any of the required views is missing.
     */
    @NonNull
    public static FragmentAppsBinding bind(@NonNull View view) {

        // Set before each lookup, so after a break it holds exactly the ID that was not found.
        // Every break comes after an assignment, which makes the read after the block legal under
        // Java's definite-assignment rules.
        int id;
        // The label has the same name as the String declared after the block; labels and local
        // variables live in separate namespaces, so both compile.
        missingId:
        {
            // Find cardView
            id = R.id.appNativeCardLandscape;
            // ViewBindings.findChildViewById calls findViewById on each direct child of view. It
            // therefore never matches an ID on the root itself, and it returns null when view is
            // not a ViewGroup. In that case this first lookup fails and the message names
            // appNativeCardLandscape.
            CardView appNativeCardLandscape = ViewBindings.findChildViewById(view, id);
            if (appNativeCardLandscape == null) {
                // The break leaves the labelled block and skips every later lookup and the return.
                // id still holds R.id.appNativeCardLandscape when the message is built, so only
                // the first missing view in this order is reported even if several are absent.
                break missingId;
            }

            // Find LoadingAnimationWrapper
            id = R.id.appsAdWrapper;
            // findChildViewById is generic, so the cast to LoadingAnimationWrapper happens at this
            // assignment; a wrong-class view with this ID throws ClassCastException here instead
            // of breaking.
            LoadingAnimationWrapper appsAdWrapper = ViewBindings.findChildViewById(view, id);
            if (appsAdWrapper == null) {
                break missingId;
            }

            // Find appsBannerAdView
            id = R.id.appsBannerAdView;
            FrameLayout appsBannerAdView = ViewBindings.findChildViewById(view, id);
            if (appsBannerAdView == null) {
                break missingId;
            }

            // Find ConstraintLayout
            id = R.id.appsEmptyContent;
            ConstraintLayout appsEmptyContent = ViewBindings.findChildViewById(view, id);
            if (appsEmptyContent == null) {
                break missingId;
            }

            // Find appsEmptyIcon Image
            id = R.id.appsEmptyIcon;
            ImageView appsEmptyIcon = ViewBindings.findChildViewById(view, id);
            if (appsEmptyIcon == null) {
                break missingId;
            }

            // Find appsEmptyNotice Text
            id = R.id.appsEmptyNotice;
            TextView appsEmptyNotice = ViewBindings.findChildViewById(view, id);
            if (appsEmptyNotice == null) {
                break missingId;
            }

            // Find appsEmptyTitle Text
            id = R.id.appsEmptyTitle;
            TextView appsEmptyTitle = ViewBindings.findChildViewById(view, id);
            if (appsEmptyTitle == null) {
                break missingId;
            }

            // Find appsSearchShadow
            id = R.id.appsSearchShadow;
            // The lookups below follow the field order, so adding a field means adding a lookup
            // here, a constructor parameter and an argument in the return, all in matching
            // positions.
            View appsSearchShadow = ViewBindings.findChildViewById(view, id);
            if (appsSearchShadow == null) {
                break missingId;
            }

            // Find appsToConnectContent
            id = R.id.appsToConnectContent;
            ConstraintLayout appsToConnectContent = ViewBindings.findChildViewById(view, id);
            if (appsToConnectContent == null) {
                break missingId;
            }

            // Find btnToConnect
            id = R.id.btnToConnect;
            TextView btnToConnect = ViewBindings.findChildViewById(view, id);
            if (btnToConnect == null) {
                break missingId;
            }

            // Find cancelView
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(view, id);
            if (cancelView == null) {
                break missingId;
            }

            // Find Image
            id = R.id.clearText;
            ImageView clearText = ViewBindings.findChildViewById(view, id);
            if (clearText == null) {
                break missingId;
            }

            // Find cslAppNativeLandscape
            id = R.id.cslAppNativeLandscape;
            ConstraintLayout cslAppNativeLandscape = ViewBindings.findChildViewById(view, id);
            if (cslAppNativeLandscape == null) {
                break missingId;
            }

            // Find cslAppNativeVertical
            id = R.id.cslAppNativeVertical;
            ConstraintLayout cslAppNativeVertical = ViewBindings.findChildViewById(view, id);
            if (cslAppNativeVertical == null) {
                break missingId;
            }

            // Find cslAppPage
            id = R.id.cslAppPage;
            ConstraintLayout cslAppPage = ViewBindings.findChildViewById(view, id);
            if (cslAppPage == null) {
                break missingId;
            }

            // Find cslAppsAdPart
            id = R.id.cslAppsAdPart;
            ConstraintLayout cslAppsAdPart = ViewBindings.findChildViewById(view, id);
            if (cslAppsAdPart == null) {
                break missingId;
            }

            // Find cslChannels
            id = R.id.cslChannels;
            ConstraintLayout cslChannels = ViewBindings.findChildViewById(view, id);
            if (cslChannels == null) {
                break missingId;
            }

            // Find cvIconContainer
            id = R.id.cvIconContainer;
            CardView cvIconContainer = ViewBindings.findChildViewById(view, id);
            if (cvIconContainer == null) {
                break missingId;
            }

            // Find cvIconContainerLandscape
            id = R.id.cvIconContainerLandscape;
            CardView cvIconContainerLandscape = ViewBindings.findChildViewById(view, id);
            if (cvIconContainerLandscape == null) {
                break missingId;
            }

            // Find Edit Text
            id = R.id.inputText;
            EditText inputText = ViewBindings.findChildViewById(view, id);
            if (inputText == null) {
                break missingId;
            }

            // Find ivChannelTv Image
            id = R.id.ivChannelTv;
            ImageView ivChannelTv = ViewBindings.findChildViewById(view, id);
            if (ivChannelTv == null) {
                break missingId;
            }

            // Find ivNativeIconLandscape
            id = R.id.ivNativeIconLandscape;
            ImageView ivNativeIconLandscape = ViewBindings.findChildViewById(view, id);
            if (ivNativeIconLandscape == null) {
                break missingId;
            }

            // Find ivNativeIconVertical
            id = R.id.ivNativeIconVertical;
            ImageView ivNativeIconVertical = ViewBindings.findChildViewById(view, id);
            if (ivNativeIconVertical == null) {
                break missingId;
            }

            // Find keyboardContent
            id = R.id.keyboardContent;
            ConstraintLayout keyboardContent = ViewBindings.findChildViewById(view, id);
            if (keyboardContent == null) {
                break missingId;
            }

            // Find nativeAdViewApp
            id = R.id.nativeAdViewApp;
            // The search covers the whole subtree under view, so the ad IDs looked up after this
            // one are found whether or not they sit inside this NativeAdView.
            NativeAdView nativeAdViewApp = ViewBindings.findChildViewById(view, id);
            if (nativeAdViewApp == null) {
                break missingId;
            }

            // Find nativeMediaViewLandscape
            id = R.id.nativeMediaViewLandscape;
            MediaView nativeMediaViewLandscape = ViewBindings.findChildViewById(view, id);
            if (nativeMediaViewLandscape == null) {
                break missingId;
            }

            // Find nativeMediaViewVertical
            id = R.id.nativeMediaViewVertical;
            MediaView nativeMediaViewVertical = ViewBindings.findChildViewById(view, id);
            if (nativeMediaViewVertical == null) {
                break missingId;
            }

            // Find nslChannel
            id = R.id.nslChannel;
            NestedScrollView nslChannel = ViewBindings.findChildViewById(view, id);
            if (nslChannel == null) {
                break missingId;
            }

            // Find rvApps RecyclerView
            id = R.id.rvApps;
            // A RecyclerView found here is only referenced; bind sets no adapter or layout
            // manager, so the caller must configure it before items appear.
            RecyclerView rvApps = ViewBindings.findChildViewById(view, id);
            if (rvApps == null) {
                break missingId;
            }

            // Find TitleView
            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // Find tvAdActionLandscape
            id = R.id.tvAdActionLandscape;
            TextView tvAdActionLandscape = ViewBindings.findChildViewById(view, id);
            if (tvAdActionLandscape == null) {
                break missingId;
            }

            // Find tvAdActionVertical
            id = R.id.tvAdActionVertical;
            TextView tvAdActionVertical = ViewBindings.findChildViewById(view, id);
            if (tvAdActionVertical == null) {
                break missingId;
            }

            // Find tvAdContentVertical
            id = R.id.tvAdContentVertical;
            TextView tvAdContentVertical = ViewBindings.findChildViewById(view, id);
            if (tvAdContentVertical == null) {
                break missingId;
            }

            // Find tvAdTitleLandscape
            id = R.id.tvAdTitleLandscape;
            TextView tvAdTitleLandscape = ViewBindings.findChildViewById(view, id);
            if (tvAdTitleLandscape == null) {
                break missingId;
            }

            // Find tvAdTitleVertical
            id = R.id.tvAdTitleVertical;
            TextView tvAdTitleVertical = ViewBindings.findChildViewById(view, id);
            if (tvAdTitleVertical == null) {
                break missingId;
            }

            // Find tvAppsAdLandscape
            id = R.id.tvAppsAdLandscape;
            TextView tvAppsAdLandscape = ViewBindings.findChildViewById(view, id);
            if (tvAppsAdLandscape == null) {
                break missingId;
            }

            // Find tvAppsAdVertical
            id = R.id.tvAppsAdVertical;
            TextView tvAppsAdVertical = ViewBindings.findChildViewById(view, id);
            if (tvAppsAdVertical == null) {
                break missingId;
            }

            // Find tvChannelHint Text
            id = R.id.tvChannelHint;
            TextView tvChannelHint = ViewBindings.findChildViewById(view, id);
            if (tvChannelHint == null) {
                break missingId;
            }

            // Find tvNotSupport Text
            id = R.id.tvNotSupport;
            // This is the 39th and last lookup; the return below is reached only when every ID
            // above resolved to a non-null view.
            TextView tvNotSupport = ViewBindings.findChildViewById(view, id);
            if (tvNotSupport == null) {
                break missingId;
            }

            // The cast is checked only after all lookups succeed. A root of any class other than
            // ConstraintLayout or a subclass therefore throws ClassCastException here rather than
            // NullPointerException.
            return new FragmentAppsBinding((ConstraintLayout) view, appNativeCardLandscape,
                    appsAdWrapper, appsBannerAdView, appsEmptyContent, appsEmptyIcon,
                    appsEmptyNotice, appsEmptyTitle, appsSearchShadow, appsToConnectContent,
                    btnToConnect, cancelView, clearText, cslAppNativeLandscape, cslAppNativeVertical,
                    cslAppPage, cslAppsAdPart, cslChannels, cvIconContainer, cvIconContainerLandscape,
                    inputText, ivChannelTv, ivNativeIconLandscape, ivNativeIconVertical, keyboardContent,
                    nativeAdViewApp, nativeMediaViewLandscape, nativeMediaViewVertical, nslChannel,
                    rvApps, titleView, tvAdActionLandscape, tvAdActionVertical, tvAdContentVertical,
                    tvAdTitleLandscape, tvAdTitleVertical, tvAppsAdLandscape, tvAppsAdVertical,
                    tvChannelHint, tvNotSupport);
        }

        // Reached only through a break. getResourceName turns the numeric ID into its full name
        // for the message, e.g. "com.dalvevan.samsung.remote:id/rvApps". It throws
        // Resources.NotFoundException if these resources do not know the ID.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is the type promised in the javadoc. The message is the fixed
        // prefix followed by the resource name, so a caller can tell which ID the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
