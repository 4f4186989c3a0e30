// Stand-in for kotlinx-coroutines-android's internal HandlerContext (e_2) and its resume runnable (d_2), as ActionCallback 1 names them.
package n7

import android.os.Handler

class e_2(val c: Handler)

class d_2 : Runnable {
    override fun run() {}
}
