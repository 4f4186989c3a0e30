// Stand-in for a ViewPager2 tab strip that the served flycoTabLayout 3.0.0 does not have (it ships SlidingTabLayout
// for ViewPager only): a horizontal strip under the name the layouts use.
package com.flyco.tablayout

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class SlidingTabLayout2(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs)
