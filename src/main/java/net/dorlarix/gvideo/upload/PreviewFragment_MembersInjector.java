package net.dorlarix.gvideo.upload;

import android.content.SharedPreferences;

public final class PreviewFragment_MembersInjector implements ba.a_2 {
  private final ma.c_2 preferenceProvider;

  public PreviewFragment_MembersInjector(ma.c_2 preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static ba.a_2 create(
      ma.c_2 preferenceProvider) {
    return new PreviewFragment_MembersInjector(preferenceProvider);
  }

  /**
   * This is the untyped entry point. An argument that is not a PreviewFragment throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((PreviewFragment) instance);
  }

  public void injectMembers(PreviewFragment instance) {
    injectPreference(instance, (SharedPreferences) preferenceProvider.get());
  }

  public static void injectPreference(PreviewFragment instance, SharedPreferences preference) {
    // The field is written directly, so preference must stay non-private and visible within this
    // package.
    instance.preference = preference;
  }
}
