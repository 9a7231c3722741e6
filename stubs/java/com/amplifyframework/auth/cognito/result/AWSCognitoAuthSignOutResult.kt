// Stand-in for Amplify's Cognito sign-out results (a sign-in service, not rebuilt).
package com.amplifyframework.auth.cognito.result

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthSignOutResult

sealed class AWSCognitoAuthSignOutResult : AuthSignOutResult() {
    object CompleteSignOut : AWSCognitoAuthSignOutResult()

    /**
     * Amplify types each error separately; here all three share SignOutError.
     */
    class PartialSignOut(
        val hostedUIError: SignOutError? = null,
        val globalSignOutError: SignOutError? = null,
        val revokeTokenError: SignOutError? = null
    ) : AWSCognitoAuthSignOutResult()

    class SignOutError(val exception: AuthException)

    class FailedSignOut(val exception: AuthException) : AWSCognitoAuthSignOutResult()
}
