/*
 * Sets a MapFragment's SharedPreferences field. Each injectMembers call reads the provider once
 * and assigns the result through the static injectPreference, which also works with a value given
 * directly.
 */
package net.dorlarix.gvideo;

import android.content.SharedPreferences;


public final class MapFragment_MembersInjector implements dagger.MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public MapFragment_MembersInjector(final dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static void injectPreference(final MapFragment instance,
      final SharedPreferences preference) {
    instance.preference = preference;
  }

  public static dagger.MembersInjector create(
      final dagger.internal.Provider preferenceProvider) {
    return new MapFragment_MembersInjector(preferenceProvider);
  }

  /**
   * Untyped entry point that casts and delegates; a non-MapFragment argument throws a
   * ClassCastException.
   */
  public void injectMembers(final Object instance) {
    injectMembers((MapFragment) instance);
  }

  public void injectMembers(final MapFragment instance) {
    // The raw provider's value is cast to SharedPreferences before assignment.
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }
}
