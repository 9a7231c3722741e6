package net.dorlarix.gvideo;

/** The build's own settings, as the Android build generates them; this build is the release build. */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  private BuildConfig() {}
}
