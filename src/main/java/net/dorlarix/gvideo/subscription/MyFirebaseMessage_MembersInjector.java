/*
 * Dagger members injector for MyFirebaseMessage: injectMembers takes a SharedPreferences from the
 * held provider and stores it in the service's preference field through injectPreference.
 */
package net.dorlarix.gvideo.subscription;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MyFirebaseMessage_MembersInjector implements MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public MyFirebaseMessage_MembersInjector(dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector create(
      dagger.internal.Provider preferenceProvider) {
    return new MyFirebaseMessage_MembersInjector(preferenceProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((MyFirebaseMessage) instance);
  }

  public void injectMembers(MyFirebaseMessage instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  /**
   * Static setter usable without a provider; it overwrites whatever value the field already holds.
   */
  public static void injectPreference(MyFirebaseMessage instance,
      SharedPreferences preference) {
    instance.preference = preference;
  }
}
