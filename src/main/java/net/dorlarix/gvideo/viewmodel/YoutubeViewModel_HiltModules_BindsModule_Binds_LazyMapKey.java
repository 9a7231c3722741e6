/*
 * Holds a static YoutubeViewModel-typed field and that class's fully qualified name as a string.
 */
package net.dorlarix.gvideo.viewmodel;

public final class YoutubeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static YoutubeViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.viewmodel.YoutubeViewModel";
}
