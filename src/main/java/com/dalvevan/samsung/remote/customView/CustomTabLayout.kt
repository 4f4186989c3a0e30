/*
 * A horizontal LinearLayout that marks one view in tabList as selected and holds an
 * OnTabSelectListener.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import java.util.Collections

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
        fun onTabReselected(position: Int)
    }

    val tabList = Collections.synchronizedList(mutableListOf<View>())

    var selectHandler: OnTabSelectListener? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Only the view at position is selected; an out-of-range position clears the selection of
     * every tab.
     */
    fun selectTab(position: Int) {
        tabList.forEachIndexed { index, view ->
            view.isSelected = position == index
        }
    }

    fun setOnSelectHandler(handler: OnTabSelectListener) {
        this.selectHandler = handler
    }
}
