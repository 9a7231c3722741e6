/*
 * Carries out the settings account actions. Account deletion goes through the injected AWSService,
 * wrapped by the inherited safeApiCall, and sign-out goes through Amplify Auth. Both are cold
 * flows moved to the IO dispatcher, so nothing runs until a caller collects, and each collection
 * makes a fresh request.
 */
package net.dorlarix.gvideo.settings.repository

import android.util.Log

import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.kotlin.core.Amplify

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO
import net.dorlarix.gvideo.settings.model.response.GetDeleteAccResDTO
import net.dorlarix.gvideo.settings.model.response.LogoutResult
import net.dorlarix.gvideo.utils.BaseApiResponse
import net.dorlarix.gvideo.utils.NetworkResult

class SettingsRepositoryImpl(
    private val awsService: AWSService
) : BaseApiResponse(), ISettingsRepository {
    override suspend fun deleteAccount(deleteAccountReqDTO: DeleteAccountReqDTO) =
        flow<NetworkResult<GetDeleteAccResDTO>> {
            // Whatever safeApiCall returns is the single value this flow emits.
            emit(safeApiCall { awsService.deleteAccount(deleteAccountReqDTO) })
        }.flowOn(Dispatchers.IO)

    override suspend fun logout()= flow<NetworkResult<LogoutResult>> {
        val logoutResult = LogoutResult()
        // Suspends until Amplify finishes, then the result's type decides which branch below
        // emits.
        val result = Amplify.Auth.signOut()
        if (result is AWSCognitoAuthSignOutResult.CompleteSignOut) {
            Log.i("AuthQuickStart", "Signed out successfully")
            logoutResult.isLogoutSuccess = true
            emit(
                NetworkResult.Success(
                    data = logoutResult
                )
            )
        } else if (result is AWSCognitoAuthSignOutResult.PartialSignOut) {
            // Sign Out completed fully and without errors from Amplify,
            // but errors were encountered while signing out from the federated
            // identity provider and/or the Hosted UI browser session
            result.hostedUIError?.let {
                Log.e("AuthQuickStart", "HostedUI Error", it.exception)
            }
            result.globalSignOutError?.let {
                Log.e("AuthQuickStart", "GlobalSignOut Error", it.exception)
            }
            result.revokeTokenError?.let {
                Log.e("AuthQuickStart", "RevokeToken Error", it.exception)
            }
            // A partial sign-out is reported to the caller as success, like a complete one. The
            // errors above are only logged.
            logoutResult.isLogoutSuccess = true
            emit(
                NetworkResult.Success(
                    data = logoutResult
                )
            )
        } else if (result is AWSCognitoAuthSignOutResult.FailedSignOut) {
            // Sign Out failed with an exception
            Log.e("AuthQuickStart", "Sign out Failed", result.exception)
            logoutResult.isLogoutSuccess = false
            // The error still carries the LogoutResult with its flag false, so a collector reading
            // the error case gets the same shape as on success.
            emit(
                NetworkResult.Error(
                    "Sign out Failed", "", logoutResult
                )
            )
        }
    }.flowOn(Dispatchers.IO)
}
