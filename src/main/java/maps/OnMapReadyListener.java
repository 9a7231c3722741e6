package maps;

public interface OnMapReadyListener
{
	/**
	* Invoked when the map is ready to be used.
	* @param googleMapWrapper the wrapped map
	*/
	void onMapReady(GoogleMapWrapper googleMapWrapper);
}
