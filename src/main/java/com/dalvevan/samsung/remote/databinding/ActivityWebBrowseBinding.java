/*
 * Binds the views of the activity_web_browse layout to typed final fields, including several view
 * classes from the customView package. bind resolves each required child of a given root in a
 * fixed order, tracking the id it is looking for, and throws with that id's name when one is
 * absent. The inflate overloads inflate the layout and then delegate to bind. The root
 * ConstraintLayout is kept both as rootView for getRoot and as the public webBrowseContent field.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.CustomWebView2;
import com.dalvevan.samsung.remote.customView.LineLoadingProgressBar;
import com.dalvevan.samsung.remote.customView.LoadingAdView;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.MiniPlayerView;

/**
 * Immutable after construction: all fields are final and set once from bind. Some field names
 * differ from their layout ids, for example webInputUrl is found under web_input_url, and error
 * messages use the id name, not the field name.
 */
public final class ActivityWebBrowseBinding implements ViewBinding {
    /**
     * Returned by getRoot and filled with the same object as webBrowseContent, so the two
     * references never differ.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ConstraintLayout contentOfWebNavi;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivWebNext;

    @NonNull
    public final ImageView ivWebPlayLink;

    @NonNull
    public final ImageView ivWebPrevious;

    @NonNull
    public final RecyclerView rvWebShortcut;

    @NonNull
    public final ConstraintLayout titleView;

    @NonNull
    public final TextView tvPeopleAreWatching;

    @NonNull
    public final FrameLayout webBrowseBannerAdView;

    /**
     * Declared with a class from the customView package. The matching cast in bind requires the
     * layout to declare this class, or a subclass of it, under the id, and the same holds for
     * webLoadingView, webMiniPlayer, webProgress and webWebView.
     */
    @NonNull
    public final LoadingAnimationWrapper webBrowseBannerWrapper;

    /**
     * Not looked up by id. bind casts its root argument and stores it here and in rootView.
     */
    @NonNull
    public final ConstraintLayout webBrowseContent;

    @NonNull
    public final ImageView webInputRightAction;

    @NonNull
    public final EditText webInputUrl;

    @NonNull
    public final LoadingAdView webLoadingView;

    @NonNull
    public final MiniPlayerView webMiniPlayer;

    @NonNull
    public final LineLoadingProgressBar webProgress;

    @NonNull
    public final ImageView webQuickCastClose;

    @NonNull
    public final CardView webQuickCastContent;

    @NonNull
    public final TextView webQuickCastHint;

    @NonNull
    public final TextView webQuickCastTitle;

    @NonNull
    public final CustomWebView2 webWebView;

