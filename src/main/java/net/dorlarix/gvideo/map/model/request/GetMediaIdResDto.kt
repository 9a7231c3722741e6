/*
 * Wraps a list of Data items with a message and a string status code.
 */
package net.dorlarix.gvideo.map.model.request

data class GetMediaIdResDto(
    val Data: List<Data>,
    val message: String,
    val statusCode: String
)
