/*
 * Extends LinearLayoutManager so a requested first position and pixel offset can wait until the
 * list has items, then be applied once. Callers set pendingPosition and pendingOffset; the next
 * layout pass with a non-empty adapter turns them into a scrollToPositionWithOffset call before
 * the normal layout runs. Restoring saved state drops any pending request, so the restored scroll
 * position is used instead.
 */
package com.dalvevan.samsung.remote.customView;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.window.InsetsAwareActivity;

public class InitPositionLinearLayoutManager extends LinearLayoutManager {
    /**
     * -1 in pendingPosition means no request is waiting; both fields are cleared together after
     * use.
     */
    public int pendingOffset;
    public int pendingPosition;

    public InitPositionLinearLayoutManager(InsetsAwareActivity insetsAwareActivity, int orientation) {
        // The false argument keeps item order unreversed.
        super(insetsAwareActivity, orientation, false);
        this.pendingPosition = -1;
        this.pendingOffset = -1;
    }

    public InitPositionLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.pendingPosition = -1;
        this.pendingOffset = -1;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int position = this.pendingPosition;
        // With zero items the request stays pending, so a later pass after data arrives still
        // applies it.
        if (position != -1 && state.getItemCount() > 0) {
            // Called before super so the layout pass that follows starts at this position.
            scrollToPositionWithOffset(position, this.pendingOffset);
            // Cleared so later layouts, such as after a data change, do not jump back to the same
            // position.
            this.pendingPosition = -1;
            this.pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void onRestoreInstanceState(Parcelable parcelable) {
        this.pendingPosition = -1;
        this.pendingOffset = -1;
        super.onRestoreInstanceState(parcelable);
    }
}
