/*
 * Builds a mutable ArrayList from any number of items, kept in argument order.
 */
package app.collection

object ListFactory {
    fun <T> newArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
