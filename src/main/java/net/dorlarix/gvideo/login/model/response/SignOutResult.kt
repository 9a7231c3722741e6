/*
 * Mutable holder for a sign-out flag; not a data class, so equality is by reference.
 */
package net.dorlarix.gvideo.login.model.response

class SignOutResult {
  var  signOut:Boolean = false
}
