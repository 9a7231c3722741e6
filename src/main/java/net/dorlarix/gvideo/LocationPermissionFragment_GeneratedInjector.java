/*
 * Declares the component method that injects a LocationPermissionFragment's members.
 */
package net.dorlarix.gvideo;

public interface LocationPermissionFragment_GeneratedInjector {
  void injectLocationPermissionFragment(LocationPermissionFragment locationPermissionFragment);
}
