// Stand-in for Amplify's Cognito session (a sign-in service, not rebuilt): only the members the app
// calls.
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.result.AuthSessionResult

class AWSCognitoAuthSession(
    signedIn: Boolean,
    val identityIdResult: AuthSessionResult<String>,
    val userSubResult: AuthSessionResult<String>
) : AuthSession(signedIn)
