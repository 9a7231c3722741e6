/*
 * Fills the preference field of UploadScreenFragment. injectMembers casts the instance, reads a
 * SharedPreferences from the provider and passes both to injectPreference, which sets the field
 * directly.
 */
package net.dorlarix.gvideo.upload;

import android.content.SharedPreferences;

public final class UploadScreenFragment_MembersInjector implements dagger.MembersInjector {
  private final dagger.internal.Provider preferenceProvider;

  public UploadScreenFragment_MembersInjector(dagger.internal.Provider preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static dagger.MembersInjector create(
      dagger.internal.Provider preferenceProvider) {
    return new UploadScreenFragment_MembersInjector(preferenceProvider);
  }

  public void injectMembers(Object instance) {
    // Throws ClassCastException for any instance that is not an UploadScreenFragment.
    injectMembers((UploadScreenFragment) instance);
  }

  public void injectMembers(UploadScreenFragment instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(UploadScreenFragment instance,
      SharedPreferences preference) {
    // Assigns the field directly, so the field must stay visible from this package.
    instance.preference = preference;
  }
}
