/*
 * Declares the sign-in data contract: each suspend call returns a Flow of NetworkResult, so
 * callers collect the wrapped outcome rather than receiving a value directly.
 */
package net.dorlarix.gvideo.login.repository

import kotlinx.coroutines.flow.Flow
import net.dorlarix.gvideo.login.model.request.AddUserReqDto
import net.dorlarix.gvideo.login.model.response.RegisterResDto
import net.dorlarix.gvideo.login.model.response.SignInResult
import net.dorlarix.gvideo.utils.NetworkResult

interface ISignInRepository {
    suspend fun logIn(username: String): Flow<NetworkResult<SignInResult>>

    suspend fun verifyOTP(phoneNumber: String, otp:String): Flow<NetworkResult<SignInResult>>

    suspend fun getUserId(): Flow<NetworkResult<SignInResult>>

    /**
     * The only method whose result type is RegisterResDto; the other four yield SignInResult.
     */
    suspend fun register(username: String): Flow<NetworkResult<RegisterResDto>>

    suspend fun addUser(addUserReqDto: AddUserReqDto): Flow<NetworkResult<SignInResult>>
}
