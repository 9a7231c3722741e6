/*
 * Fills a SplashScreenFragment's preference field from a SharedPreferences provider: the
 * constructor or create keeps the provider, and each injectMembers call fetches a value and passes
 * it to injectPreference.
 */
package net.dorlarix.gvideo;

import android.content.SharedPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashScreenFragment_MembersInjector implements dagger.MembersInjector<SplashScreenFragment> {
  private final Provider<SharedPreferences> preferenceProvider;

  public SplashScreenFragment_MembersInjector(Provider<SharedPreferences> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  public static dagger.MembersInjector<SplashScreenFragment> create(
      Provider<SharedPreferences> preferenceProvider) {
    return new SplashScreenFragment_MembersInjector(preferenceProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Because it is static, it sets the field from a value already in hand, with no provider, and
   * replaces any earlier value.
   */
  public static void injectPreference(SplashScreenFragment instance, SharedPreferences preference) {
    instance.preference = preference;
  }
}
