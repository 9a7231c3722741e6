/*
 * Request model that holds only a user id, which may be null.
 */
package net.dorlarix.gvideo.rewards.model.request

data class RewardsReqDTO(
    val userId: String?
)
