/*
 * Wraps an array of enum constants as a read-only list that serves as EnumEntries. Lookups check
 * only the slot at a constant's ordinal. Serialization writes the library's proxy in place of this
 * list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

internal class EnumEntriesList<T : Enum<T>>(
    @JvmField val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        // element index must lie inside the entries
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // The identity check gives -1 in two cases: the slot at the ordinal holds a different
        // constant, or the ordinal lies past the array's end.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int =
        indexOf(element)

    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    private fun writeReplace(): Any =
        EnumEntriesSerializationProxy(entries)
}
