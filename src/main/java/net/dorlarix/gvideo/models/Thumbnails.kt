/*
 * Holds up to five image size variants, each typed Default and null when absent.
 */
package net.dorlarix.gvideo.models

data class Thumbnails(
    val default: Default? = null,
    val medium: Default? = null,
    val high: Default? = null,
    val standard: Default? = null,
    val maxres: Default? = null
)
