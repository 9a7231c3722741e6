/*
 * One past reward entry, and RewardsAdapter shows its formatted date, amount and status in a row.
 */
package net.dorlarix.gvideo.rewards.model.response

data class History(
    val amount: Int,
    val id: Int,
    val lastClaimedDate: String,
    val status: String
)
