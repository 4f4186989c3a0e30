/*
 * Holds typed references to the views of the activity_cast_video layout: the media card, playback
 * and volume controls, seek bar, progress labels, video list, banner area and title bar. inflate
 * creates the layout and passes its root to bind, which checks each required child in a fixed
 * order and builds the binding only when all are present. A failed lookup stops the chain and
 * throws a NullPointerException naming that view's resource. The root ConstraintLayout is kept
 * private and returned by getRoot.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;
import com.dalvevan.samsung.remote.customView.LoadingAnimationWrapper;
import com.dalvevan.samsung.remote.customView.MediaLoadingView;
import com.dalvevan.samsung.remote.customView.SeekBar;

public final class ActivityCastVideoBinding implements ViewBinding {
    @NonNull
    public final CardView castVideoMediaContent;
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final LinearLayout mediaControlContent;
    @NonNull
    public final ImageView mediaControlForward10s;
    @NonNull
    public final ImageView mediaControlPlayPause;
    @NonNull
    public final ImageView mediaControlRetreat10s;
    /**
     * The app's own customView.SeekBar class, as the import shows, not android.widget.SeekBar, so
     * the layout must use that class or bind's cast fails.
     */
    @NonNull
    public final SeekBar mediaControlSeekBar;
    /**
     * Typed as View because bind stores it without a cast.
     */
    @NonNull
    public final View mediaControlSeekBarThumb;
    @NonNull
    public final ImageView mediaControlSwitchLast;
    @NonNull
    public final ImageView mediaControlSwitchNext;
    @NonNull
    public final LinearLayout mediaControlVolContent;
    @NonNull
    public final ImageView mediaControlVolDown;
    @NonNull
    public final ImageView mediaControlVolMute;
    @NonNull
    public final ImageView mediaControlVolUp;
    /**
     * A customView class; bind requires the view with this id to be a MediaLoadingView.
     */
    @NonNull
    public final MediaLoadingView mediaMlv;
    @NonNull
    public final TextView mediaProgressInfo;
    @NonNull
    public final TextView mediaSeekProgressInfo;
    @NonNull
    public final RecyclerView rvVideos;
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Refers to the root itself, since bind passes the root view into both the rootView and
     * settingContent slots.
     */
    @NonNull
    public final ConstraintLayout settingContent;
    @NonNull
    public final TextView stopCast;
    @NonNull
    public final ConstraintLayout titleView;
    @NonNull
    public final TextView tvMediaInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout videoBannerAdView;
    /**
     * Like the seek bar, a customView class that bind casts to directly.
     */
    @NonNull
    public final LoadingAnimationWrapper videoBannerWrapper;
    @NonNull
    public final View viewInTitleEnd;

    /**
     * Private, so instances exist only through bind, and each field is assigned only after its
     * lookup passed the null check, which is what the NonNull markers depend on.
     */
    private ActivityCastVideoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull SeekBar seekBar, @NonNull View view, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull MediaLoadingView mediaLoadingView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull FrameLayout frameLayout, @NonNull LoadingAnimationWrapper loadingAnimationWrapper, @NonNull View view2) {
        this.rootView = constraintLayout;
        this.castVideoMediaContent = cardView;
        this.imageThumb = imageView;
        this.ivLeft = imageView2;
        this.ivLoading = imageView3;
        this.mediaControlContent = linearLayout;
        this.mediaControlForward10s = imageView4;
        this.mediaControlPlayPause = imageView5;
        this.mediaControlRetreat10s = imageView6;
        this.mediaControlSeekBar = seekBar;
        this.mediaControlSeekBarThumb = view;
        this.mediaControlSwitchLast = imageView7;
        this.mediaControlSwitchNext = imageView8;
        this.mediaControlVolContent = linearLayout2;
        this.mediaControlVolDown = imageView9;
        this.mediaControlVolMute = imageView10;
        this.mediaControlVolUp = imageView11;
        this.mediaMlv = mediaLoadingView;
        this.mediaProgressInfo = textView;
        this.mediaSeekProgressInfo = textView2;
        this.rvVideos = recyclerView;
        this.settingContent = constraintLayout2;
        this.stopCast = textView3;
        this.titleView = constraintLayout3;
        this.tvMediaInfo = textView4;
        this.tvTitle = textView5;
        this.videoBannerAdView = frameLayout;
        this.videoBannerWrapper = loadingAnimationWrapper;
        this.viewInTitleEnd = view2;
    }

    @NonNull
    public static ActivityCastVideoBinding bind(@NonNull View view) {
        // id starts at the first view and is reassigned before every lookup, so when the chain
        // stops it holds the view that was not found, for example media_mlv if that lookup returns
        // null.
        int id = R.id.cast_video_media_content;
        // findChildViewById searches the children of view, not view itself; a found view of
        // another type makes the cast throw ClassCastException rather than the missing-view
        // exception.
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131362014);
        if (cardView != null) {
            id = R.id.image_thumb;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362247);
            if (imageView != null) {
                id = R.id.ivLeft;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362266);
                if (imageView2 != null) {
                    id = R.id.ivLoading;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362267);
                    if (imageView3 != null) {
                        id = R.id.media_control_content;
                        // One of the two LinearLayout lookups; the volume group later uses the
                        // same cast.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362530);
                        if (linearLayout != null) {
                            id = R.id.media_control_forward_10s;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362531);
                            if (imageView4 != null) {
                                id = R.id.media_control_play_pause;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131362532);
                                if (imageView5 != null) {
                                    id = R.id.media_control_retreat_10s;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, 2131362533);
                                    if (imageView6 != null) {
                                        id = R.id.media_control_seek_bar;
                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362534);
                                        if (seekBar != null) {
                                            id = R.id.media_control_seek_bar_thumb;
                                            // Stored without a cast, so any view class with this
                                            // id passes.
                                            View seekBarThumb = ViewBindings.findChildViewById(view, 2131362535);
                                            if (seekBarThumb != null) {
                                                id = R.id.media_control_switch_last;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, 2131362536);
                                                if (imageView7 != null) {
                                                    id = R.id.media_control_switch_next;
                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, 2131362537);
                                                    if (imageView8 != null) {
                                                        id = R.id.media_control_vol_content;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362538);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.media_control_vol_down;
                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, 2131362539);
                                                            if (imageView9 != null) {
                                                                id = R.id.media_control_vol_mute;
                                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, 2131362540);
                                                                if (imageView10 != null) {
                                                                    id = R.id.media_control_vol_up;
                                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, 2131362541);
                                                                    if (imageView11 != null) {
                                                                        id = R.id.media_mlv;
                                                                        // The lookups run in the order of the fields, so a
                                                                        // layout missing several views reports only the
                                                                        // first of them in this sequence.
                                                                        MediaLoadingView mediaLoadingView = (MediaLoadingView) ViewBindings.findChildViewById(view, 2131362544);
                                                                        if (mediaLoadingView != null) {
                                                                            id = R.id.media_progress_info;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362546);
                                                                            if (textView != null) {
                                                                                id = R.id.media_seek_progress_info;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362547);
                                                                                if (textView2 != null) {
                                                                                    id = R.id.rv_videos;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362804);
                                                                                    if (recyclerView != null) {
                                                                                        // The root is cast rather than looked up, and only
                                                                                        // after rv_videos is found; a root of another type
                                                                                        // throws ClassCastException here.
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                        id = R.id.stop_cast;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362896);
                                                                                        if (textView3 != null) {
                                                                                            id = R.id.title_view;
                                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362945);
                                                                                            if (constraintLayout2 != null) {
                                                                                                id = R.id.tv_media_info;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362995);
                                                                                                if (textView4 != null) {
                                                                                                    id = R.id.tv_title;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363010);
                                                                                                    if (textView5 != null) {
                                                                                                        id = R.id.video_banner_ad_view;
                                                                                                        // The banner container and its wrapper are both
                                                                                                        // required; a layout without them fails bind even
                                                                                                        // though the media controls are present.
                                                                                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131363022);
                                                                                                        if (frameLayout != null) {
                                                                                                            id = R.id.video_banner_wrapper;
                                                                                                            LoadingAnimationWrapper loadingAnimationWrapper = (LoadingAnimationWrapper) ViewBindings.findChildViewById(view, 2131363023);
                                                                                                            if (loadingAnimationWrapper != null) {
                                                                                                                id = R.id.view_in_title_end;
                                                                                                                View viewInTitleEnd = ViewBindings.findChildViewById(view, 2131363044);
                                                                                                                if (viewInTitleEnd != null) {
                                                                                                                    // Arguments must match the constructor's order
                                                                                                                    // exactly; eleven ImageViews and five TextViews
                                                                                                                    // share types, so a swap would compile yet bind the
                                                                                                                    // wrong views. The root is passed twice, first as
                                                                                                                    // rootView and again as settingContent.
                                                                                                                    return new ActivityCastVideoBinding(constraintLayout, cardView, imageView, imageView2, imageView3, linearLayout, imageView4, imageView5, imageView6, seekBar, seekBarThumb, imageView7, imageView8, linearLayout2, imageView9, imageView10, imageView11, mediaLoadingView, textView, textView2, recyclerView, constraintLayout, textView3, constraintLayout2, textView4, textView5, frameLayout, loadingAnimationWrapper, viewInTitleEnd);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName yields package, type and entry,
        // for example "Missing required view with ID: <package>:id/stop_cast".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCastVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach; the root's layout attributes then have no parent
        // to resolve against, so the caller sets layout parameters when adding the root.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as settingContent, since bind stores the root in both.
        return this.rootView;
    }

    @NonNull
    public static ActivityCastVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root instead of the parent, while
        // the parent still decides the root's layout parameters.
        View root = layoutInflater.inflate(R.layout.activity_cast_video, viewGroup, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps the returned root and the added view the same
            // object.
            viewGroup.addView(root);
        }
        // Every inflate path ends in bind, so a layout missing a required view fails here with the
        // missing view's name.
        return bind(root);
    }
}
