/*
 * Base for the screen tests. Before each test it starts a fresh StandIn server and signs out, and
 * after the test it stops that server. openMapAt launches the app and fills activity and
 * controller. Those fields stay null until a subclass calls it.
 */
package net.dorlarix.gvideo;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Each test runs against its own stand-in server, signed out unless it signs in. */
abstract class AppTest {
    protected StandInServer server;
    protected FragmentActivity activity;
    /**
     * Kept so tests can drive lifecycle steps such as pause and restart on the launched activity.
     */
    protected ActivityController<? extends Activity> controller;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        Auth.signOut();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The device is there with location on and permitted; the app starts and shows the map. */
    protected void openMapAt(double lat, double lng) throws Exception {
        MapHomeTest.deviceAt(lat, lng);
        controller = StartTest.launch();
        activity = (FragmentActivity) controller.get();
        // Three seconds of looper time lets the launch reach the map before settle runs.
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
    }

    protected void openMap() throws Exception {
        openMapAt(MapHomeTest.LAT, MapHomeTest.LNG);
    }
}
