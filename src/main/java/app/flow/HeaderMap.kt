/*
 * Presents a RawHeaders container through the Headers interface with case-insensitive names.
 * Lookups delegate to the container. names and entries instead scan it by index on every call and
 * build fresh collections.
 */
package app.flow

import app.sdk.util.SdkUtils
import http.RawHeaders
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import values.Headers

/**
 * Case-insensitive [Headers] view over a [RawHeaders] container.
 */
internal class HeaderMap(private val headers: RawHeaders) : Headers {

    override fun names(): Set<String> {
        // The case-insensitive set keeps one name per spelling group, so "Accept" and "accept"
        // appear once, in the spelling added first.
        val names = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until headers.size()) names.add(headers.name(i))
        return Collections.unmodifiableSet(names)
    }

    override fun contains(name: String): Boolean = headers.get(name) != null

    override fun get(name: String): String? = values(name)?.firstOrNull()

    override fun values(name: String): List<String>? {
        val found = headers.values(name)
        // An empty list becomes null, so a missing header reads as absent rather than empty, and
        // get returns null for it.
        return if (found.isEmpty()) null else found
    }

    override fun isCaseInsensitive(): Boolean = true

    override fun entries(): MutableSet<MutableMap.MutableEntry<String, MutableList<String>>> {
        val grouped = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until headers.size()) {
            // Keys are lowercased with Locale.US, so "Content-Type" and "content-type" share one
            // "content-type" list, with values kept in container order.
            grouped.getOrPut(headers.name(i).lowercase(Locale.US)) { mutableListOf() }
                .add(headers.value(i))
        }
        return grouped.entries
    }

    override fun forEach(action: (String, List<String>) -> Unit) = SdkUtils.forEachMultiValueEntry(this, action)
}
