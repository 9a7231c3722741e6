/*
 * Config response wrapping a list of Data entries with a message and a text status code.
 */
package net.dorlarix.gvideo.rewards.model.response

data class GetRewardsConfigResDTO(
    val data: List<Data>,
    val message: String,
    val statusCode: String
)
