/*
 * Finds the app's entry activity the way a home screen does, by resolving a MAIN/LAUNCHER intent
 * limited to the app's own package, and checks that it opens on the splash screen. Other tests
 * reuse launch so that they all start from the same entry point.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import androidx.fragment.app.FragmentActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // setPackage limits the query to this app, so launcher activities of other packages cannot
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared; with none or several, the test fails
        // here before any class is loaded.
        assertEquals(1, found.size());
        // The manifest's activity name is loaded by reflection, and the cast is unchecked, hence
        // the suppression.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup takes the activity through create, start, postCreate, resume and visible. The
        // launch intent is passed so that getIntent returns it.
        return Robolectric.buildActivity(launcher, main).setup();
    }

    @Test
    public void launcherComesUpOnTheSplashScreen() throws Exception {
        FragmentActivity activity = (FragmentActivity) launch().get();
        // Checked without idling the looper, so the splash delay has not run and the start
        // destination is still shown.
        assertEquals(R.id.fragment_splash_screen, StartRoutingTest.destination(activity));
        assertTrue(StartRoutingTest.current(activity) instanceof SplashScreenFragment);
    }
}
