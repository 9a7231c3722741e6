/*
 * Upload outcome with a success flag, status, message and key, defaulting to false or empty.
 */
package net.dorlarix.gvideo.login.model.response

data class UploadResult (
    var isUploadSuccess: Boolean= false,
    var statusCode:String = "",
    var message:String = "",
    var key: String = "" )
