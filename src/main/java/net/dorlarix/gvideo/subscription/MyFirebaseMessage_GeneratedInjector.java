/*
 * Contract the Hilt component implements so Hilt_MyFirebaseMessage can fill a MyFirebaseMessage
 * service's fields.
 */
package net.dorlarix.gvideo.subscription;

public interface MyFirebaseMessage_GeneratedInjector {
  void injectMyFirebaseMessage(MyFirebaseMessage myFirebaseMessage);
}
