/*
 * Binds the views of the activity_vip layout to typed final fields, so callers reach each widget
 * without repeated lookups. A binding comes either from bind, given a root that is already
 * inflated, or from the inflate overloads, which inflate the layout and then pass its root to
 * bind. bind resolves every required child in a fixed order while recording the id it is looking
 * for. It then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. The root ConstraintLayout is held twice: once as rootView for
 * getRoot and once as the public vipContent field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;

/**
 * Instances are immutable holders. Every field is final and set once in the private constructor,
 * so a binding reflects the view tree as it was when bind ran. Views added or replaced later under
 * the same ids are not picked up, and seeing them needs another call to bind or inflate.
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot without
 * knowing which layout it holds.
 */
public final class ActivityVipBinding implements ViewBinding {
    /**
     * Backing value for getRoot. bind passes the layout root here and passes the same object as
     * vipContent, so both references point at one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvProCardList;

    @NonNull
    public final TextView tvDetail;

    /**
     * Typed as plain View rather than a widget subclass, so bind stores whatever view carries this
     * id without a cast. viewNextTerm below is handled the same way, and a change of widget class
     * in the layout cannot break these two fields.
     */
    @NonNull
    public final View viewInFrontTerm;

    @NonNull
    public final View viewNextTerm;

    @NonNull
    public final TextView vipBuyBtn;

    @NonNull
    public final ImageView vipCheck1;

    @NonNull
    public final ImageView vipCheck2;

    @NonNull
    public final ImageView vipCheck3;

