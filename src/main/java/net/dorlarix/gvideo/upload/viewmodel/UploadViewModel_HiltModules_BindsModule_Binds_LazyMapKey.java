/*
 * Holds a static UploadViewModel-typed field and that class's fully qualified name as a string.
 */
package net.dorlarix.gvideo.upload.viewmodel;

public final class UploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UploadViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.upload.viewmodel.UploadViewModel";
}
