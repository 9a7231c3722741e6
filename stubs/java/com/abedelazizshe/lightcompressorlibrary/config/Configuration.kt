// Stand-in for LightCompressor's settings (not served): only the members the app calls.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    val quality: VideoQuality,
    val videoNames: List<String>,
    val isMinBitrateCheckEnabled: Boolean
)

enum class SaveLocation { pictures, downloads, movies }

data class SharedStorageConfiguration(
    val saveAt: SaveLocation
)
