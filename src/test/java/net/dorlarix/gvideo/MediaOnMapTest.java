/*
 * Drives the main activity under Robolectric to check what a search puts on the map and what a tap
 * on a marker leads to. Markers are told apart only by their icon's drawable, a tap is sent to the
 * map's own touch surface, and results are read from the camera, the window views, the player
 * fragment and the activity log the server received. Each test posts its media to the server
 * through StandIn first. It then opens the map through openMapAt, which stores the GoogleMap in
 * the map field that markers and tap read, so those helpers work only after that. The two id-based
 * tests build their own activity through opensOnFarAwayMedia.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** YouTube videos and the app's own media on the map, the marker window, media by id, activity logs. */
@RunWith(RobolectricTestRunner.class)
public class MediaOnMapTest extends AppTest {
    /**
     * Set only by openMapAt and opensOnFarAwayMedia; it is null before either runs, so markers or
     * tap called earlier throw a NullPointerException.
     */
    private GoogleMap map;

    /**
     * Writes 24 under the "time" key of the app's preferences before every test, so each search in
     * this class reads the same stored value rather than one a previous test left behind.
     */
    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putInt("time", 24).commit();
    }

    @Override
    protected void openMapAt(double lat, double lng) throws Exception {
        // The base class opens the map first; only then does the activity hold a GoogleMap to
        // capture.
        super.openMapAt(lat, lng);
        map = MapHomeTest.googleMap(activity);
    }

    private List<Marker> markers(int icon) {
        List<Marker> found = new ArrayList<>();
        // Keeps a marker only when its icon's resourceId equals the given drawable, so markers
        // with any other icon are dropped; a map without such markers gives an empty list, not
        // null.
        for (Marker marker : map.getMarkers()) if (marker.getIcon().resourceId == icon) found.add(marker);
        return found;
    }

    /** A finger tap on the map where the marker is drawn. */
    private void tap(Marker marker) {
        // The touch goes through the surface rather than the marker object, so the map itself
        // decides which marker sits under that point, as it would for a finger.
        View surface = MapHomeTest.mapSurface(activity);
        // Uses the current projection, so the tap follows the camera: after a drag the same marker
        // maps to a different pixel.
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        long now = SystemClock.uptimeMillis();
        // Down and up share one point and are 50 ms apart, so the map sees a tap and not a drag.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Gives the click's follow-up work 100 ms to run before the caller reads the window or the
        // camera.
        StartRoutingTest.idle(100);
    }

    @Test
    public void aSearchShowsYouTubeVideosAndTheAppsOwnMedia() throws Exception {
        // The boolean picks the kind of media: true gives the image marker and false the video
        // marker, as the counts below show one of each.
        StandIn.postMedia(server, "photo", true, 38.85, -77.30);
        StandIn.postMedia(server, "clip", false, 38.84, -77.32);
        openMapAt(MapHomeTest.LAT, MapHomeTest.LNG);
        // These two come from the YouTube search answer for this spot; neither of the posts above
        // is a YouTube video.
        assertEquals(2, markers(R.drawable.youtube_marker).size());
        assertEquals(1, markers(R.drawable.geo_image_marker).size());
        assertEquals(1, markers(R.drawable.geo_video_marker).size());
    }

    @Test
    public void anEmptyAreaShowsNoMarkersAndSaysSo() throws Exception {
        // A spot where the server has neither posted media nor videos, so the search comes back
        // empty.
        openMapAt(0.0, -30.0);
        assertEquals(0, map.getMarkers().size());
        // The rewards dialog may come up before or after this one.
        TextView message = null;
        // Every shown dialog is scanned, not just the latest, so the order of the two dialogs does
        // not matter; if none has tvMessage, message stays null and the next line throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.findViewById(R.id.tvMessage) != null) message = dialog.findViewById(R.id.tvMessage);
        assertEquals("No Geotagged videos found", message.getText().toString());
    }

    @Test
    public void aYouTubeMarkerOpensItsWindowAndPlaysThatVideo() throws Exception {
        openMapAt(MapHomeTest.LAT, MapHomeTest.LNG);
        List<Marker> videos = markers(R.drawable.youtube_marker);
        Marker video = videos.get(videos.size() - 1); // the top one of the two, which a tap there clicks
        // Away from the map's middle, where a window centred over it would run off the side.
        float density = activity.getResources().getDisplayMetrics().density;
        MapHomeTest.drag(activity, 200 * density, 85 * density);
        // Worked numbers: with the marker under 60 dp from the left edge, a 260 dp window centred
        // on it would start near 60 − 130 = −70 dp. The bounds checks below therefore prove that
        // the window was shifted back inside its container.
        assertTrue(map.getProjection().toScreenLocation(video.getPosition()).x < 60 * density);
        tap(video);
        // The tap centres the camera on the tapped marker.
        assertEquals(video.getPosition(), map.getCameraPosition().target);
        TextView title = activity.findViewById(R.id.videoTitle);
        assertTrue(title.getText().toString().startsWith("Fa"));
        // The window is the title's parent and the container is the window's parent; the bounds
        // checks measure against the container, not the screen.
        View window = (View) title.getParent();
        View container = (View) window.getParent();
        assertEquals(Math.round(260 * density), window.getWidth());
        int markerX = map.getProjection().toScreenLocation(video.getPosition()).x;
        // Even after being pushed inside, the window still straddles the marker horizontally.
        assertTrue(window.getX() < markerX && markerX < window.getX() + window.getWidth());
        assertTrue(window.getX() >= 0 && window.getX() + window.getWidth() <= container.getWidth());
        assertTrue(window.getY() >= 0 && window.getY() + window.getHeight() <= container.getHeight());
        // A YouTube video's window shows no share button; the photo test below uses it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnWhatsapp).getVisibility());
        activity.findViewById(R.id.videoThumbnail).performClick();
        StartRoutingTest.idle(500);
        // The player is found by its "video" tag in the map screen's child fragment manager and is
        // shown as a dialog.
        YoutubeVideo player = (YoutubeVideo) MapHomeTest.mapScreen(activity).getChildFragmentManager().findFragmentByTag("video");
        assertTrue(player.getDialog().isShowing());
        // Opening the player logs one activity to the server, of type "media", with the watched
        // video's address.
        JsonObject log = server.received("addActivity").get(0);
        assertTrue(log.get("mediaUrl").getAsString().startsWith("https://www.youtube.com/watch?v=vidFairfax"));
        assertEquals("media", log.get("logType").getAsString());
    }

    @Test
    public void aPhotoMarkerOpensTheImageViewerAndItsWindowSharesTheLink() throws Exception {
        String id = StandIn.postMedia(server, "photo", true, 39.0, -77.0);
        openMapAt(MapHomeTest.LAT, MapHomeTest.LNG);
        tap(markers(R.drawable.geo_image_marker).get(0));
        assertEquals("photo", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());

        activity.findViewById(R.id.btnWhatsapp).performClick();
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.btnWhatsapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://share.app.example/media/" + id, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.videoThumbnail).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navImageViewerFragment, StartRoutingTest.destination(activity));
        assertEquals(id, server.received("addActivity").get(0).get("mediaId").getAsString());
    }

    @Test
    public void aMediaIdOpensThatMediaOnTheMap() throws Exception {
        String id = StandIn.postMedia(server, "far away", false, 48.8530, 2.3499);
        // Opening by id uses an explicit intent carrying the posted media's id in the "mediaId"
        // extra.
        opensOnFarAwayMedia(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mediaId", id));
    }

    @Test
    public void aSharedLinkOpensTheAppOnThatMedia() throws Exception {
        String id = StandIn.postMedia(server, "far away", false, 48.8530, 2.3499);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/media/" + id))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager is asked which activity accepts this browsable link, so the test
        // fails when the app stops claiming such links. A null answer would throw on the next
        // line.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        opensOnFarAwayMedia(link.setClassName(app.activityInfo.packageName, app.activityInfo.name));
    }

    private void opensOnFarAwayMedia(Intent open) throws Exception {
        // The device sits at the usual test spot while the media is far from it, so a camera at
        // the media's latitude shows that the app went to the media and not to the device.
        MapHomeTest.deviceAt(MapHomeTest.LAT, MapHomeTest.LNG);
        // Builds a fresh activity from the given intent and replaces the base class's activity, so
        // the later lookups read this one.
        activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The long idle and the settle cover the lookup by id and the search that follows it.
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        map = MapHomeTest.googleMap(activity);
        assertEquals(48.8530, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(1, markers(R.drawable.geo_video_marker).size());
        // A further 600 ms lets the media's window open before its title is read.
        StartRoutingTest.idle(600);
        assertEquals("far away", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());
    }
}
