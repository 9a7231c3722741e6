/*
 * Records totalResults and resultsPerPage as nullable Long values that default to null.
 */
package net.dorlarix.gvideo.models

data class PageInfo (

    val totalResults   : Long? = null,
    val resultsPerPage : Long? = null

)
