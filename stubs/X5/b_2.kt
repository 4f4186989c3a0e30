// Stand-in for a Firebase internal provider (b_2, get()) and its holder (c_2) (not served), as CallbackAdapter names them.
package X5

fun interface b_2<T> {
    fun get(): T
}

class c_2(@JvmField val a: Any?)
