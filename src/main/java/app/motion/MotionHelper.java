package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Styleable;

/**
 * A constraint helper that keeps a progress value and resolves the views it references.
 */
public final class MotionHelper extends androidx.constraintlayout.widget.b_2 implements MotionHost.Listener {

    /**
     * Flag loaded from the helper's attribute at index 1.
     */
    public boolean enableFirst;

    /**
     * Flag loaded from the helper's attribute at index 0.
     */
    public boolean enableSecond;

    /**
     * Views resolved from the referenced ids on the last progress update.
     */
    public View[] views;

    /**
     * The current progress value.
     */
    public float progress;

    /**
     * Loads attributes for the helper.
     *
     * @param attrs The attributes to parse.
     */
    @Override
    public final void g(AttributeSet attrs) {
        // Let the base class parse its own attributes first. The loop below reads only the two
        // indices this helper declares.
        super.g(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.motionHelper);
            int count = array.getIndexCount();
            for (int index = 0; index < count; index++) {
                int attr = array.getIndex(index);
                // Indices are positions within Styleable.motionHelper, so index 1 feeds
                // enableFirst and index 0 feeds enableSecond. An absent attribute keeps the
                // field's current value.
                if (attr == 1) {
                    enableFirst = array.getBoolean(attr, enableFirst);
                } else if (attr == 0) {
                    enableSecond = array.getBoolean(attr, enableSecond);
                }
            }
            // The TypedArray must not be read after recycling.
            array.recycle();
        }
    }


    public float getProgress() {
        return this.progress;
    }


    public void setProgress(float progress) {
        this.progress = progress;
        int layoutWidgets = this.b;
        // With a count of zero, no views are resolved and the parent's children are scanned
        // instead.
        if (layoutWidgets > 0) {
            // The parent must be a ConstraintLayout here, otherwise the cast throws
            // ClassCastException.
            ConstraintLayout parent = (ConstraintLayout) getParent();
            // The array is reused when its length already matches the count, so repeated progress
            // updates don't allocate.
            if ((this.g == null) || (this.g.length != this.b)) {
                this.g = new View[this.b];
            }
            for (int index = 0; index < layoutWidgets; index++) {
                int viewId = a[index];
                // getViewById returns null for an id the parent doesn't hold, so entries may be
                // null.
                this.g[index] = parent.getViewById(viewId);
            }
            this.views = this.g;
            for (int index = 0; index < layoutWidgets; index++) {
                View view = views[index];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int children = parent.getChildCount();
            for (int index = 0; index < children; index++) {
                boolean isHelper = parent.getChildAt(index) instanceof MotionHelper;
            }
        }
    }

    protected MotionHelper() {
        super(null);
    }
}
