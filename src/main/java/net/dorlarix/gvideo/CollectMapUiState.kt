/*
 * Suspends while feeding each video-search result from the map view model into the fragment's
 * collector.
 */
package net.dorlarix.gvideo

internal suspend fun collectMapUiState(fragment: MapFragment) {
    fragment.mapViewModel.uiState.collect(MapUiStateCollector(fragment))
}
