/*
 * Account actions for settings: each suspend call returns a Flow of NetworkResult that callers
 * collect to learn whether deletion or sign-out worked.
 */
package net.dorlarix.gvideo.settings.repository

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.settings.model.response.GetDeleteAccResDTO
import net.dorlarix.gvideo.settings.model.response.LogoutResult
import net.dorlarix.gvideo.utils.NetworkResult

import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO

interface ISettingsRepository {
    suspend fun deleteAccount(deleteAccountReqDTO: DeleteAccountReqDTO): Flow<NetworkResult<GetDeleteAccResDTO>>
    suspend fun logout(): Flow<NetworkResult<LogoutResult>>
}
