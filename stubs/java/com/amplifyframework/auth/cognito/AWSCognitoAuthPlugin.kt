// Stand-in for Amplify's Cognito plugin: a sign-in service, not rebuilt. Amplify's Kotlin facade
// stand-in (kotlin/core/Amplify.kt) answers the Auth calls in its place.
package com.amplifyframework.auth.cognito

class AWSCognitoAuthPlugin
