/*
 * Stores GeoViewModel's class name as a string key, with a typed field that keeps the class
 * referenced.
 */
package net.dorlarix.gvideo.map.viewmodel;

public final class GeoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.dorlarix.gvideo.map.viewmodel.GeoViewModel";

  static GeoViewModel keepFieldType;
}
