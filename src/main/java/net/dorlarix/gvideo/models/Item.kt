/*
 * Wraps kind, etag and a nested ID; id may be null, so reading videoId needs a safe call.
 */
package net.dorlarix.gvideo.models

data class Item (

    val kind : String? = null,
    val etag : String? = null,
    val id   : ID?     = null

)
