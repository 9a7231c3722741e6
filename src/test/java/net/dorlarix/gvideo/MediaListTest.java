/*
 * Checks the media list and the viewers it opens. setUp stores a time value of 24 in shared
 * preferences. A test may post media to the StandIn server, then openListAt opens the map at a
 * point and taps the list button. Rows are read by binding every adapter position directly, so
 * rows off screen count too. Tests assert the order, where a row leads, the player's media URI,
 * the image viewer's texts and the empty label.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list of media near the searched point, and the video and image viewers it opens. */
@RunWith(RobolectricTestRunner.class)
public class MediaListTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, unlike apply, so the value is stored before any test
        // launches the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putInt("time", 24).commit();
    }

    private RecyclerView openListAt(double lat, double lng) throws Exception {
        openMapAt(lat, lng);
        activity.findViewById(R.id.btnList).performClick();
        StartRoutingTest.idle(500);
        // Fails here if the tap did not reach the list screen, before rvYoutubeVideos is looked
        // up.
        assertEquals(R.id.navVideoListFragment, StartRoutingTest.destination(activity));
        return activity.findViewById(R.id.rvYoutubeVideos);
    }

    /** Each row of the list as the adapter binds it, scrolled into view or not. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rowsOf(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position needs no layout, and clicking its view runs whatever
            // listener binding set.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rowsOf(list)) titles.add(((TextView) row.findViewById(R.id.tvVideoTitle)).getText().toString());
        return titles;
    }

    private View row(RecyclerView list, String title) {
        // A title that is not in the list gives index -1, and get then throws
        // IndexOutOfBoundsException.
        return rowsOf(list).get(titles(list).indexOf(title));
    }

    @Test
    public void listShowsBothKindsNewestFirst() throws Exception {
        // The true flag posts an image; the video tests pass false.
        StandIn.postMedia(server, "photo", true, 39.0, -77.0);
        RecyclerView rows = openListAt(MapHomeTest.LAT, MapHomeTest.LNG);
        // The photo was posted a day ago; the two YouTube videos are older, the newer first.
        assertEquals(List.of("photo", "Fairfax street food", "Fall colours in Fairfax"), titles(rows));
    }

    @Test
    public void aVideoRowPlaysThatVideo() throws Exception {
        StandIn.postMedia(server, "clip", false, 39.0, -77.0);
        RecyclerView rows = openListAt(MapHomeTest.LAT, MapHomeTest.LNG);
        // The detached row's click runs the adapter's listener, so navigation happens as it would
        // from the shown list.
        row(rows, "clip").performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navVideoViewerFragment, StartRoutingTest.destination(activity));
        PlayerView player = activity.findViewById(R.id.video_player);
        // The player's current item must be the posted clip's CDN address.
        assertEquals("https://cdn.example/poster/clip.mp4",
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // Leaving the app releases the player; coming back plays the same video again.
        controller.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume, the player must be a live ExoPlayer again,
        // not a released one.
        assertFalse(((ExoPlayer) player.getPlayer()).isReleased());
        assertEquals("https://cdn.example/poster/clip.mp4",
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aPhotoRowShowsThatImage() throws Exception {
        StandIn.postMedia(server, "photo", true, 39.0, -77.0);
        RecyclerView rows = openListAt(MapHomeTest.LAT, MapHomeTest.LNG);
        row(rows, "photo").performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navImageViewerFragment, StartRoutingTest.destination(activity));
        assertEquals("photo", ((TextView) activity.findViewById(R.id.geoImageTitle)).getText().toString());
        assertEquals("About photo", ((TextView) activity.findViewById(R.id.geoImageDescription)).getText().toString());
        // The thumbnail reaches the viewer as the fragment argument "thumbnail", so the argument
        // is checked instead of a loaded image.
        assertEquals("https://storage.example/poster/thumb.jpeg", StartRoutingTest.current(activity).requireArguments().getString("thumbnail"));
        // Back from the image viewer returns to the list, not to the map.
        activity.findViewById(R.id.btnBack).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navVideoListFragment, StartRoutingTest.destination(activity));
    }

    @Test
    public void showOnMapOpensThatItemsWindow() throws Exception {
        RecyclerView rows = openListAt(MapHomeTest.LAT, MapHomeTest.LNG);
        // Nothing is posted here, so only the two YouTube items are listed. The row's map icon is
        // tapped, not the row itself.
        row(rows, "Fall colours in Fairfax").findViewById(R.id.ivShowOnMap).performClick();
        // Idles 1000 ms, twice the other steps, before the map and its window are read.
        StartRoutingTest.idle(1000);
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        // videoTitle lives in the map's info window, so finding this title there shows the window
        // opened for that item.
        assertEquals("Fall colours in Fairfax", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());
    }

    @Test
    public void anEmptySearchShowsTheNoVideosLabel() throws Exception {
        // A point with no media near it, so the search comes back empty and the label must show.
        openListAt(0.0, -30.0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noVideos).getVisibility());
    }
}
