// Replacement for the Kotlin standard library's one-element list builder under the name DispatchAction uses.
package collections

object SingletonCollections {
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
