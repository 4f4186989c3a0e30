// Stand-in for a Firebase internal value (not served), as CallbackAdapter names it.
package I5

open class b_2
