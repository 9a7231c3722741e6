/*
 * Wraps Amplify Auth calls and one service call in cold Flows, each emitting a single
 * NetworkResult and running upstream on the IO dispatcher. A phone number acts as the username:
 * register creates the account, logIn starts a passwordless custom sign-in, verifyOTP answers its
 * challenge, and getUserId reads the signed-in session and stores the user's sub. Each flow builds
 * a fresh result object, so no state is shared between calls except Amplify's own sign-in and
 * session state and the preferences written by getUserId. Only AuthException is caught; other
 * exceptions reach the collector.
 */
package net.dorlarix.gvideo.login.repository

import android.content.SharedPreferences
import android.util.Log
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.kotlin.core.Amplify
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.dorlarix.gvideo.login.model.request.AddUserReqDto
import net.dorlarix.gvideo.login.model.response.RegisterResDto
import net.dorlarix.gvideo.login.model.response.SignInResult
import net.dorlarix.gvideo.network.AWSService
import net.dorlarix.gvideo.utils.BaseApiResponse
import net.dorlarix.gvideo.utils.NetworkResult

/**
 * preferences is written only by getUserId, and awsService is used only by addUser.
 */
class SignInRepositoryImpl (val awsService: AWSService, private val preferences: SharedPreferences) : BaseApiResponse(),  ISignInRepository{
    override suspend fun logIn(
        username: String
    ):  Flow<NetworkResult<SignInResult>> = flow {
        val signInResult = SignInResult()
        try {
            // The custom flow signs in by the one-time code alone, with no password.
            val options = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.CUSTOM_AUTH_WITHOUT_SRP).build()
            // Any outcome that leaves a further step pending, such as a challenge still to answer,
            // has isSignedIn false and takes the else branch.
            val result = Amplify.Auth.signIn(username, null, options)
            if (result.isSignedIn) {
                Log.i("AuthQuickstart", "Sign in succeeded")
                signInResult.isSignInSuccess = result.isSignedIn
                emit(NetworkResult.Success(data = signInResult))
            } else {
                Log.e("AuthQuickstart", "Sign in not complete")
                signInResult.isSignInSuccess = false
                emit(NetworkResult.Error("Sign in not complete", "", signInResult))
            }
        } catch (error: AuthException) {
            Log.e("AuthQuickstart", "Sign in failed", error)
            signInResult.isSignInSuccess = false
            // The exception text becomes the message, and the empty second argument fills the same
            // slot in every Error emitted here.
            emit(NetworkResult.Error(error.toString(), "", signInResult))

        }

    }.flowOn(Dispatchers.IO)

    override suspend fun register(
        username: String
    ): Flow<NetworkResult<RegisterResDto>> = flow {
        val options = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.phoneNumber(), username)
            .build()
        val registerResult = RegisterResDto()
        try {
            // Each account gets a random password that nobody holds, so only the code signs in.
            val result = Amplify.Auth.signUp(username, UUID.randomUUID().toString(), options)
            // Success is emitted even when sign-up still needs confirmation; isSignInSuccess
            // carries isSignUpComplete.
            registerResult.isSignInSuccess = result.isSignUpComplete
            // If userId is null, toString() turns it into the text "null" rather than failing.
            registerResult.userId = result.userId.toString()
            emit(NetworkResult.Success(registerResult))
            // Because this follows emit, it runs only after the collector has handled the success
            // value.
            Log.i("AuthQuickStart", "Result: $result")


        } catch (error: AuthException) {
            Log.e("AuthQuickStart", "Sign up failed", error)
            registerResult.isSignInSuccess = false
            emit(NetworkResult.Error(error.toString(), "", registerResult))
        }

    }.flowOn(Dispatchers.IO)

    override suspend fun verifyOTP(
        phoneNumber: String,
        otp: String
    ): Flow<NetworkResult<SignInResult>> = flow {
        val signInResult = SignInResult()
        try {
            // This answers the challenge of the sign-in that logIn left open, so it depends on
            // logIn having run first; only otp is sent, and phoneNumber plays no part.
            val result = Amplify.Auth.confirmSignIn(otp)
            if (result.isSignedIn) {
                signInResult.isSignInSuccess = true
                emit(NetworkResult.Success(signInResult))
                Log.i("AuthQuickstart", "Signup confirmed")
            } else {
                Log.i("AuthQuickstart", "Signup confirmation not yet complete")
                signInResult.isSignInSuccess = false
                emit(NetworkResult.Error("Signup confirmation not yet complete", "", signInResult))
            }
        } catch (error: AuthException) {
            Log.e("AuthQuickstart", "Failed to confirm signup", error)
            signInResult.isSignInSuccess = false
            emit(NetworkResult.Error(error.toString(), "", signInResult))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getUserId(): Flow<NetworkResult<SignInResult>> = flow {
        val signInResult = SignInResult()
        try {
            // The cast throws ClassCastException if the session is not a Cognito one, and the
            // catch below does not handle that.
            val session = Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
            val identityIdResult = session.identityIdResult
            // Success or failure is decided by the identity id result, but the stored id comes
            // from the user sub result. Any other result type reaches the empty else branch, so
            // the flow completes without emitting anything.
            when (identityIdResult.type) {
                AuthSessionResult.Type.SUCCESS -> {
                    signInResult.isSignInSuccess = true
                    signInResult.userId = session.userSubResult.value.toString()
                    val editor = preferences.edit()
                    // Stored under "UserId" so later reads of these preferences can get the id
                    // without fetching the session again.
                    editor.putString("UserId", session.userSubResult.value.toString())
                    // apply() writes asynchronously, so the value may not be on disk yet when the
                    // success is emitted.
                    editor.apply()
                    emit(NetworkResult.Success(signInResult))
                    Log.i("AuthQuickStart", "IdentityId: ${identityIdResult.value}")
                }  AuthSessionResult.Type.FAILURE -> {
                    signInResult.isSignInSuccess = false
                    emit(NetworkResult.Error("IdentityId not present: ${identityIdResult.error}", "", signInResult))
                    Log.i("AuthQuickStart", "IdentityId not present: ${identityIdResult.error}")
                }
                else -> {}
            }
        } catch (error: AuthException) {
            Log.e("AuthQuickStart", "Failed to fetch session", error)
            signInResult.isSignInSuccess = false
            emit(NetworkResult.Error(error.toString(), "", signInResult))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun addUser(addUserReqDto: AddUserReqDto): Flow<NetworkResult<SignInResult>> {
        return flow {
            // Emits exactly one value: whatever safeApiCall returns for the adduser request.
            emit(safeApiCall {
                awsService.adduser(addUserReqDto)
            })
        }.flowOn(Dispatchers.IO)
    }

}