    /**
     * Called only from bind once every lookup has returned non-null, so no field of a constructed
     * binding is null. Many parameters share a type, such as the ImageView and TextView ones, so
     * this order must match bind's argument list exactly or widgets end up in the wrong fields
     * without a compile error.
     */
    private ActivityWebBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull ConstraintLayout contentOfWebNavi, @NonNull ImageView ivLeft, @NonNull ImageView ivWebNext, @NonNull ImageView ivWebPlayLink, @NonNull ImageView ivWebPrevious, @NonNull RecyclerView rvWebShortcut, @NonNull ConstraintLayout titleView, @NonNull TextView tvPeopleAreWatching, @NonNull FrameLayout webBrowseBannerAdView, @NonNull LoadingAnimationWrapper webBrowseBannerWrapper, @NonNull ConstraintLayout webBrowseContent, @NonNull ImageView webInputRightAction, @NonNull EditText webInputUrl, @NonNull LoadingAdView webLoadingView, @NonNull MiniPlayerView webMiniPlayer, @NonNull LineLoadingProgressBar webProgress, @NonNull ImageView webQuickCastClose, @NonNull CardView webQuickCastContent, @NonNull TextView webQuickCastHint, @NonNull TextView webQuickCastTitle, @NonNull CustomWebView2 webWebView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentOfWebNavi = contentOfWebNavi;
        this.ivLeft = ivLeft;
        this.ivWebNext = ivWebNext;
        this.ivWebPlayLink = ivWebPlayLink;
        this.ivWebPrevious = ivWebPrevious;
        this.rvWebShortcut = rvWebShortcut;
        this.titleView = titleView;
        this.tvPeopleAreWatching = tvPeopleAreWatching;
        this.webBrowseBannerAdView = webBrowseBannerAdView;
        this.webBrowseBannerWrapper = webBrowseBannerWrapper;
        this.webBrowseContent = webBrowseContent;
        this.webInputRightAction = webInputRightAction;
        this.webInputUrl = webInputUrl;
        this.webLoadingView = webLoadingView;
        this.webMiniPlayer = webMiniPlayer;
        this.webProgress = webProgress;
        this.webQuickCastClose = webQuickCastClose;
        this.webQuickCastContent = webQuickCastContent;
        this.webQuickCastHint = webQuickCastHint;
        this.webQuickCastTitle = webQuickCastTitle;
        this.webWebView = webWebView;
    }

    /**
     * Builds a binding from an inflated root using nested lookups with
     * ViewBindings.findChildViewById, which searches beneath view and returns null for an absent
     * id. Only the first missing id is reported, and none after it is checked. For example, if
     * every view but webWebView is present, all earlier lookups succeed, id ends as
     * R.id.webWebView, and the message names that id.
     */
    @NonNull
    public static ActivityWebBrowseBinding bind(@NonNull View view) {
        // id is updated before each lookup so that, after any failed check, it names the view that
        // was not found. Each cast runs before its null check, so a view of an incompatible class
        // throws ClassCastException instead of the missing-view error.
        int id = R.id.btnCancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            id = R.id.contentOfWebNavi;
            ConstraintLayout contentOfWebNavi = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentOfWebNavi);
            if (contentOfWebNavi != null) {
                id = R.id.ivLeft;
                ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLeft);
                if (ivLeft != null) {
                    id = R.id.ivWebNext;
                    ImageView ivWebNext = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWebNext);
                    if (ivWebNext != null) {
                        id = R.id.ivWebPlayLink;
                        ImageView ivWebPlayLink = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWebPlayLink);
                        if (ivWebPlayLink != null) {
                            id = R.id.ivWebPrevious;
                            ImageView ivWebPrevious = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWebPrevious);
                            if (ivWebPrevious != null) {
                                id = R.id.rvWebShortcut;
                                RecyclerView rvWebShortcut = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvWebShortcut);
                                if (rvWebShortcut != null) {
                                    id = R.id.titleView;
                                    ConstraintLayout titleView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.titleView);
                                    if (titleView != null) {
                                        id = R.id.tvPeopleAreWatching;
                                        TextView tvPeopleAreWatching = (TextView) ViewBindings.findChildViewById(view, R.id.tvPeopleAreWatching);
                                        if (tvPeopleAreWatching != null) {
                                            id = R.id.web_browse_banner_ad_view;
                                            FrameLayout webBrowseBannerAdView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.web_browse_banner_ad_view);
                                            if (webBrowseBannerAdView != null) {
                                                id = R.id.web_browse_banner_wrapper;
                                                LoadingAnimationWrapper webBrowseBannerWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(view, R.id.web_browse_banner_wrapper);
                                                if (webBrowseBannerWrapper != null) {
                                                    // The root is taken directly because
                                                    // findChildViewById searches only descendants, not
                                                    // the view itself. This cast runs after eleven
                                                    // successful lookups and throws ClassCastException
                                                    // if the root is not a ConstraintLayout.
                                                    ConstraintLayout webBrowseContent = (ConstraintLayout) view;
                                                    id = R.id.web_input_right_action;
                                                    ImageView webInputRightAction = (ImageView) ViewBindings.findChildViewById(view, R.id.web_input_right_action);
                                                    if (webInputRightAction != null) {
                                                        id = R.id.web_input_url;
                                                        EditText webInputUrl = (EditText) ViewBindings.findChildViewById(view, R.id.web_input_url);
                                                        if (webInputUrl != null) {
                                                            id = R.id.webLoadingView;
                                                            LoadingAdView webLoadingView = (LoadingAdView) ViewBindings.findChildViewById(view, R.id.webLoadingView);
                                                            if (webLoadingView != null) {
                                                                id = R.id.webMiniPlayer;
                                                                MiniPlayerView webMiniPlayer = (MiniPlayerView) ViewBindings.findChildViewById(view, R.id.webMiniPlayer);
                                                                if (webMiniPlayer != null) {
                                                                    id = R.id.webProgress;
                                                                    LineLoadingProgressBar webProgress = (LineLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.webProgress);
                                                                    if (webProgress != null) {
                                                                        id = R.id.web_quick_cast_close;
                                                                        ImageView webQuickCastClose = (ImageView) ViewBindings.findChildViewById(view, R.id.web_quick_cast_close);
                                                                        if (webQuickCastClose != null) {
                                                                            id = R.id.web_quick_cast_content;
                                                                            CardView webQuickCastContent = (CardView) ViewBindings.findChildViewById(view, R.id.web_quick_cast_content);
                                                                            if (webQuickCastContent != null) {
                                                                                id = R.id.web_quick_cast_hint;
                                                                                TextView webQuickCastHint = (TextView) ViewBindings.findChildViewById(view, R.id.web_quick_cast_hint);
                                                                                if (webQuickCastHint != null) {
                                                                                    id = R.id.web_quick_cast_title;
                                                                                    TextView webQuickCastTitle = (TextView) ViewBindings.findChildViewById(view, R.id.web_quick_cast_title);
                                                                                    if (webQuickCastTitle != null) {
                                                                                        id = R.id.webWebView;
                                                                                        CustomWebView2 webWebView = (CustomWebView2) ViewBindings.findChildViewById(view, R.id.webWebView);
                                                                                        if (webWebView != null) {
                                                                                            // The root is passed twice, as rootView and as
                                                                                            // webBrowseContent, so getRoot and that field return
                                                                                            // one view.
                                                                                            return new ActivityWebBrowseBinding(webBrowseContent, btnCancel, contentOfWebNavi, ivLeft, ivWebNext, ivWebPlayLink, ivWebPrevious, rvWebShortcut, titleView, tvPeopleAreWatching, webBrowseBannerAdView, webBrowseBannerWrapper, webBrowseContent, webInputRightAction, webInputUrl, webLoadingView, webMiniPlayer, webProgress, webQuickCastClose, webQuickCastContent, webQuickCastHint, webQuickCastTitle, webWebView);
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The numeric id is turned into its full
        // resource name so the thrown message identifies the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attaching, leaving placement of the root to the caller.
     */
    @NonNull
    public static ActivityWebBrowseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityWebBrowseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind searches
        // beneath and casts, rather than returning the parent. Passing viewGroup still lets the
        // root's layout parameters be built for that parent.
        View view = layoutInflater.inflate(R.layout.activity_web_browse, viewGroup, false);
        // The view is added before binding, so a missing required child makes bind throw after the
        // view is already in viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as webBrowseContent: the view created by inflate or the root handed to bind.
        return this.rootView;
    }
}
