/*
 * Marker-click callback that takes a MapMarker and returns a boolean answer.
 */
package maps;

import markers.MapMarker;

public interface OnMarkerClickListener {
	boolean onMarkerClick(MapMarker marker);
}
