/*
 * Hilt_LoginFragment casts its component to this type to inject the fragment.
 */
package net.dorlarix.gvideo.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
