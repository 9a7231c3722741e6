/*
 * Response to a claim, holding a message and a status code kept as text.
 */
package net.dorlarix.gvideo.rewards.model.response

data class ClaimRewardsResDTO(
    val message: String,
    val statusCode: String
)
