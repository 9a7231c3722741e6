/*
 * Stores latitude and longitude as Double but altitude as a whole-number Long, all nullable.
 */
package net.dorlarix.gvideo.models

data class Location (

    val latitude  : Double? = null,
    val longitude : Double? = null,
    val altitude  : Long?   = null

)
