package net.dorlarix.gvideo.settings.repository

import kotlinx.coroutines.flow.Flow

import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO

interface ISettingsRepository {
    /**
     * Both flows are star-projected, so callers must cast what they emit; the implementation emits
     * NetworkResult values.
     */
    suspend fun deleteAccount(deleteAccountReqDTO: DeleteAccountReqDTO): Flow<*>
    suspend fun logout(): Flow<*>
}
