/*
 * Carries a new user's details; every field is nullable, mutable and preset to a default value.
 */
package net.dorlarix.gvideo.login.model.request

data class AddUserReqDto(

    var name: String? = "Name",
    var phone: String? = "",
    var profileUrl: String? = "https://assets.example/media-dev/html/profile.png",
    var dob: String? = "1/1/2010",
    var userId: String? = ""

)
