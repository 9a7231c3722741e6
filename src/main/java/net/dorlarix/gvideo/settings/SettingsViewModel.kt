/*
 * Backs a settings screen by building the time-range and category choices, saving the user's picks
 * to SharedPreferences, and running logout and account deletion through the settings repository.
 * Category picks are stored as booleans keyed by category id. The time range is stored as a month
 * count under "time", so savePrefs and getPreviousTimeRange must map indexes the same way.
 */
package net.dorlarix.gvideo.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import net.dorlarix.gvideo.models.Category
import net.dorlarix.gvideo.settings.model.request.DeleteAccountReqDTO
import net.dorlarix.gvideo.settings.repository.ISettingsRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val preferences: SharedPreferences,
    private val iSettingsRepository: ISettingsRepository
) : ViewModel() {

    /**
     * The list order matches the indexes in savePrefs, so index 0 ("1+ Year") is saved as 24
     * months.
     */
    val timeRangeOptions: List<String>
        get() {
            return listOf(
                "1+ Year",
                "1 Year",
                "6 Months",
                "3 Months",
            )
        }

    /**
     * Each read rebuilds the list from preferences, and an id that was never saved reads as
     * selected.
     */
    val categories: List<Category>
        get() {
            return mutableListOf(
                Category("Car & Vehicles", "2", preferences.getBoolean("2", true)),
                Category("Music", "10", preferences.getBoolean("10", true)),
                Category("Pets & Animals", "15", preferences.getBoolean("15", true)),
                Category("Sports", "17", preferences.getBoolean("17", true)),
                Category("Travel & Events", "19", preferences.getBoolean("19", true)),
                Category("Video Blogging", "21", preferences.getBoolean("21", true)),
                Category("People & Blogs", "22", preferences.getBoolean("22", true)),
                Category("News & Politics", "25", preferences.getBoolean("25", true)),
                Category("Education", "27", preferences.getBoolean("27", true)),
                Category("Science & Technology", "28", preferences.getBoolean("28", true)),
                Category("Documentary", "35", preferences.getBoolean("35", true)),
            )
        }


    suspend fun logOut(): Boolean {
        var isSuccess = false
        // Errors are swallowed by catch, so a failure returns false unless a success item was
        // collected before it. The last collected item decides the result.
        iSettingsRepository.logout()
            .flowOn(Dispatchers.IO).catch { e -> }
            .collect { networkResult ->
                val data = networkResult.data
                if (data != null && data.isLogoutSuccess) {
                    isSuccess = true
                    // Stored user data is cleared only after the server confirms the logout.
                    preferences.edit {
                        remove("UserId")
                        remove("IsDeviceTokenAdded")
                    }
                } else {
                    isSuccess = false
                }
            }
        return isSuccess
    }

    suspend fun deleteAccount(dto: DeleteAccountReqDTO): Boolean {
        var isSuccess = false
        // Errors are swallowed here too, so a failure returns false unless a success item was
        // already collected.
        iSettingsRepository.deleteAccount(dto)
            .flowOn(Dispatchers.IO).catch { e -> }
            .collect { networkResult ->
                networkResult.data?.let { data ->
                    if (data.statusCode == "200") {
                        isSuccess = true
                    }
                }

            }
        return isSuccess
    }

    fun savePrefs(categories: List<Category>?, selectedOptionIndex: Int?) {
        preferences.edit {
            putBoolean("customize", true)
            // A null index or one outside 0–3 leaves the stored time unchanged, but "customize" is
            // still set.
            when (selectedOptionIndex) {
                3 -> putInt("time", 3)
                2 -> putInt("time", 6)
                1 -> putInt("time", 12)
                0 -> putInt("time", 24)
            }

            categories?.forEach { category ->
                putBoolean(category.id, category.isSelected)
            }
        }
    }

    fun getPreviousTimeRange(): Int {
        // An unsaved value defaults to 12, giving index 1. Any unmapped value also falls back to
        // 1.
        return when (preferences.getInt("time", 12)) {
            24 -> 0
            12 -> 1
            6 -> 2
            3 -> 3
            else -> 1 // Default to 1 Year
        }
    }
}
