/*
 * Declares the component method that injects a MapFragment's members.
 */
package net.dorlarix.gvideo;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
