/*
 * Carries a device token together with the user id it is sent with.
 */
package net.dorlarix.gvideo.subscription.model.request

data class CreateDeviceTokenReqDTO(
    val device_token: String,
    val userId: String
)
