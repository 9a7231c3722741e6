/*
 * Request payload naming the user whose account is to be deleted.
 */
package net.dorlarix.gvideo.settings.model.request

data class DeleteAccountReqDTO(val userId:String)
