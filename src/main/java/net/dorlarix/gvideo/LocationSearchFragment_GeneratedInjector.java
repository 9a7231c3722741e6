/*
 * Declares the component method that injects a LocationSearchFragment's members.
 */
package net.dorlarix.gvideo;

public interface LocationSearchFragment_GeneratedInjector {
  void injectLocationSearchFragment(LocationSearchFragment locationSearchFragment);
}
