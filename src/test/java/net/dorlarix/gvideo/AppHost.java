/*
 * Runs the app once as a headless host, not a check. It reuses the test helpers to start the
 * StandIn server, put the device online and, if asked, at a location, launch the app and idle the
 * main looper. It then dumps what the user would see as text and as a PNG. Nothing is asserted, so
 * the run fails only when something throws.
 */
package net.dorlarix.gvideo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

/**
 * Starts the stand-in server, then the app in Robolectric through the manifest's launcher entry,
 * lets it run for -Dhost.wait milliseconds, prints the texts on the screen and writes
 * target/screen.png. With -Dhost.location=lat,lng the device has location on and permitted, and
 * a fix there.
 * The README's start command runs it; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.start();
        // Online is set even without host.location, so the app always starts with a network, but
        // without the location setup that deviceAt adds.
        StartRoutingTest.online();
        String at = System.getProperty("host.location");
        if (at != null) {
            // Expects "lat,lng" such as "48.85,2.35". A missing comma throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, both
            // before launch.
            String[] latLng = at.split(",");
            MapHomeTest.deviceAt(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        }
        Activity activity = StartTest.launch().get();
        // host.wait defaults to 0, which runs only tasks already due. A value such as 5000 also
        // runs tasks posted up to five seconds ahead on the looper's clock.
        ShadowLooper.idleMainLooper(Long.getLong("host.wait", 0L), java.util.concurrent.TimeUnit.MILLISECONDS);
        StartRoutingTest.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(root);
        // Math.max keeps both sizes at least 1, because createBitmap throws on a zero width or
        // height, which a decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A GONE or INVISIBLE view hides its whole subtree, so none of its texts print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their labels and contents print. Empty texts
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so texts print roughly top to bottom as the layout nests
            // them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
