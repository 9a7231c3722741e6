/*
 * Dagger members injector for SettingsFragment: it holds a SharedPreferences provider and, when
 * injectMembers runs, fetches a value and assigns it to the fragment's preference field.
 */
package net.dorlarix.gvideo.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public SettingsFragment_MembersInjector(dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector create(
      dagger.internal.Provider preferenceProvider) {
    return new SettingsFragment_MembersInjector(preferenceProvider);
  }

  /**
   * Untyped entry point; anything other than a SettingsFragment fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SettingsFragment) instance);
  }

  public void injectMembers(SettingsFragment instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(SettingsFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }
}
