// Stand-in for aws-auth-cognito's sign-in options (the Cognito plugin is not on the class path):
// only the flow type the app sets.
package com.amplifyframework.auth.cognito.options

import com.amplifyframework.auth.options.AuthSignInOptions

class AWSCognitoAuthSignInOptions private constructor(val authFlowType: AuthFlowType) : AuthSignInOptions() {
    class Builder {
        private var authFlowType = AuthFlowType.USER_SRP_AUTH

        fun authFlowType(authFlowType: AuthFlowType) = apply { this.authFlowType = authFlowType }

        fun build() = AWSCognitoAuthSignInOptions(authFlowType)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
