/*
 * Pairs the SubscriptionViewModel fully qualified class name, as a string key, with a static field
 * of that type.
 */
package net.dorlarix.gvideo.subscription.viewmodel;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel";
}
