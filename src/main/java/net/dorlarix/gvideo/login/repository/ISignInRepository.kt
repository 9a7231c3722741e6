package net.dorlarix.gvideo.login.repository

import Pa.d_2
import net.dorlarix.gvideo.login.model.request.AddUserReqDto

/**
 * Every call suspends, so callers must run it from a coroutine.
 */
interface ISignInRepository {
    suspend fun logIn(mobile: String): d_2

    suspend fun verifyOTP(userId: String, otp:String): d_2

    suspend fun getUserId(): d_2

    suspend fun register(mobile: String): d_2

    suspend fun addUser(addUserReqDto: AddUserReqDto): d_2
}
