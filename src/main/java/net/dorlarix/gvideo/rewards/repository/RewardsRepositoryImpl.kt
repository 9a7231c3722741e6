/*
 * Implements the rewards contract by passing each AWSService call through safeApiCall, inherited
 * from BaseApiResponse. The result is emitted from a flow whose upstream runs on the IO
 * dispatcher, while the collector keeps its own context.
 */
package net.dorlarix.gvideo.rewards.repository

import net.dorlarix.gvideo.utils.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.rewards.model.request.RewardsReqDTO
import net.dorlarix.gvideo.rewards.model.response.ClaimRewardsResDTO
import net.dorlarix.gvideo.rewards.model.response.GetRewardsDetailsResDTO
import net.dorlarix.gvideo.utils.BaseApiResponse

class RewardsRepositoryImpl(
    private val awsService: AWSService
) : BaseApiResponse(), IRewardsRepository {

    override suspend fun claimReward(dto: RewardsReqDTO): Flow<NetworkResult<ClaimRewardsResDTO>> {
        return flow<NetworkResult<ClaimRewardsResDTO>> {
            // The flow is cold, so the service call runs only when collection starts, not when
            // claimReward is called, and it emits exactly once.
            emit(safeApiCall { awsService.claimRewards(dto) })
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getRewardsDetails(dto: RewardsReqDTO): Flow<NetworkResult<GetRewardsDetailsResDTO>> {
        return flow<NetworkResult<GetRewardsDetailsResDTO>> {
            // Details are read from the service's getClaimRewardsHistory call, using the same DTO.
            emit(safeApiCall { awsService.getClaimRewardsHistory(dto) })
        }.flowOn(Dispatchers.IO)
    }
}
