package net.dorlarix.gvideo.viewmodel

import androidx.lifecycle.ViewModel
import net.dorlarix.gvideo.repository.VideoPreferencesRepository

/**
 * Registered in the generated component; no screen asks for it.
 */
class VideoPreferencesViewModel(
    private val repository: VideoPreferencesRepository
) : ViewModel()
