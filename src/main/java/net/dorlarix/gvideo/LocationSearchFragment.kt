/*
 * Search screen built on the Places SDK. Each text change sends an autocomplete query, and the
 * predictions fill a list. Tapping one fetches that place's coordinates, which go to the previous
 * back-stack entry's saved state as a Location before the screen pops. Cancel pops too, and both
 * exits first clear two fetch flags on the activity-scoped view model. One session token serves
 * every query of a fragment instance.
 */
package net.dorlarix.gvideo

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.hilt.android.AndroidEntryPoint
import net.dorlarix.gvideo.databinding.FragmentLocationSearchBinding
import net.dorlarix.gvideo.databinding.PlacesListItemBinding
import net.dorlarix.gvideo.map.viewmodel.GeoViewModel
import net.dorlarix.gvideo.utils.showToast

/**
 * Looks a place up by name and hands its position back to the map under "nameLocation" in the
 * map's saved state.
 */
@AndroidEntryPoint
class LocationSearchFragment : Hilt_LocationSearchFragment() {

    private var _binding: FragmentLocationSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of that activity share this instance and its
     * flags.
     */
    private val geoViewModel by activityViewModels<GeoViewModel>()
    private lateinit var placesClient: PlacesClient
    /**
     * Created once per fragment instance and attached to every autocomplete request.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()
    /**
     * Held by the fragment rather than the view, so it survives view recreation and keeps the last
     * predictions.
     */
    private val adapter = PlacesAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initializes the SDK once per process with the application context. Later visits reuse
        // it.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext().applicationContext, getString(R.string.google_api_key))
        }
        placesClient = Places.createClient(requireContext())
        binding.rvPlaces.adapter = adapter
        binding.tvLocationName.doAfterTextChanged { text ->
            val query = text?.toString()?.trim().orEmpty()
            if (query.isEmpty()) {
                adapter.submit(emptyList())
            } else {
                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(query)
                    .setSessionToken(sessionToken)
                    .build()
                // Each text change sends its own request, so typing "par" sends queries for "p",
                // "pa" and "par".
                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { onSearchPredictions(it) }
                    .addOnFailureListener { onSearchError(it) }
            }
        }
        binding.btnClearSearch.setOnClickListener { onClearClicked() }
        binding.btnCancel.setOnClickListener { onCancelClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onSearchPredictions(response: FindAutocompletePredictionsResponse) {
        // The binding check drops answers that arrive after the view is destroyed, because the
        // adapter outlives the view.
        if (_binding != null) adapter.submit(response.autocompletePredictions)
    }

    private fun onSearchError(e: Exception) {
        Log.e("LocationSearchFragment", "Place search failed", e)
        // context is null once the fragment is detached, so in that case the error is only logged.
        context?.showToast("Place search failed")
    }

    private fun onPredictionSelected(prediction: AutocompletePrediction) {
        // Only id, name and coordinates are requested, and onPlaceFetched uses only the
        // coordinates.
        val request = FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG))
        placesClient.fetchPlace(request)
            .addOnSuccessListener { onPlaceFetched(it) }
            .addOnFailureListener { onLocationError(it) }
    }

    private fun onPlaceFetched(response: FetchPlaceResponse) {
        // A place with no coordinates leaves the screen open and changes nothing.
        val latLng = response.place.latLng ?: return
        // Once detached, findNavController cannot find a controller, so late answers are dropped
        // here.
        if (!isAdded) return
        val location = Location("")
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        // With no previous entry, the safe calls drop the value, but the screen still leaves.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("nameLocation", location)
        leave()
    }

    private fun onLocationError(e: Exception) {
        Log.e("LocationSearchFragment", "Place lookup failed", e)
        context?.showToast("Could not find that place")
    }

    private fun onClearClicked() {
        binding.tvLocationName.text?.clear()
        adapter.submit(emptyList())
    }

    private fun onCancelClicked() {
        leave()
    }

    /** As the map's other screens do, the map is told not to fetch the current location again. */
    private fun leave() {
        // Both flags are cleared before popping, so they are already false when the previous
        // screen resumes.
        geoViewModel.setDataFetch(false)
        geoViewModel.setCurrentLocationFetch(false)
        findNavController().popBackStack()
    }

    /**
     * Declared inner so a tapped row can call the fragment's onPredictionSelected.
     */
    inner class PlacesAdapter : RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {
        private var predictions: List<AutocompletePrediction> = emptyList()

        /**
         * Replaces the whole list and redraws every row. An empty list clears the screen.
         */
        fun submit(list: List<AutocompletePrediction>) {
            predictions = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = predictions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PlaceViewHolder(PlacesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
            val prediction = predictions[position]
            // null means no style span is applied, so the text comes back plain.
            holder.binding.tvPrimary.text = prediction.getPrimaryText(null)
            holder.binding.tvSecondary.text = prediction.getSecondaryText(null)
            // The listener is set again on every bind, so a recycled row always selects the
            // prediction it currently shows.
            holder.binding.root.setOnClickListener { onPredictionClicked(prediction) }
        }

        private fun onPredictionClicked(prediction: AutocompletePrediction) {
            onPredictionSelected(prediction)
        }

        inner class PlaceViewHolder(val binding: PlacesListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
