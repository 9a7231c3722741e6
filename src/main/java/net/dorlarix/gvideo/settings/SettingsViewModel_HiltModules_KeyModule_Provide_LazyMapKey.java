package net.dorlarix.gvideo.settings;

/**
 * Generated class to retrieve the String class name of the ViewModel.
 */
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Generated lazy class name constant.
     */
    public static String lazyClassKeyName = "net.dorlarix.gvideo.settings.SettingsViewModel";

     /**
      * Never assigned; keeps SettingsViewModel referenced. The key string above must match its
      * full name.
      */
     static SettingsViewModel keepFieldType;
}
