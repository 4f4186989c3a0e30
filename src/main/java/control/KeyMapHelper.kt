package control

import android.util.SparseArray
import com.connectsdk.service.netcast.NetcastVirtualKeycodes

object KeyMapHelper {
    /** Maps the Android key code to the decimal text of the TV's key code. */
    fun appendCode(code: NetcastVirtualKeycodes, table: SparseArray<String>, key: Int) = table.append(key, code.code.toString())
}
