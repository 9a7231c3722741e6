/*
 * Holds an optional title and description, each defaulting to null when absent.
 */
package net.dorlarix.gvideo.models

data class Localized (

    val title       : String? = null,
    val description : String? = null

)
