/*
 * Contract the Hilt component implements so Hilt_SettingsFragment can fill a SettingsFragment's
 * fields.
 */
package net.dorlarix.gvideo.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
