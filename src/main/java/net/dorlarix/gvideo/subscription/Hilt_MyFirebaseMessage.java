package net.dorlarix.gvideo.subscription;

import com.google.firebase.messaging.FirebaseMessagingService;

import ja.m_2;

import la.b_2;

public abstract class Hilt_MyFirebaseMessage extends FirebaseMessagingService implements b_2 {
  private volatile m_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Double-checked locking on a volatile field; createComponentManager runs at most once.
   */
  public final m_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public m_2 createComponentManager() {
    return new m_2(this);
  }

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate so fields are already set when the superclass's creation runs.
    inject();
    super.onCreate();
  }

  public void inject() {
    // Only the first call injects.
    if (!injected) {
      injected = true;
      ((MyFirebaseMessage_GeneratedInjector) generatedComponent()).injectMyFirebaseMessage((MyFirebaseMessage) this);
    }
  }
}
