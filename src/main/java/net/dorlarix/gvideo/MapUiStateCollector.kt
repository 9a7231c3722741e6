/*
 * Reacts to each video-search result. The search button is hidden on every emission. Only while
 * the geo view model reports data fetching, an error or a success stops the progress bar. A
 * success also calls setMediaNull, adds geo markers for the returned list and stores that list in
 * the geo view model.
 */
package net.dorlarix.gvideo

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import net.dorlarix.gvideo.map.model.response.GetVideosResDto
import net.dorlarix.gvideo.utils.NetworkResult

internal class MapUiStateCollector(private val fragment: MapFragment) :
    FlowCollector<NetworkResult<GetVideosResDto>> {

    override suspend fun emit(data: NetworkResult<GetVideosResDto>) {
        // This runs even for emissions that the fetch check below ignores.
        fragment.binding.searchButton.visibility = View.GONE
        if (fragment.geoViewModel.isDataFetch()) when (data) {
            is NetworkResult.Loading -> {}
            is NetworkResult.Error -> {
                fragment.hideProgressBar()
            }

            is NetworkResult.Success -> {
                fragment.hideProgressBar()
                fragment.geoViewModel.setMediaNull()
                // A null response body or a null Data list skips both placing markers and storing
                // the list.
                val geoVideos = data.data?.Data
                geoVideos?.let { fragment.addGeoMarkers(it) }
                if (geoVideos != null) fragment.geoViewModel.setGeoVideoList(geoVideos)
            }
        }
    }
}
