/*
 * Stores YtViewModel's class name as a string key, with a typed field that keeps the class
 * referenced.
 */
package net.dorlarix.gvideo.map.viewmodel;

public final class YtViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.dorlarix.gvideo.map.viewmodel.YtViewModel";

  static YtViewModel keepFieldType;
}
