package app.sdk.util

/**
 * Holds a single reference to [serializeAttributeTypeDocument].
 */
internal object AttributeTypeSerializerRef {
    /**
     * One shared function reference, so callers pass the same object each time.
     */
    val ATTRIBUTE_TYPE_SERIALIZER = ::serializeAttributeTypeDocument
}
