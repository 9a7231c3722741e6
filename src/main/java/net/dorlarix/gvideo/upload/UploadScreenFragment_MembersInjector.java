package net.dorlarix.gvideo.upload;

import android.content.SharedPreferences;

public final class UploadScreenFragment_MembersInjector implements ba.a_2 {
  private final ma.c_2 preferenceProvider;

  public UploadScreenFragment_MembersInjector(ma.c_2 preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static ba.a_2 create(
      ma.c_2 preferenceProvider) {
    return new UploadScreenFragment_MembersInjector(preferenceProvider);
  }

  /**
   * This is the untyped entry point. Anything other than an UploadScreenFragment throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((UploadScreenFragment) instance);
  }

  public void injectMembers(UploadScreenFragment instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(UploadScreenFragment instance,
      SharedPreferences preference) {
    // This writes the field directly, so preference must remain non-private and reachable from
    // this package.
    instance.preference = preference;
  }
}
