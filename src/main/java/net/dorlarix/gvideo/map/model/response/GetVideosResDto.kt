/*
 * Wraps a list of Data items with a message and a status code string.
 */
package net.dorlarix.gvideo.map.model.response

data class GetVideosResDto(
    val Data: List<Data>,
    val message: String,
    val statusCode: String
)
