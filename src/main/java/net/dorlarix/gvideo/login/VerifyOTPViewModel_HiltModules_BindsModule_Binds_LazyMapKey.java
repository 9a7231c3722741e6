package net.dorlarix.gvideo.login;

/**
 * Pairs the VerifyOTPViewModel type with its fully qualified class name string.
 */
public final class VerifyOTPViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VerifyOTPViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.login.VerifyOTPViewModel";
}
