/*
 * Declares one method that takes a SplashScreenFragment instance whose dependencies are to be set.
 */
package net.dorlarix.gvideo;

public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
