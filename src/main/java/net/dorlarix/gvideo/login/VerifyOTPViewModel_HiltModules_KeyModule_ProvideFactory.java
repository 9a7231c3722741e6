/*
 * Exposes KeyModule.provide, which always returns true, as a Boolean provider; create always
 * returns one shared instance.
 */
package net.dorlarix.gvideo.login;

import dagger.internal.Provider;

public final class VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds the shared instance only when create first touches it, and class
    // initialization makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyOTPViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyOTPViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
