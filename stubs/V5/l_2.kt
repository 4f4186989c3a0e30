// Stand-in for a Firebase internal wrapper (not served), as CallbackAdapter builds it from an I5.b_2; it only holds it.
package V5

class l_2(val source: I5.b_2)
