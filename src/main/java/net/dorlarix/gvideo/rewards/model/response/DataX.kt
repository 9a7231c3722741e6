/*
 * Rewards details payload holding claim flags, amounts, the last claim date, the status and the
 * History entries that RewardsAdapter lists.
 */
package net.dorlarix.gvideo.rewards.model.response

data class DataX(
    val amount: Int,
    val can_claim: Boolean,
    val disableClaim: Boolean,
    val history: List<History>,
    val lastClaimedDate: String,
    val name: String,
    val status: String,
    val total_rewards: Int,
    val unclaim_rewards_amount: Int
)
