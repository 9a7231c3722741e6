/*
 * Base for the Firebase messaging service that lets Hilt inject MyFirebaseMessage: a
 * ServiceComponentManager is created lazily under a lock, and onCreate injects fields through
 * MyFirebaseMessage_GeneratedInjector before the service finishes starting.
 */
package net.dorlarix.gvideo.subscription;

import com.google.firebase.messaging.FirebaseMessagingService;


import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyFirebaseMessage extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManagerInternal() {
    // Checked again inside the lock so only one manager is created when threads race past the
    // first check.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the fields are set before any later service callback
    // can use them.
    inject();
    super.onCreate();
  }

  public void inject() {
    // The guard keeps injection to one pass if inject is called again.
    if (!injected) {
      injected = true;
      ((MyFirebaseMessage_GeneratedInjector) generatedComponent()).injectMyFirebaseMessage((MyFirebaseMessage) this);
    }
  }
}
