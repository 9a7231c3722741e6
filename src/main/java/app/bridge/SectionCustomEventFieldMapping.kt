/*
 * Pairs a custom event field with an optional mapping section, compared by value as a data class.
 */
package app.bridge

public data class SectionCustomEventFieldMapping(
    public val section: MappingSection?,
    public val field: CustomEventField,
)
