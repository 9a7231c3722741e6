/*
 * Turns the reward configuration response into a reward dialog. An emission is handled only when
 * the geo view model reports data fetching and its show-once flag is set. On success the config
 * entries are matched by name: the video and image amounts are captured as text, and the max claim
 * amount is saved to preferences. The dialog then receives both amounts.
 */
package net.dorlarix.gvideo

import kotlinx.coroutines.flow.FlowCollector
import net.dorlarix.gvideo.rewards.model.response.GetRewardsConfigResDTO
import net.dorlarix.gvideo.utils.NetworkResult

internal class RewardConfigCollector(
    private val fragment: MapFragment
) : FlowCollector<NetworkResult<GetRewardsConfigResDTO>> {

    override suspend fun emit(data: NetworkResult<GetRewardsConfigResDTO>) {
        if (fragment.geoViewModel.isDataFetch() && fragment.geoViewModel.getShowOnlyOneTime()) {
            when (data) {
                is NetworkResult.Loading -> {}
                is NetworkResult.Error -> {}

                is NetworkResult.Success -> {
                    // Throws NullPointerException if a success has no body or no data list.
                    val configList = data.data?.data!!
                    // Both amounts stay as the initial strings when no entry carries their name,
                    // and the dialog is still shown.
                    var videoRewardAmount = ""
                    var imageRewardAmount = ""
                    // When a name repeats, the last entry sets the amount, and each
                    // max_claim_amount entry writes preferences again.
                    configList.forEach { config ->
                        if (config.config_name == "image_reward_amount") {
                            imageRewardAmount = config.config_value.toString()
                        } else if (config.config_name == "video_reward_amount") {
                            videoRewardAmount = config.config_value.toString()
                        } else if (config.config_name == "max_claim_amount") {
                            val editor = fragment.preference.edit()
                            // Stored as an Int under rewards_min_amount; readers must use this
                            // key.
                            editor.putInt("rewards_min_amount", config.config_value)
                            // apply updates memory at once and writes to disk later.
                            editor.apply()
                        }
                    }
                    fragment.showRewardDialog(videoRewardAmount, imageRewardAmount)
                }
            }
        }
    }
}
