/*
 * Same key as the binds holder: NotificationViewModel's qualified name and a typed static field
 * referencing the class.
 */
package net.dorlarix.gvideo.notification.viewmodel;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static NotificationViewModel keepFieldType;
    public static String lazyClassKeyName = "net.dorlarix.gvideo.notification.viewmodel.NotificationViewModel";
}
