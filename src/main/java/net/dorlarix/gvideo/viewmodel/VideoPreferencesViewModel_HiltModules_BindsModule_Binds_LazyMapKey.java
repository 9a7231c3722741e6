/*
 * Holds a static VideoPreferencesViewModel-typed field and that class's fully qualified name as a
 * string.
 */
package net.dorlarix.gvideo.viewmodel;

public final class VideoPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoPreferencesViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.viewmodel.VideoPreferencesViewModel";
}
