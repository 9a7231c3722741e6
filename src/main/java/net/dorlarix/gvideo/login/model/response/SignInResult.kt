/*
 * Sign-in outcome; the flag defaults to false and every string defaults to empty.
 */
package net.dorlarix.gvideo.login.model.response

data class SignInResult(

    var isSignInSuccess: Boolean= false,
    var statusCode:String = "",
    var message:String = "",

    var userId: String = "")