    /**
     * Not found by id like the other fields. bind casts the root view it was given and stores it
     * both here and in rootView. Changes made through vipContent therefore act on the very view
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout vipContent;

    @NonNull
    public final TextView vipInfo1;

    @NonNull
    public final TextView vipInfo2;

    @NonNull
    public final TextView vipInfo3;

    @NonNull
    public final ConstraintLayout vipInfoContent;

    @NonNull
    public final ImageView vipLoading;

    @NonNull
    public final ConstraintLayout vipMainContent;

    @NonNull
    public final TextView vipMainTitle;

    @NonNull
    public final ImageView vipSubBg;

    @NonNull
    public final ImageView vipSubCheck1;

    @NonNull
    public final ImageView vipSubCheck2;

    @NonNull
    public final ImageView vipSubCheck3;

    @NonNull
    public final ImageView vipSubCheck4;

    @NonNull
    public final ConstraintLayout vipSubContent;

    @NonNull
    public final TextView vipSubInfo1;

    @NonNull
    public final TextView vipSubInfo2;

    @NonNull
    public final TextView vipSubInfo3;

    @NonNull
    public final TextView vipSubInfo4;

    @NonNull
    public final ConstraintLayout vipSubInfoContent;

    @NonNull
    public final NestedScrollView vipSubNestedContent;

    @NonNull
    public final TextView vipSubPrivacy;

    @NonNull
    public final TextView vipSubRestore;

    @NonNull
    public final ImageView vipSubRestoreLoading;

    @NonNull
    public final TextView vipSubTerm;

    @NonNull
    public final TextView vipSubTitle;

    @NonNull
    public final TextView vipSubTryInfo;

    /**
     * Only bind calls this constructor, and it does so only after every lookup has returned
     * non-null, so no field of a constructed binding is null. Fifteen of the parameters are
     * TextView and many others share a type. Swapping two of them in the call would still compile
     * and silently bind the wrong widget, so this parameter order must match the argument list in
     * bind exactly.
     */
    private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvProCardList, @NonNull TextView tvDetail, @NonNull View viewInFrontTerm, @NonNull View viewNextTerm, @NonNull TextView vipBuyBtn, @NonNull ImageView vipCheck1, @NonNull ImageView vipCheck2, @NonNull ImageView vipCheck3, @NonNull ConstraintLayout vipContent, @NonNull TextView vipInfo1, @NonNull TextView vipInfo2, @NonNull TextView vipInfo3, @NonNull ConstraintLayout vipInfoContent, @NonNull ImageView vipLoading, @NonNull ConstraintLayout vipMainContent, @NonNull TextView vipMainTitle, @NonNull ImageView vipSubBg, @NonNull ImageView vipSubCheck1, @NonNull ImageView vipSubCheck2, @NonNull ImageView vipSubCheck3, @NonNull ImageView vipSubCheck4, @NonNull ConstraintLayout vipSubContent, @NonNull TextView vipSubInfo1, @NonNull TextView vipSubInfo2, @NonNull TextView vipSubInfo3, @NonNull TextView vipSubInfo4, @NonNull ConstraintLayout vipSubInfoContent, @NonNull NestedScrollView vipSubNestedContent, @NonNull TextView vipSubPrivacy, @NonNull TextView vipSubRestore, @NonNull ImageView vipSubRestoreLoading, @NonNull TextView vipSubTerm, @NonNull TextView vipSubTitle, @NonNull TextView vipSubTryInfo) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvProCardList = rvProCardList;
        this.tvDetail = tvDetail;
        this.viewInFrontTerm = viewInFrontTerm;
        this.viewNextTerm = viewNextTerm;
        this.vipBuyBtn = vipBuyBtn;
        this.vipCheck1 = vipCheck1;
        this.vipCheck2 = vipCheck2;
        this.vipCheck3 = vipCheck3;
        this.vipContent = vipContent;
        this.vipInfo1 = vipInfo1;
        this.vipInfo2 = vipInfo2;
        this.vipInfo3 = vipInfo3;
        this.vipInfoContent = vipInfoContent;
        this.vipLoading = vipLoading;
        this.vipMainContent = vipMainContent;
        this.vipMainTitle = vipMainTitle;
        this.vipSubBg = vipSubBg;
        this.vipSubCheck1 = vipSubCheck1;
        this.vipSubCheck2 = vipSubCheck2;
        this.vipSubCheck3 = vipSubCheck3;
        this.vipSubCheck4 = vipSubCheck4;
        this.vipSubContent = vipSubContent;
        this.vipSubInfo1 = vipSubInfo1;
        this.vipSubInfo2 = vipSubInfo2;
        this.vipSubInfo3 = vipSubInfo3;
        this.vipSubInfo4 = vipSubInfo4;
        this.vipSubInfoContent = vipSubInfoContent;
        this.vipSubNestedContent = vipSubNestedContent;
        this.vipSubPrivacy = vipSubPrivacy;
        this.vipSubRestore = vipSubRestore;
        this.vipSubRestoreLoading = vipSubRestoreLoading;
        this.vipSubTerm = vipSubTerm;
        this.vipSubTitle = vipSubTitle;
        this.vipSubTryInfo = vipSubTryInfo;
    }

    /**
     * Builds a binding from an already inflated root. Each required child is found with
     * ViewBindings.findChildViewById, which searches the descendants of view and returns null when
     * none has the id. Each lookup sits inside the null check of the one before it, so the
     * constructor is reached only when all of them succeed. The first id that is not found ends
     * the search: control drops out of every open block to the throw at the end, and no later id
     * is checked, so only one missing view is ever reported per call.
     */
    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        // id always holds the resource id currently being searched for and is updated just before
        // each lookup. When a lookup returns null, id still holds that value, which is how the
        // error at the end knows what to name. For example, if ivClose and rvProCardList are found
        // but tvDetail is not, id equals R.id.tvDetail when the chain is left.
        int id = R.id.ivClose;
        // The cast is applied before the null check. A null result casts without error, but a view
        // that exists under this id with an incompatible class throws ClassCastException here
        // rather than the missing-view error below.
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
        if (ivClose != null) {
            id = R.id.rvProCardList;
            RecyclerView rvProCardList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvProCardList);
            if (rvProCardList != null) {
                id = R.id.tvDetail;
                TextView tvDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tvDetail);
                if (tvDetail != null) {
                    id = R.id.view_in_front_term;
                    View viewInFrontTerm = ViewBindings.findChildViewById(view, R.id.view_in_front_term);
                    if (viewInFrontTerm != null) {
                        id = R.id.view_next_term;
                        View viewNextTerm = ViewBindings.findChildViewById(view, R.id.view_next_term);
                        if (viewNextTerm != null) {
                            id = R.id.vipBuyBtn;
                            TextView vipBuyBtn = (TextView) ViewBindings.findChildViewById(view, R.id.vipBuyBtn);
                            if (vipBuyBtn != null) {
                                id = R.id.vipCheck1;
                                ImageView vipCheck1 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipCheck1);
                                if (vipCheck1 != null) {
                                    id = R.id.vipCheck2;
                                    ImageView vipCheck2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipCheck2);
                                    if (vipCheck2 != null) {
                                        id = R.id.vipCheck3;
                                        ImageView vipCheck3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipCheck3);
                                        if (vipCheck3 != null) {
                                            // findChildViewById looks only beneath view, never at
                                            // view itself, so the root is taken directly as
                                            // vipContent with no lookup. This cast runs only after
                                            // the first nine lookups have succeeded. It throws
                                            // ClassCastException if the root passed in is not a
                                            // ConstraintLayout, which also means bind cannot be
                                            // pointed at an inner container of the layout.
                                            ConstraintLayout vipContent = (ConstraintLayout) view;
                                            id = R.id.vipInfo1;
                                            TextView vipInfo1 = (TextView) ViewBindings.findChildViewById(view, R.id.vipInfo1);
                                            if (vipInfo1 != null) {
                                                id = R.id.vipInfo2;
                                                TextView vipInfo2 = (TextView) ViewBindings.findChildViewById(view, R.id.vipInfo2);
                                                if (vipInfo2 != null) {
                                                    id = R.id.vipInfo3;
                                                    TextView vipInfo3 = (TextView) ViewBindings.findChildViewById(view, R.id.vipInfo3);
                                                    if (vipInfo3 != null) {
                                                        id = R.id.vipInfoContent;
                                                        ConstraintLayout vipInfoContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vipInfoContent);
                                                        if (vipInfoContent != null) {
                                                            id = R.id.vipLoading;
                                                            ImageView vipLoading = (ImageView) ViewBindings.findChildViewById(view, R.id.vipLoading);
                                                            if (vipLoading != null) {
                                                                id = R.id.vipMainContent;
                                                                ConstraintLayout vipMainContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vipMainContent);
                                                                if (vipMainContent != null) {
                                                                    id = R.id.vipMainTitle;
                                                                    TextView vipMainTitle = (TextView) ViewBindings.findChildViewById(view, R.id.vipMainTitle);
                                                                    if (vipMainTitle != null) {
                                                                        id = R.id.vipSubBg;
                                                                        ImageView vipSubBg = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubBg);
                                                                        if (vipSubBg != null) {
                                                                            id = R.id.vipSubCheck1;
                                                                            ImageView vipSubCheck1 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubCheck1);
                                                                            if (vipSubCheck1 != null) {
                                                                                id = R.id.vipSubCheck2;
                                                                                ImageView vipSubCheck2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubCheck2);
                                                                                if (vipSubCheck2 != null) {
                                                                                    id = R.id.vipSubCheck3;
                                                                                    ImageView vipSubCheck3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubCheck3);
                                                                                    if (vipSubCheck3 != null) {
                                                                                        id = R.id.vipSubCheck4;
                                                                                        ImageView vipSubCheck4 = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubCheck4);
                                                                                        if (vipSubCheck4 != null) {
                                                                                            id = R.id.vipSubContent;
                                                                                            ConstraintLayout vipSubContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vipSubContent);
                                                                                            if (vipSubContent != null) {
                                                                                                id = R.id.vipSubInfo1;
                                                                                                TextView vipSubInfo1 = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubInfo1);
                                                                                                if (vipSubInfo1 != null) {
                                                                                                    id = R.id.vipSubInfo2;
                                                                                                    TextView vipSubInfo2 = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubInfo2);
                                                                                                    if (vipSubInfo2 != null) {
                                                                                                        id = R.id.vipSubInfo3;
                                                                                                        TextView vipSubInfo3 = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubInfo3);
                                                                                                        if (vipSubInfo3 != null) {
                                                                                                            id = R.id.vipSubInfo4;
                                                                                                            TextView vipSubInfo4 = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubInfo4);
                                                                                                            if (vipSubInfo4 != null) {
                                                                                                                id = R.id.vipSubInfoContent;
                                                                                                                ConstraintLayout vipSubInfoContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vipSubInfoContent);
                                                                                                                if (vipSubInfoContent != null) {
                                                                                                                    id = R.id.vipSubNestedContent;
                                                                                                                    // Because the search covers the whole subtree under
                                                                                                                    // the root, views nested inside this scroll
                                                                                                                    // container or inside the inner ConstraintLayouts
                                                                                                                    // are found from the root just like direct children.
                                                                                                                    // How deeply a view sits in the layout does not
                                                                                                                    // change how it is looked up here.
                                                                                                                    NestedScrollView vipSubNestedContent = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.vipSubNestedContent);
                                                                                                                    if (vipSubNestedContent != null) {
                                                                                                                        id = R.id.vipSubPrivacy;
                                                                                                                        TextView vipSubPrivacy = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubPrivacy);
                                                                                                                        if (vipSubPrivacy != null) {
                                                                                                                            id = R.id.vipSubRestore;
                                                                                                                            TextView vipSubRestore = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubRestore);
                                                                                                                            if (vipSubRestore != null) {
                                                                                                                                id = R.id.vipSubRestoreLoading;
                                                                                                                                ImageView vipSubRestoreLoading = (ImageView) ViewBindings.findChildViewById(view, R.id.vipSubRestoreLoading);
                                                                                                                                if (vipSubRestoreLoading != null) {
                                                                                                                                    id = R.id.vipSubTerm;
                                                                                                                                    TextView vipSubTerm = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubTerm);
                                                                                                                                    if (vipSubTerm != null) {
                                                                                                                                        id = R.id.vipSubTitle;
                                                                                                                                        TextView vipSubTitle = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubTitle);
                                                                                                                                        if (vipSubTitle != null) {
                                                                                                                                            id = R.id.vipSubTryInfo;
                                                                                                                                            TextView vipSubTryInfo = (TextView) ViewBindings.findChildViewById(view, R.id.vipSubTryInfo);
                                                                                                                                            if (vipSubTryInfo != null) {
                                                                                                                                                // Reached only when every lookup has succeeded. The
                                                                                                                                                // root appears twice in the argument list, first in
                                                                                                                                                // the rootView position and again in the vipContent
                                                                                                                                                // position, so getRoot and the vipContent field
                                                                                                                                                // return the same view.
                                                                                                                                                return new ActivityVipBinding(vipContent, ivClose, rvProCardList, tvDetail, viewInFrontTerm, viewNextTerm, vipBuyBtn, vipCheck1, vipCheck2, vipCheck3, vipContent, vipInfo1, vipInfo2, vipInfo3, vipInfoContent, vipLoading, vipMainContent, vipMainTitle, vipSubBg, vipSubCheck1, vipSubCheck2, vipSubCheck3, vipSubCheck4, vipSubContent, vipSubInfo1, vipSubInfo2, vipSubInfo3, vipSubInfo4, vipSubInfoContent, vipSubNestedContent, vipSubPrivacy, vipSubRestore, vipSubRestoreLoading, vipSubTerm, vipSubTitle, vipSubTryInfo);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, since the success path returns above.
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the layout id that was missing rather than a raw integer.
        String resourceName = view.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException with the resource name appended, so a
        // caller that catches it can read from the message which view was absent. A view of the
        // wrong class never reaches this line, because its cast fails earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Form with no parent. The layout is inflated without parent layout parameters and is not
     * attached anywhere, so the caller must place the view returned by getRoot itself.
     */
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates activity_vip and binds it in one step. When attachToParent is true, viewGroup must
     * be non-null, because the method calls addView on it.
     */
    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root's layout parameters are resolved against it.
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent. bind needs that root, because it searches beneath it and casts it to
        // ConstraintLayout.
        View view = layoutInflater.inflate(R.layout.activity_vip, viewGroup, false);
        // Attaching is done by hand after inflation instead of through inflate, which keeps the
        // inflated view the layout root in both cases. The view is added before bind runs, so if a
        // required child is missing the exception is thrown after the view is already inside
        // viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Any missing child makes bind throw, so this method either returns a complete binding or
        // fails with the missing id in the message.
        return bind(view);
    }

    /**
     * Returns the root stored at construction. It is the same object as vipContent, and it is the
     * view that inflate created or that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
