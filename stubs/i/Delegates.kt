// Stand-in for AppCompatDelegate's locale-sync internals under their obfuscated names (i.f_2, i.t_2; private in the served library) as SwitchRunnable kind 6 names them; nothing registers a delegate here.
package i

import android.content.Context
import android.os.LocaleList
import java.lang.ref.WeakReference

class f_2 {
    open class Delegate {
        open fun f(): Context? = null
    }

    object b_2 {
        @JvmStatic
        fun a(localeService: Any): LocaleList? = (localeService as? android.app.LocaleManager)?.applicationLocales

        @JvmStatic
        fun b(localeService: Any, locales: LocaleList) {
            (localeService as? android.app.LocaleManager)?.applicationLocales = locales
        }
    }

    object a_2 {
        @JvmStatic
        fun a(stored: String?): LocaleList = LocaleList.forLanguageTags(stored ?: "")
    }

    companion object {
        @JvmField
        var a: Any? = null

        @JvmField
        val g: MutableSet<WeakReference<Delegate>> = LinkedHashSet()

        @JvmField
        var c_4: M.j_2? = null

        @JvmField
        var f = false
    }
}

object t_2 {
    /** The locales stored by the app, as language tags. */
    @JvmStatic
    fun b(context: Context): String? = null
}
