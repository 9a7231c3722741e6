/*
 * Details response wrapping one DataX payload with a message and a text status code.
 */
package net.dorlarix.gvideo.rewards.model.response

data class GetRewardsDetailsResDTO(
    val data: DataX,
    val message: String,
    val statusCode: String
)
