/*
 * Pairs an optional kind with an optional videoId, both defaulting to null.
 */
package net.dorlarix.gvideo.models

data class ID (

    val kind    : String? = null,
    val videoId : String? = null

)
