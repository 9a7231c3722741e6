/*
 * Registration outcome: a success flag defaulting to false, plus an optional user id.
 */
package net.dorlarix.gvideo.login.model.response

data class RegisterResDto(

    var isSignInSuccess: Boolean = false,
    var userId: String? = ""

)
