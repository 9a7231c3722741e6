/*
 * Keeps the SubscriptionViewModel class name as a string key, alongside a static field typed to
 * that class.
 */
package net.dorlarix.gvideo.subscription.viewmodel;

public final class SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "net.dorlarix.gvideo.subscription.viewmodel.SubscriptionViewModel";
}
