// Stand-in for the tab click listener of the flyco tab strip: a click on a tab shows that tab's page.
package n3

import android.view.View
import com.flyco.tablayout.SlidingTabLayout2

class a_2(private val tabs: SlidingTabLayout2) : View.OnClickListener {
    override fun onClick(v: View) {
        val index = tabs.c.indexOfChild(v)
        if (index >= 0) tabs.S?.currentItem = index
    }
}
