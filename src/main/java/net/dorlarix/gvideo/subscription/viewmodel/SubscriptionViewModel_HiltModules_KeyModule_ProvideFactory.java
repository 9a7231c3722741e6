/*
 * Exposes KeyModule.provide() as a provider. get() boxes its constant true into a Boolean, and
 * create() always returns the single instance kept in InstanceHolder.
 */
package net.dorlarix.gvideo.subscription.viewmodel;

import dagger.internal.Provider;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM loads the holder on the first create() call, so the instance is built lazily and
     * only once.
     */
    static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
