/*
 * Robolectric tests of where the app routes after its splash screen. Each test sets up three
 * device conditions with the static helpers: whether location providers are on, whether location
 * permissions are granted, and whether terms acceptance is stored. Each test then launches the app
 * through StartTest.launch and advances the main looper past the splash delay. The destination is
 * read from the NavController of the NavHostFragment. Dialogs come from
 * ShadowDialog.getLatestDialog, and started intents and permission requests are read from the
 * activity's shadow. The static helpers are also called from other test classes to prepare the
 * device and to wait for server replies.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Splash routing, the location permission screen with its terms pop-up, and the GPS screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends AppTest {

    /**
     * Switches the GPS and network providers together, so the app sees location either fully on or
     * fully off.
     */
    static void locationOn(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The device has a network with internet access. */
    static void online() {
        // The capabilities are attached to whatever network is active, so a check of the active
        // network reports internet access.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static void grantLocation() {
        // Grants fine and coarse location together; the permission screen asks for two
        // permissions, as the two denial results in deniedPermissionOffersTheAppSettings show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs everything due by then,
        // so delayed posts such as the splash timer fire without real waiting.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the app's requests to the stand-in server come back and their results be handled. */
    static void settle() throws InterruptedException {
        // Replies arrive on other threads in real time, so each pass sleeps 50 ms and then drains
        // the main looper. Twenty passes give about one second in all, and a reply slower than
        // that is not handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Starts the app and waits out the splash screen. */
    private NavController startPastSplash() throws Exception {
        activity = (FragmentActivity) StartTest.launch().get();
        // 2500 ms is taken as long enough for the splash screen to route onward.
        idle(2500);
        return nav();
    }

    private NavController nav() {
        return host(activity).getNavController();
    }

    private int destination() {
        return destination(activity);
    }

    private static NavHostFragment host(FragmentActivity activity) {
        // The host is found by its container id in the activity's own fragment manager; the
        // fragment on screen lives in the host's child manager (see current).
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
    }

    static androidx.fragment.app.Fragment current(FragmentActivity activity) {
        // The child manager's primary navigation fragment is the one showing the current
        // destination.
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(FragmentActivity activity) {
        // Throws NullPointerException while the graph has no current destination.
        return host(activity).getNavController().getCurrentDestination().getId();
    }

    @Test
    public void splashWithoutPermissionAsksForIt() throws Exception {
        // Permission is never granted here, so only the missing permission can explain the route.
        locationOn(true);
        startPastSplash();
        assertEquals(R.id.fragment_location_permission, destination());
    }

    @Test
    public void splashWithPermissionButLocationOffAsksToTurnOnGps() throws Exception {
        grantLocation();
        locationOn(false);
        startPastSplash();
        assertEquals(R.id.fragment_device_location_permission, destination());
    }

    @Test
    public void termsMustBeAcceptedBeforeThePermissionIsAsked() throws Exception {
        // Location is off and permission is not yet granted, so after the terms the route ends on
        // the GPS screen rather than on the map.
        locationOn(false);
        startPastSplash();
        activity.findViewById(R.id.allowButton).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Submit starts disabled and is enabled only by ticking cbAccept.
        assertFalse(terms.findViewById(R.id.btnSubmit).isEnabled());
        terms.findViewById(R.id.cbAccept).performClick();
        assertTrue(terms.findViewById(R.id.btnSubmit).isEnabled());

        // Granting before Submit means the permission is already held when the dialog closes, so
        // the flow moves on to the location check.
        grantLocation();
        terms.findViewById(R.id.btnSubmit).performClick();
        idle(100);
        assertFalse(terms.isShowing());
        // Acceptance is stored under IsTermsAndConditionsAccepted in SharedPreferences.
        assertTrue(activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getBoolean("IsTermsAndConditionsAccepted", false));
        assertEquals(R.id.fragment_device_location_permission, destination());
    }

    @Test
    public void deniedPermissionOffersTheAppSettings() throws Exception {
        locationOn(true);
        startPastSplash();
        // With this flag set, the Allow click skips the terms dialog and goes straight to the
        // permission request.
        activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("IsTermsAndConditionsAccepted", true).commit();
        activity.findViewById(R.id.allowButton).performClick();
        idle(100);
        // Robolectric records the system permission request as a started activity with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The denial is fed back by hand, using the same request code, the permissions asked and
        // -1 (PERMISSION_DENIED) for each. The two entries assume that exactly two permissions
        // were asked.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[] {-1, -1});
        idle(100);
        androidx.appcompat.app.AlertDialog settings = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        // The settings intent must point at this package's detail page, written as package:<name>.
        assertEquals("package:" + activity.getPackageName(), opened.getData().toString());
    }

    @Test
    public void termsLinksOpenTheBrowserAndThePolicyScreen() throws Exception {
        locationOn(true);
        startPastSplash();
        activity.findViewById(R.id.allowButton).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.btnLink1).performClick();
        // The first link opens a browser through an activity intent whose data is compared as a
        // fixed URL.
        assertEquals("https://www.youtube.com/t/terms", shadowOf(activity).getNextStartedActivity().getDataString());

        terms.findViewById(R.id.btnGeoMediaPolicy).performClick();
        idle(100);
        // The policy button closes the dialog before navigating to the in-app terms screen.
        assertFalse(terms.isShowing());
        assertEquals(R.id.navTermsConditionsFragment, destination());
        WebView page = activity.findViewById(R.id.webView);
        // The WebView must load the terms_conditions_url string resource; the WebView shadow
        // records the last loaded URL.
        assertEquals(activity.getString(R.string.terms_conditions_url), shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.btnBack).performClick();
        idle(100);
        // Back returns to the permission screen, not to the dialog.
        assertEquals(R.id.fragment_location_permission, destination());
    }

    @Test
    public void splashWithPermissionAndLocationOnOpensTheMap() throws Exception {
        // No helper of this class is called here, so MapHomeTest.deviceAt alone must leave the app
        // in a state where the map opens.
        MapHomeTest.deviceAt(MapHomeTest.LAT, MapHomeTest.LNG);
        startPastSplash();
        assertEquals(R.id.mapFragment, destination());
    }

    @Test
    public void gpsScreenGoesToTheMapOnceLocationIsOn() throws Exception {
        grantLocation();
        locationOn(false);
        startPastSplash();
        // Location is turned on after the GPS screen is shown, so the button finds it on and goes
        // to the map without asking the system.
        locationOn(true);
        activity.findViewById(R.id.buttonTurnOnGPS).performClick();
        idle(100);
        assertEquals(R.id.mapFragment, destination());
    }

    @Test
    public void gpsScreenAsksTheSystemToTurnLocationOn() throws Exception {
        grantLocation();
        locationOn(false);
        startPastSplash();
        activity.findViewById(R.id.buttonTurnOnGPS).performClick();
        idle(100);
        // With location still off, the button starts a resolution activity for a result, and the
        // screen stays put until that result arrives.
        Intent resolution = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(resolution);
        assertEquals(R.id.fragment_device_location_permission, destination());
        locationOn(true);
        // Location is switched on before RESULT_OK is delivered, as it would be after the user
        // agreed; the result then routes to the map.
        shadowOf(activity).receiveResult(resolution, Activity.RESULT_OK, null);
        idle(100);
        assertEquals(R.id.mapFragment, destination());
    }
}
