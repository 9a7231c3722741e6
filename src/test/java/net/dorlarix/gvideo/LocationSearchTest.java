/*
 * Checks the place search screen against the StandIn server's place results. setUp opens the map
 * and taps the search field. Each test types a name and reads the list's rows. Choosing a row must
 * bring back the map, centre the camera and circle on the place and log a teleport activity.
 * Clearing empties the field and the list, and cancel returns to the map.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching a place by name and moving the map there. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        openMap();
        activity.findViewById(R.id.tvLocationSearch).performClick();
        StartRoutingTest.idle(500);
        // Fails early if the tap did not navigate, before any search view is looked up.
        assertEquals(R.id.navLocationSearch, StartRoutingTest.destination(activity));
    }

    private RecyclerView type(String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.tvLocationName)).setText(text);
        // settle runs after the text changes so the search can answer before rvPlaces is read.
        StartRoutingTest.settle();
        RecyclerView places = activity.findViewById(R.id.rvPlaces);
        // Nothing lays the list out here, so it is measured and laid out at 1000 by 2000 pixels.
        // Without this, getChildAt returns null for every row.
        places.measure(0, 0);
        places.layout(0, 0, 1000, 2000);
        return places;
    }

    @Test
    public void choosingAPlaceMovesTheMapThereAndSearches() throws Exception {
        RecyclerView places = type("par");
        // Exactly one place must match "par", with its name as primary text and its region and
        // country as secondary text.
        assertEquals(1, places.getAdapter().getItemCount());
        assertEquals("Paris", ((TextView) places.getChildAt(0).findViewById(R.id.tvPrimary)).getText().toString());
        assertEquals("Ile-de-France, France", ((TextView) places.getChildAt(0).findViewById(R.id.tvSecondary)).getText().toString());
        // Clicking the laid-out row runs the adapter's listener as a real tap would.
        places.getChildAt(0).performClick();
        StartRoutingTest.settle();
        StartRoutingTest.idle(500);
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        GoogleMap map = MapHomeTest.googleMap(activity);
        // Camera and search circle must both move to the chosen place, to within 1e-6 degrees.
        assertEquals(48.8566, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(48.8566, map.getCircles().get(0).getCenter().latitude, 1e-6);
        // A second settle gives the activity log request time to reach the server before received
        // is read.
        StartRoutingTest.settle();
        // The first addActivity body must say teleport, while an area search in MapHomeTest logs
        // search.
        assertEquals("teleport", server.received("addActivity").get(0).get("logType").getAsString());
    }

    @Test
    public void aNameThatMatchesNothingListsNothing() throws Exception {
        // Text that matches no place must leave the adapter with zero rows.
        assertEquals(0, type("zzz").getAdapter().getItemCount());
    }

    @Test
    public void clearEmptiesTheSearchAndCancelGoesBack() throws Exception {
        RecyclerView places = type("new");
        assertEquals(1, places.getAdapter().getItemCount());
        // Clear must empty both the field and the same adapter read before the click.
        activity.findViewById(R.id.btnClearSearch).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.tvLocationName)).getText().toString());
        assertEquals(0, places.getAdapter().getItemCount());
        // Cancel leaves search without choosing, and after idling the map must be the destination
        // again.
        activity.findViewById(R.id.btnCancel).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
    }
}
