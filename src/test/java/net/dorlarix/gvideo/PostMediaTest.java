package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** Taking, recording or picking media, describing it and posting it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostMediaTest {
    private StandInServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        Auth.signOut();
        StandIn.signedIn(server, "+12015550160", "author");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MapHomeTest.deviceAt(MapHomeTest.LAT, MapHomeTest.LNG);
        activity = (FragmentActivity) StartTest.launch().get();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.ivPostFile).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navFileSelect, StartRoutingTest.destination(activity));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the form on the upload screen and goes on to the preview. */
    private void describe(String title) throws InterruptedException {
        StartRoutingTest.settle();
        assertEquals(R.id.navUploadScreenFragment, StartRoutingTest.destination(activity));
        ((EditText) activity.findViewById(R.id.etTitle)).setText(title);
        ((EditText) activity.findViewById(R.id.etDescription)).setText("About " + title);
        ((Spinner) activity.findViewById(R.id.etCategory)).setSelection(1);
        activity.findViewById(R.id.btn_preview).performClick();
        StartRoutingTest.idle(500);
    }

    private void post() throws InterruptedException {
        assertEquals(R.id.navPreviewFragment, StartRoutingTest.destination(activity));
        activity.findViewById(R.id.btnPost).performClick();
        StartRoutingTest.settle();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
    }

    @Test
    public void aPhotoTakenIsPostedAndTheNextSearchShowsIt() throws Exception {
        activity.findViewById(R.id.imageViewCamera).performClick();
        StartRoutingTest.idle(500);
        describe("Snapshot");
        post();
        JsonObject posted = server.received("uploadMedia").get(0);
        assertEquals("Snapshot", posted.get("mediaTitle").getAsString());
        assertEquals("author", posted.get("userId").getAsString());
        String url = posted.getAsJsonArray("urls").get(0).getAsJsonObject().get("mediaUrl").getAsString();
        String key = url.substring("https://storage.example/".length());
        assertTrue(new File(activity.getFilesDir(), "s3/" + key).length() > 0);
        assertEquals(activity.getString(R.string.media_upload_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        assertEquals(MapHomeTest.LAT, posted.get("latitude").getAsDouble(), 1e-6);

        activity.findViewById(R.id.btnCurrentLocation).performClick();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        assertTrue(MapHomeTest.googleMap(activity).getMarkers().stream()
                .anyMatch(m -> m.getIcon().resourceId == R.drawable.geo_image_marker));
    }
}
