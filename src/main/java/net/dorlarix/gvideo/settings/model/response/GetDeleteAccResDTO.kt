/*
 * Account deletion reply holding a message and a status code as strings.
 */
package net.dorlarix.gvideo.settings.model.response

data class GetDeleteAccResDTO(
    val message: String,
    val statusCode: String
)
