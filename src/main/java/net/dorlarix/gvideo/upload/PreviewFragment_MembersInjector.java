/*
 * Fills the preference field of PreviewFragment. injectMembers casts the instance, takes a
 * SharedPreferences from the provider and hands both to injectPreference, which assigns the field
 * directly.
 */
package net.dorlarix.gvideo.upload;

import android.content.SharedPreferences;

public final class PreviewFragment_MembersInjector implements dagger.MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public PreviewFragment_MembersInjector(dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static dagger.MembersInjector create(
      dagger.internal.Provider preferenceProvider) {
    return new PreviewFragment_MembersInjector(preferenceProvider);
  }

  public void injectMembers(Object instance) {
    // Throws ClassCastException for any instance that is not a PreviewFragment.
    injectMembers((PreviewFragment) instance);
  }

  public void injectMembers(PreviewFragment instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(PreviewFragment instance, SharedPreferences preference) {
    // Assigns the field directly, so the field must stay visible from this package.
    instance.preference = preference;
  }
}
