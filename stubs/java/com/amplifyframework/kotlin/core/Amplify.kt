// Stand-in for Amplify's Kotlin facade (core-kotlin is not served): only the members the app calls.
// Auth is a plain sign-in stand-in kept in memory (a password alone signs a user in, as Cognito's
// default flow does; the custom flow asks for a one-time code); Storage writes uploads under the
// app's files/s3/.
package com.amplifyframework.kotlin.core

import android.content.Context
import android.util.Log
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import java.io.File
import java.io.InputStream
import java.util.UUID
import kotlin.random.Random

object Amplify {
    private val plugins = mutableListOf<Any>()
    private var context: Context? = null

    fun addPlugin(plugin: Any) {
        plugins.add(plugin)
    }

    /**
     * Only keeps the context and may be called again. Amplify's configure reads the plugins'
     * settings and throws if Amplify is already configured.
     */
    fun configure(context: Context) {
        this.context = context.applicationContext
    }

    object Auth {
        private val users = mutableMapOf<String, String>()
        private val passwords = mutableMapOf<String, String>()
        private var pending: String? = null
        private var signedIn: String? = null

        /** The one-time code last "sent" to the pending user, as an SMS would carry it. */
        var sentCode: String? = null
            private set

        suspend fun signUp(username: String, password: String, options: AuthSignUpOptions): AuthSignUpResult {
            if (username in users) throw AuthException("User already exists", "Sign in instead")
            val userId = UUID.randomUUID().toString()
            users[username] = userId
            passwords[username] = password
            // Completes sign-up at once. A Cognito pool that verifies users returns a
            // confirm-sign-up step instead.
            return AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), userId)
        }

        suspend fun signIn(
            username: String,
            password: String?,
            options: AuthSignInOptions = AuthSignInOptions.defaults()
        ): AuthSignInResult {
            if (signedIn != null) throw AuthException("There is already a user signed in.", "Sign out first")
            if (username !in users) throw AuthException("User not found in the system.", "Sign up first")
            if ((options as? AWSCognitoAuthSignInOptions)?.authFlowType != AuthFlowType.CUSTOM_AUTH_WITHOUT_SRP) {
                if (password != passwords[username]) throw AuthException("Incorrect username or password.", "Check the password")
                signedIn = username
                return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
            }
            pending = username
            sentCode = "%06d".format(Random.nextInt(1_000_000))
            Log.i("Amplify", "One-time code for $username: $sentCode")
            // The custom flow is answered here with an SMS code step. Cognito's custom flow asks
            // for a custom challenge, which its own triggers define.
            val step = AuthNextSignInStep(AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE, emptyMap(), null, null, null)
            return AuthSignInResult(false, step)
        }

        suspend fun confirmSignIn(challengeResponse: String): AuthSignInResult {
            val username = pending ?: throw AuthException("No sign in is pending", "Sign in first")
            if (challengeResponse != sentCode) throw AuthException("Incorrect one-time code", "Check the code")
            signedIn = username
            pending = null
            sentCode = null
            return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
        }

        suspend fun fetchAuthSession(): AuthSession {
            val userId = signedIn?.let { users[it] }
                ?: return AWSCognitoAuthSession(
                    false,
                    AuthSessionResult.failure(AuthException("Not signed in", "Sign in first")),
                    AuthSessionResult.failure(AuthException("Not signed in", "Sign in first"))
                )
            // Gives the user id as the identity id too. In Cognito the identity id comes from an
            // identity pool and differs from the user's sub.
            return AWSCognitoAuthSession(true, AuthSessionResult.success(userId), AuthSessionResult.success(userId))
        }

        suspend fun signOut(): AuthSignOutResult {
            signedIn = null
            return AWSCognitoAuthSignOutResult.CompleteSignOut
        }
    }

    object Storage {
        suspend fun uploadInputStream(
            key: String,
            local: InputStream,
            options: StorageUploadInputStreamOptions = StorageUploadInputStreamOptions.defaultInstance()
        ): InProgressStorageOperation {
            // The copy runs only when result() is awaited, and again on each call. Amplify starts
            // the upload when uploadInputStream is called.
            return InProgressStorageOperation {
                val dir = context?.filesDir ?: throw StorageException("Amplify is not configured", "Call configure first")
                val file = File(dir, "s3/$key")
                file.parentFile?.mkdirs()
                try {
                    local.use { input -> file.outputStream().use { input.copyTo(it) } }
                } catch (e: java.io.IOException) {
                    throw StorageException("Upload failed", e, "Retry")
                }
                StorageUploadInputStreamResult.fromKey(key)
            }
        }
    }

    class InProgressStorageOperation(private val work: suspend () -> StorageUploadInputStreamResult) {
        suspend fun result(): StorageUploadInputStreamResult = work()
    }
}
