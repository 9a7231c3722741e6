/*
 * Drives the map home screen under Robolectric and supplies helpers other tests reuse. deviceAt
 * gives a granted, enabled location with a fix. googleMap reaches the GoogleMap through two nested
 * fragments, and drag sends a finger swipe. The tests open the map at LAT, LNG, then read the
 * camera, the search circle and button visibility. They also check that no request lines are
 * logged, that a repeated location request keeps the first fix, and that signing in and out switch
 * the top buttons.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.appolica.interactiveinfowindow.fragment.MapInfoWindowFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map home: first fix, search circle and camera, search this area, map type, banner, states. */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest extends AppTest {
    /**
     * The default fix for openMap. MediaListTest opens its list at the same point.
     */
    static final double LAT = 38.8462;
    static final double LNG = -77.3064;

    /** Location granted and on, with a fix at Fairfax. */
    static void deviceAt(double lat, double lng) {
        // Network, permission and provider state are all set before the fix is pushed, so the
        // app's location checks pass once it asks.
        StartRoutingTest.online();
        StartRoutingTest.grantLocation();
        StartRoutingTest.locationOn(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation records the fix and delivers it to listeners already registered, so a
        // later call moves the device under a running screen.
        shadowOf(manager).simulateLocation(fix);
    }

    static MapFragment mapScreen(FragmentActivity activity) {
        // Casts the current fragment, so it throws ClassCastException if another screen is
        // showing.
        return (MapFragment) StartRoutingTest.current(activity);
    }

    static GoogleMap googleMap(FragmentActivity activity) {
        // The map sits two fragments deep: the screen's MapInfoWindowFragment under R.id.map holds
        // a SupportMapFragment under the library's own map id.
        MapInfoWindowFragment windows = (MapInfoWindowFragment) mapScreen(activity).getChildFragmentManager().findFragmentById(R.id.map);
        Fragment inner = windows.getChildFragmentManager().findFragmentById(com.appolica.interactiveinfowindow.R.id.map);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) inner).getMapAsync(map::set);
        StartRoutingTest.idle(10);
        return map.get();
    }

    private GoogleMap openGoogleMap() throws Exception {
        openMap();
        return googleMap(activity);
    }

    @Test
    public void firstFixDrawsTheCircleAndMovesTheCamera() throws Exception {
        GoogleMap map = openGoogleMap();
        assertEquals(LAT, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(LNG, map.getCameraPosition().target.longitude, 1e-6);
        // Zero tolerance makes any change to the first-fix zoom of 8.5 fail.
        assertEquals(8.5f, map.getCameraPosition().zoom, 0f);
        Circle circle = map.getCircles().get(0);
        // The search circle has a 61000 metre radius, that is 61 km, centred on the fix.
        assertEquals(61000.0, circle.getRadius(), 0);
        assertEquals(LAT, circle.getCenter().latitude, 1e-6);
        // With the camera still on the fix, the area-search button stays hidden. The loader must
        // be gone once the first search is done.
        assertEquals(View.GONE, activity.findViewById(R.id.searchButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void searchesLeaveNoRequestInTheLog() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects every message logged under OkHttpClient's class name while the map opens.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        try {
            openMap();
        } finally {
            // Removed in finally so the handler never outlives this test, even when openMap
            // throws.
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        }
        // Lines starting with "-->" are request lines, so a single logged request fails the test.
        assertTrue(logged.stream().noneMatch(message -> message.startsWith("-->")));
    }

    @Test
    public void aRepeatedLocationRequestSearchesOnlyItsOwnFix() throws Exception {
        GoogleMap map = openGoogleMap();
        // Asking for updates twice and then moving the device must not start new searches. Each
        // request must search only the fix it got.
        mapScreen(activity).getLocationUpdates();
        mapScreen(activity).getLocationUpdates();
        StartRoutingTest.settle();
        // Moves the device one degree north, from 38.8462 to 39.8462.
        deviceAt(LAT + 1, LNG);
        StartRoutingTest.settle();
        // The circle staying at LAT shows the later fix started no search.
        assertEquals(LAT, map.getCircles().get(0).getCenter().latitude, 1e-6);
    }

    @Test
    public void searchThisAreaSearchesTheMovedCentre() throws Exception {
        GoogleMap map = openGoogleMap();
        // Dragging the finger left from x 200 to 100 pans the camera east, so the centre's
        // longitude grows past LNG.
        drag(activity, 200, 100);
        View search = activity.findViewById(R.id.searchButton);
        // Moving the camera off the searched point is what shows the button.
        assertEquals(View.VISIBLE, search.getVisibility());
        LatLng moved = map.getCameraPosition().target;
        assertTrue(moved.longitude > LNG);

        search.performClick();
        StartRoutingTest.idle(500);
        assertEquals(View.GONE, search.getVisibility());
        Circle circle = map.getCircles().get(0);
        // The new circle must sit on the moved centre to within 1e-3 degrees, looser than the 1e-6
        // used for a fix.
        assertEquals(moved.longitude, circle.getCenter().longitude, 1e-3);
        assertEquals(moved.latitude, circle.getCenter().latitude, 1e-3);
        StartRoutingTest.settle();
        // An area search logs search, where a chosen place logs teleport.
        assertEquals("search", server.received("addActivity").get(0).get("logType").getAsString());
    }

    /** A finger drag across the map from x = from to x = to. */
    static void drag(FragmentActivity activity, float from, float to) {
        View surface = mapSurface(activity);
        long now = SystemClock.uptimeMillis();
        // All three events share downTime now, as one gesture's events must. y stays at 200 so
        // only x changes, and the final 0 is the meta state.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 200, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 200, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, 200, 0));
    }

    static View mapSurface(FragmentActivity activity) {
        MapInfoWindowFragment windows = (MapInfoWindowFragment) mapScreen(activity).getChildFragmentManager().findFragmentById(R.id.map);
        // The SupportMapFragment's own view is the one that takes touch events.
        return windows.getChildFragmentManager().findFragmentById(com.appolica.interactiveinfowindow.R.id.map).getView();
    }

    @Test
    public void mapTypeTogglesBetweenNormalAndSatellite() throws Exception {
        GoogleMap map = openGoogleMap();
        // Each tap flips between satellite and normal, so two taps restore the normal map.
        activity.findViewById(R.id.btnMapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        activity.findViewById(R.id.btnMapType).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
    }

    @Test
    public void bannerShowsAndBackLeavesTheApp() throws Exception {
        openGoogleMap();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerAdView).getVisibility());
        // Back on the home screen must finish the activity instead of navigating anywhere.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutStateOffersLogIn() throws Exception {
        // AppTest signed out before this test, so only log-in shows; exit, post and notifications
        // stay hidden.
        openGoogleMap();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivExit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivPostFile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNotifications).getVisibility());
    }

    @Test
    public void signedInStateShowsItsButtonsAndSignOutReturnsToSignedOut() throws Exception {
        // Signing in before launch means the app starts with a session already present.
        Auth.signIn("+15550100");
        openGoogleMap();
        assertEquals(View.GONE, activity.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivExit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPostFile).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnNotifications).getVisibility());

        // Exit must sign out, switch the buttons back and remove UserId from the preferences file
        // named SharedPreferences.
        activity.findViewById(R.id.ivExit).performClick();
        StartRoutingTest.idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivExit).getVisibility());
        assertFalse(activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).contains("UserId"));
    }
}
