// Stand-in for a ViewPager2 tab strip that the served flycoTabLayout 3.0.0 does not have (it ships SlidingTabLayout
// for ViewPager only): a horizontal strip of tab views under the short field names its caller sets.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class SlidingTabLayout2(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    /** context, pager, titles, pager callback, tab container, tab count, text size px, equal widths, fixed width px */
    val a: Context = context
    var S: ViewPager2? = null
    var b: ArrayList<String>? = null
    val T = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = e()
    }
    val c = LinearLayout(context).also { addView(it, LayoutParams(-2, -1)) }
    var f = 0
    var I = 14f * resources.displayMetrics.scaledDensity
    var p = false
    var q = 0f

    /** Marks the tab of the pager's current page selected. */
    fun e() {
        val current = S?.currentItem ?: 0
        for (i in 0 until c.childCount) c.getChildAt(i).isSelected = i == current
    }

    fun getPageCount(): Int = S?.adapter?.itemCount ?: 0
}
