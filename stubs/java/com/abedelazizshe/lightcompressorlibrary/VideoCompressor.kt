// Stand-in for LightCompressor (not served; transcoding would outgrow its one caller): only the
// members the app calls. It copies each video as it is into the app's Movies folder and reports
// success with the copy's size and path.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

interface CompressionListener {
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onProgress(index: Int, percent: Float)
    fun onCancelled(index: Int)
}

object VideoCompressor {
    fun start(
        context: Context,
        uris: List<Uri>,
        sharedStorageConfiguration: SharedStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener
    ) {
        // Ignores quality and sharedStorageConfiguration and never calls onProgress or
        // onCancelled. LightCompressor transcodes, reports progress, and saves into the chosen
        // shared folder.
        CoroutineScope(Dispatchers.IO).launch {
            val folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
            uris.forEachIndexed { index, uri ->
                withContext(Dispatchers.Main) { listener.onStart(index) }
                val name = configureWith.videoNames.getOrNull(index) ?: "video_$index.mp4"
                val copy = File(folder, name)
                val copied = try {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        copy.outputStream().use { input.copyTo(it) }
                    }
                } catch (e: Exception) {
                    null
                }
                withContext(Dispatchers.Main) {
                    if (copied != null) listener.onSuccess(index, copy.length(), copy.path)
                    else listener.onFailure(index, "Cannot read $uri")
                }
            }
        }
    }
}
