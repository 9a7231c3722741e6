/*
 * Fetches reward details and submits reward claims for the stored user, publishing each result as
 * observable state. Each method builds a request from the saved user id, runs the repository flow
 * on the IO dispatcher and copies every emission into its own state, turning any thrown exception
 * into an Error result.
 */
package net.dorlarix.gvideo.rewards

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.rewards.model.response.ClaimRewardsResDTO
import net.dorlarix.gvideo.rewards.model.response.GetRewardsDetailsResDTO
import net.dorlarix.gvideo.rewards.repository.IRewardsRepository
import net.dorlarix.gvideo.utils.NetworkResult

class RewardsViewModel(private val preferences: SharedPreferences, private val iRewardsRepository: IRewardsRepository) : ViewModel() {
    /**
     * Both states start as Loading, so observers see loading until the first emission arrives.
     */
    private val _rewardsState = MutableStateFlow<NetworkResult<GetRewardsDetailsResDTO>>(NetworkResult.Loading())
    val rewardsState: StateFlow<NetworkResult<GetRewardsDetailsResDTO>> = _rewardsState

    private val _claimRewardsState = MutableStateFlow<NetworkResult<ClaimRewardsResDTO>>(NetworkResult.Loading())
    val claimRewardsState: StateFlow<NetworkResult<ClaimRewardsResDTO>> = _claimRewardsState
    fun claimRewards() {
    viewModelScope.launch {
        // If no UserId is saved, the request carries an empty string.
        iRewardsRepository.claimReward(RewardsReqDTO(preferences.getString("UserId", ""))).flowOn(Dispatchers.IO)
            .catch {
                // After this the flow ends, so no further results arrive for this call.
                _claimRewardsState.value = NetworkResult.Error(it.toString(), "")
            }.collect {
                _claimRewardsState.value = it
            }
        }
    }

    fun getRewardDetails() {
        viewModelScope.launch {
            iRewardsRepository.getRewardsDetails(RewardsReqDTO(preferences.getString("UserId", ""))).flowOn(Dispatchers.IO)
                .catch {
                    _rewardsState.value = NetworkResult.Error(it.toString(), "")
                }.collect {
                    _rewardsState.value = it
                }
        }
    }
}
