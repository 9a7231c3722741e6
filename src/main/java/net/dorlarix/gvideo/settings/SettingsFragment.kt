package net.dorlarix.gvideo.settings

import android.content.SharedPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject
    lateinit var preference: SharedPreferences
}
