/*
 * Exercises posting media from start to finish: taking a photo, recording a clip, or picking a
 * file, then describing it and posting it. setUp signs a user in, grants the camera and
 * microphone, opens the map, closes its pop-up and enters the file-select screen. Each test then
 * produces media, and describe and post carry it through the upload form and the preview. Outcomes
 * are read from the requests the server received, the bytes written under the app's "s3" folder,
 * the toasts and the navigation destination. The helpers expect this order: describe needs the
 * upload screen and post needs the preview.
 */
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
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Taking, recording or picking media, describing it and posting it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostMediaTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        StandIn.signedIn(server, "+12015550160", "author");
        // Granted before the map opens, so the camera and video screens go straight to capturing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openMap();
        // The latest dialog at this point is the pop-up the map opens with; closing it keeps it
        // from covering the taps that follow.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.ivPostFile).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navFileSelect, StartRoutingTest.destination(activity));
    }

    /** Fills the form on the upload screen and goes on to the preview. */
    private void describe(String title) throws InterruptedException {
        // Lets the capture's navigation finish before checking that the upload screen is showing.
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
        // The first settle lets the click's work start, the long idle covers the file upload and
        // the server call, and the last settle lets the navigation back to the map finish.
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
        // The key is whatever follows the storage prefix in the posted address; the same key under
        // filesDir/s3 is where the upload wrote the bytes. A non-empty file there proves the photo
        // was stored, not only announced.
        String key = url.substring("https://storage.example/".length());
        assertTrue(new File(activity.getFilesDir(), "s3/" + key).length() > 0);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.media_upload_successfully)));
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        // The post carries the device's location, which here is the map's usual test latitude.
        assertEquals(MapHomeTest.LAT, posted.get("latitude").getAsDouble(), 1e-6);

        // A fresh search from the current location must now return the photo just posted, shown
        // with the image marker.
        activity.findViewById(R.id.btnCurrentLocation).performClick();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        assertTrue(MapHomeTest.googleMap(activity).getMarkers().stream()
                .anyMatch(m -> m.getIcon().resourceId == R.drawable.geo_image_marker));
    }

    @Test
    public void aRecordedVideoIsPostedWithItsThumbnail() throws Exception {
        record();
        JsonObject posted = server.received("uploadMedia").get(0);
        assertEquals("Video", posted.get("mediaType").getAsString());
        assertTrue(posted.getAsJsonArray("urls").get(0).getAsJsonObject().get("mediaUrl").getAsString().endsWith(".mp4"));
        // The key's capital T is how the server received it; a lookup with "thumbnailUrl" would
        // find nothing.
        assertTrue(posted.get("ThumbnailUrl").getAsString().endsWith(".jpeg"));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.media_upload_successfully)));
    }

    @Test
    public void aVideoWhoseUploadFailsSendsNoMediaAndSaysSo() throws Exception {
        // A file where the uploads' folder should be makes every upload fail.
        assertTrue(new File(activity.getFilesDir(), "s3").createNewFile());
        record();
        // The failed upload stops the flow before uploadMedia is called, so the server holds no
        // media record at all.
        assertTrue(server.received("uploadMedia").isEmpty());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.media_upload_fail)));
    }

    /** Records a clip whose first frame is the thumbnail, describes it and posts it. */
    private void record() throws Exception {
        activity.findViewById(R.id.imageViewVideo).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navVideoCaptureFragment, StartRoutingTest.destination(activity));
        // Worked numbers: 2100 ms of recording is 2.1 s, which the timer shows as "00:02"; a wait
        // under two seconds would leave it at "00:01".
        StartRoutingTest.idle(2100);
        assertEquals("00:02", ((android.widget.TextView) activity.findViewById(R.id.tvTimer)).getText().toString());
        // Takes the first file in the CameraX output folder; if the folder does not exist,
        // listFiles returns null and this line throws.
        File recorded = new File(activity.getExternalFilesDir(null), "Movies/CameraX-Video").listFiles()[0];
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        // The platform's decoder finds this frame in the recording, as the thumbnail.
        for (long time : new long[] {-1, 0, 1, Long.MAX_VALUE}) {
            // The frame is registered at −1, 0, 1 and Long.MAX_VALUE, so it is found at whichever
            // time the app asks the retriever for.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(
                    org.robolectric.shadows.util.DataSource.toDataSource(activity, Uri.fromFile(recorded)), time, frame);
        }
        // Stopping comes only after the frame is registered, so that the thumbnail step finds it.
        activity.findViewById(R.id.ivRecordStop).performClick();
        StartRoutingTest.idle(500);
        describe("Clip");
        post();
    }

    @Test
    public void aPickedImageReachesTheForm() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpeg");
        // A small JPEG written into the cache dir gives the picker a real image to hand over.
        Bitmap image = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(picked);
        // The upload screen receives the content URI itself under "saved_uri", exactly as
        // PickedFiles built it.
        assertEquals(PickedFiles.uriOf(picked).toString(),
                StartRoutingTest.current(activity).requireArguments().getString("saved_uri"));
    }

    @Test
    public void aPickedVideoWithoutAFrameGoesOnWithoutAThumbnail() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Four bytes that hold no video stream, so no frame can be taken from the file.
            out.write(new byte[] {0, 0, 0, 24});
        }
        pick(picked);
        // With no frame, "saved_uri" is an empty string, yet the flow still reaches the form.
        assertEquals("", StartRoutingTest.current(activity).requireArguments().getString("saved_uri"));
        describe("No frame");
        post();
        // Posting this clip sends nothing to uploadMedia.
        assertTrue(server.received("uploadMedia").isEmpty());
    }

    /** Picks a file from the gallery, as the system picker hands it over, and lands on the form. */
    private void pick(File picked) throws InterruptedException {
        activity.findViewById(R.id.imageViewGallery).performClick();
        StartRoutingTest.idle(100);
        // Takes the intent the app started for a result, which receiveResult needs in order to
        // route the answer back to the same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The provider is registered before the result arrives, because the app resolves the URI
        // as soon as it receives it.
        org.robolectric.Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        // Answers with RESULT_OK and the file's content URI as the data, which is the form the
        // system picker uses.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PickedFiles.uriOf(picked)));
        StartRoutingTest.idle(500);
        StartRoutingTest.settle();
        assertEquals(R.id.navUploadScreenFragment, StartRoutingTest.destination(activity));
    }

    @Test
    public void theFormRefusesAnEmptyTitleAndATypeOverTheQuota() throws Exception {
        // Five photos already posted today by this user fill the allowance for photos, so a sixth
        // is refused even though its form is complete.
        for (int i = 0; i < 5; i++) StandIn.postMedia(server, "author", "p" + i, true, 10.0, 10.0);
        activity.findViewById(R.id.imageViewCamera).performClick();
        StartRoutingTest.idle(500);
        StartRoutingTest.settle();
        // The preview is tapped with the title still empty, which raises the message dialog rather
        // than moving on.
        activity.findViewById(R.id.btn_preview).performClick();
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        assertEquals("Please Enter Title", message.getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        ((EditText) activity.findViewById(R.id.etTitle)).setText("Sixth");
        ((EditText) activity.findViewById(R.id.etDescription)).setText("One too many");
        ((Spinner) activity.findViewById(R.id.etCategory)).setSelection(1);
        activity.findViewById(R.id.btn_preview).performClick();
        StartRoutingTest.idle(500);
        // The refused post leaves the user on the upload screen with the limit toast.
        assertEquals(R.id.navUploadScreenFragment, StartRoutingTest.destination(activity));
        assertEquals(activity.getString(R.string.daily_limit_reached), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPostSaysSo() throws Exception {
        activity.findViewById(R.id.imageViewCamera).performClick();
        StartRoutingTest.idle(500);
        describe("Lost");
        // The author is deactivated on the server after the form is filled, so only the post
        // itself can fail.
        StandIn.post(server, "deactivateUser", "{\"userId\":\"author\"}");
        post();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.media_upload_fail)));
    }
}
