// Stand-in for aws-auth-cognito's sign-in flows (the Cognito plugin is not on the class path): the
// default password flow and the one-time-code flow that the app asks for.
package com.amplifyframework.auth.cognito.options

enum class AuthFlowType { USER_SRP_AUTH, CUSTOM_AUTH_WITHOUT_SRP }
