/*
 * Holds an optional url with width and height, every field defaulting to null.
 */
package net.dorlarix.gvideo.models

data class Default (

    val url    : String? = null,
    val width  : Long?   = null,
    val height : Long?   = null

)
