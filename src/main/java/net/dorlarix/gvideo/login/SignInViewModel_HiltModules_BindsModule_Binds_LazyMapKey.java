package net.dorlarix.gvideo.login;

/**
 * Pairs the SignInViewModel type with its fully qualified class name string.
 */
public final class SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SignInViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.login.SignInViewModel";
}
