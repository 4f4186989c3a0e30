// Stand-in for AppCompat's LocaleListCompat and BuildCompat under their obfuscated names (M.j_2, M.a_2; internal to the served library) as SwitchRunnable kind 6 names them.
package M

import android.os.Build
import android.os.LocaleList

class j_2(@JvmField val a: Impl) {
    class Impl(@JvmField val a: LocaleList)

    companion object {
        @JvmField
        val b = j_2(Impl(LocaleList.getEmptyLocaleList()))

        @JvmStatic
        fun b(list: LocaleList?): j_2 = if (list == null) b else j_2(Impl(list))
    }
}

object a_2 {
    @JvmStatic
    fun b(): Boolean = Build.VERSION.SDK_INT >= 33
}
