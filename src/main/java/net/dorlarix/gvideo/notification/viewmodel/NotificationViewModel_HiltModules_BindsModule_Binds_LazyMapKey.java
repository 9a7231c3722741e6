/*
 * Keeps NotificationViewModel's fully qualified name as a string key, plus a typed static field
 * that keeps the class referenced.
 */
package net.dorlarix.gvideo.notification.viewmodel;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static NotificationViewModel keepFieldType;
    public static String lazyClassKeyName = "net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel";
}
