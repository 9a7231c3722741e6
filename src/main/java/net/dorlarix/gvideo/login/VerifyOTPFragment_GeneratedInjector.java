/*
 * Hilt_VerifyOTPFragment casts its component to this type to inject the fragment.
 */
package net.dorlarix.gvideo.login;

public interface VerifyOTPFragment_GeneratedInjector {
  void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment);
}
