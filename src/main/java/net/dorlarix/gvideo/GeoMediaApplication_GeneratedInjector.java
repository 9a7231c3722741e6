/*
 * SingletonC implements this, and Hilt_GeoMediaApplication calls it once from onCreate to inject
 * the application's members.
 */
package net.dorlarix.gvideo;

public interface GeoMediaApplication_GeneratedInjector {
  void injectGeoMediaApplication(GeoMediaApplication geoMediaApplication);
}
