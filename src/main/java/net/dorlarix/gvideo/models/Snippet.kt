/*
 * Groups optional descriptive fields for one item, such as title, description, tags, thumbnails
 * and localized text; every field is nullable and defaults to null.
 */
package net.dorlarix.gvideo.models

/**
 * Dates and language codes stay plain strings, and nothing here parses or checks them.
 */
data class Snippet(
    val publishedAt: String? = null,
    val channelID: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnails: Thumbnails? = null,
    val channelTitle: String? = null,
    val tags: List<String>? = null,
    val categoryId: String? = null,
    val liveBroadcastContent: String? = null,
    val defaultLanguage: String? = null,
    val localized: Localized? = null,
    val defaultAudioLanguage: String? = null
)
