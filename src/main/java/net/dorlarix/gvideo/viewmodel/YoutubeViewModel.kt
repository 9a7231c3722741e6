package net.dorlarix.gvideo.viewmodel

import androidx.lifecycle.ViewModel
import net.dorlarix.gvideo.repository.YoutubeRepository

/**
 * Registered in the generated component; no screen asks for it.
 */
class YoutubeViewModel(
    private val repository: YoutubeRepository
) : ViewModel()
