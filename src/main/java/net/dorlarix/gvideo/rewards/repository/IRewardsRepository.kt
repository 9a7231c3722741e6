/*
 * Declares two suspend operations for rewards. Each takes the same request DTO and returns a Flow
 * that wraps its typed response in NetworkResult.
 */
package net.dorlarix.gvideo.rewards.repository

import net.dorlarix.gvideo.utils.NetworkResult
import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.rewards.model.response.ClaimRewardsResDTO
import net.dorlarix.gvideo.rewards.model.response.GetRewardsDetailsResDTO

interface IRewardsRepository {

    suspend fun claimReward(dto: RewardsReqDTO): Flow<NetworkResult<ClaimRewardsResDTO>>

    suspend fun getRewardsDetails(dto: RewardsReqDTO): Flow<NetworkResult<GetRewardsDetailsResDTO>>
}
