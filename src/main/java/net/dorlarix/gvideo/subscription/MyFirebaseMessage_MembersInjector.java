package net.dorlarix.gvideo.subscription;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MyFirebaseMessage_MembersInjector implements a_2 {
  private final c_2 preferenceProvider;

  public MyFirebaseMessage_MembersInjector(c_2 preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static a_2 create(
      c_2 preferenceProvider) {
    return new MyFirebaseMessage_MembersInjector(preferenceProvider);
  }

  /**
   * Anything other than a MyFirebaseMessage throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((MyFirebaseMessage) instance);
  }

  /**
   * Fetches a fresh preference from the provider on each injection and writes the field directly.
   */
  public void injectMembers(MyFirebaseMessage instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(MyFirebaseMessage instance,
      SharedPreferences preference) {
    instance.preference = preference;
  }
}
