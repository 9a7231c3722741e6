/*
 * Pairs a media id with a user id; neither may be null.
 */
package net.dorlarix.gvideo.map.model.request

data class MediaIdReqDto(val id: String, val userId: String)
