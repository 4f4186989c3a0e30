// Stand-in for an outside SDK's full-screen form (not served), as RemoteTask 4 names it; showing does nothing.
package l4

import android.app.Activity

open class a_2 {
    open fun show(activity: Activity?) {}
}
