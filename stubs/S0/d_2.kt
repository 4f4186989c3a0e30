// Stand-in for an outside SDK's internal holder (not served), as RemoteTask 3 names it; it does nothing.
package S0

class d_2 {
    val b: c_2 = c_2()
}

class c_2 {
    fun a(value: R0.w_2?, code: Int) {}
}
