/*
 * Declares an interface requiring implementors to expose an integer number.
 */
package app.numbered

interface Numbered {
    val number: Int
}
