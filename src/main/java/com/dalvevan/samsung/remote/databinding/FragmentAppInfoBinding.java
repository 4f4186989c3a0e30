/*
 * Wraps the fragment_app_info layout, whose root is itself a RecyclerView. Because of that, bind
 * does no child lookup: it casts the given view and stores it as both the root and rvList. The
 * inflate overloads create the layout and delegate to bind.
 */
package com.dalvevan.samsung.remote.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.samsung.remote.R;

public final class FragmentAppInfoBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvList;

    /**
     * rootView and rvList refer to the same RecyclerView, so state changed through getRoot is
     * visible through rvList.
     */
    private FragmentAppInfoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAppInfoBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A non-null view of
        // another class fails the cast with ClassCastException.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new FragmentAppInfoBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View viewInflate = inflater.inflate(R.layout.fragment_app_info, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
