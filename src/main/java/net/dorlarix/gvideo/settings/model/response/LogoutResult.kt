/*
 * Mutable flag telling whether sign-out succeeded; it starts as false.
 */
package net.dorlarix.gvideo.settings.model.response

data class LogoutResult(var isLogoutSuccess: Boolean = false)
