/*
 * Declares the component method that injects members into an InfoWindow.
 */
package net.dorlarix.gvideo;

public interface InfoWindow_GeneratedInjector {
  void injectInfoWindow(InfoWindow infoWindow);
}
