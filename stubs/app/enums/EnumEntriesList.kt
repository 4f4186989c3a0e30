// Replacement for the Kotlin standard library's internal enum entries list (not public): a read-only list over the constants.
package app.enums

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>() {
    override val size: Int get() = entries.size

    override fun get(index: Int): T = entries[index]
}
