/*
 * Pairs a required mapping section with an optional field, compared and copied by value as a data
 * class.
 */
package app.bridge

public data class SectionFieldMapping(
    public val section: MappingSection,
    public val field: MappingField?,
)
