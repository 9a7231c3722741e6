/*
 * Fills the SharedPreferences field of a LocationPermissionFragment. Each injectMembers call pulls
 * a fresh value from the stored provider and hands it to the static injectPreference, which can
 * also assign a supplied value directly.
 */
package net.dorlarix.gvideo;

import android.content.SharedPreferences;


public final class LocationPermissionFragment_MembersInjector implements dagger.MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public LocationPermissionFragment_MembersInjector(final dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static void injectPreference(final LocationPermissionFragment instance,
      final SharedPreferences preference) {
    instance.preference = preference;
  }

  public static dagger.MembersInjector create(
      final dagger.internal.Provider preferenceProvider) {
    return new LocationPermissionFragment_MembersInjector(preferenceProvider);
  }

  /**
   * Bridges the untyped MembersInjector method to the typed overload. Passing any other type
   * throws a ClassCastException.
   */
  public void injectMembers(final Object instance) {
    injectMembers((LocationPermissionFragment) instance);
  }

  public void injectMembers(final LocationPermissionFragment instance) {
    // The provider has no type argument, so its result is cast, and a value that is not
    // SharedPreferences fails here.
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }
}
