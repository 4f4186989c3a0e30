/*
 * Holds a default value constant; loading the object also runs its init block.
 */
package app.core

object AppConstants {
    const val DEFAULT_VALUE = 0

    init {
        androidx.lifecycle.u_2<Any?>()
        ArrayList<Any?>()
    }
}
