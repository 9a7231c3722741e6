/*
 * Lets the Hilt fragment component inject a NotificationsList's fields.
 */
package net.dorlarix.gvideo.notification;

public interface NotificationsList_GeneratedInjector {
    void injectNotificationsList(NotificationsList notificationsList);
}
