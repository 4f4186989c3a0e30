package com.dalvevan.samsung.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvevan.samsung.remote.R;

/**
 * Binding for R.layout.fragment_grid_item, whose root is the RecyclerView itself. With no child
 * lookups, bind cannot fail on a missing ID.
 */
public final class FragmentGridItemBinding implements ViewBinding {

    // Root view
    @NonNull
    private final RecyclerView rootView;

    // Views
    @NonNull
    public final RecyclerView rvGrid;

    /**
     * Private constructor to prevent external instantiation.
     *
     * <p>All views are non-null.
     */
    private FragmentGridItemBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvGrid) {
        this.rootView = rootView;
        this.rvGrid = rvGrid;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns the binding class.
     *
     * @param inflater the LayoutInflater in this Fragment.
     */
    @NonNull
    public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and inserts it into the specified parent ViewGroup.
     *
     * @param inflater this cannot be null.
     * @param parent   the view to which the root view of the inflated layout should be attached to as a child.
     */
    @NonNull
    public static FragmentGridItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(R.layout.fragment_grid_item, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds the given root view and creates the binding class.
     *
     * @param view the root view of the inflated layout.
     * @throws NullPointerException if the view is null.
     */
    @NonNull
    public static FragmentGridItemBinding bind(@NonNull View view) {
        // @NonNull is not checked at runtime. Without this check, a null would pass the cast below
        // and be stored in both fields.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the RecyclerView itself
        RecyclerView rvGrid = (RecyclerView) view;
        // rootView and rvGrid are the same instance. A root that is not a RecyclerView throws
        // ClassCastException on the cast above.
        return new FragmentGridItemBinding(rvGrid, rvGrid);
    }
}
