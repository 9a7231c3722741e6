/*
 * Tests the settings screen, reached through the map by openSettings. choose opens one of the
 * bottom sheets, taps every row whose label is in the list and confirms with Done. Saving returns
 * to the map and starts a search, whose YouTube request is picked out of the server's recorded
 * requests and checked for the chosen category and time range. Deleting the account must
 * deactivate the user on the server and leave both the settings and the map signed out.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video preferences, account deletion and the way to rewards. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    private void openSettings() throws Exception {
        openMap();
        activity.findViewById(R.id.btnPreferences).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navSettingsFragment, StartRoutingTest.destination(activity));
    }

    /** Opens a bottom sheet and taps the rows with these texts, then Done. */
    private void choose(int button, List<String> rows) {
        activity.findViewById(button).performClick();
        StartRoutingTest.idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rvSettingsItem);
        list.measure(0, 0);
        // A 3000-pixel height lays out every row at once; a row not laid out is not a child of the
        // list, so it would never be tapped.
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each tap toggles the row; rows whose text is not in the list are left as they were.
            if (rows.contains(((TextView) row.findViewById(R.id.videoCategory)).getText().toString())) row.performClick();
        }
        sheet.findViewById(R.id.btnDone).performClick();
        StartRoutingTest.idle(100);
    }

    @Test
    public void savedPreferencesChangeTheNextSearch() throws Exception {
        openSettings();
        // These ten rows are every category except Travel & Events, which afterwards is the only
        // one the summary lists.
        choose(R.id.btnVideoCategory, List.of("Car & Vehicles", "Music", "Pets & Animals", "Sports", "Video Blogging",
                "People & Blogs", "News & Politics", "Education", "Science & Technology", "Documentary"));
        assertEquals("Travel & Events", ((TextView) activity.findViewById(R.id.tvSelectedCategories)).getText().toString());
        choose(R.id.btnVideoTimeRange, List.of("3 Months"));
        assertEquals("3 Months", ((TextView) activity.findViewById(R.id.tvSelectedTimeRange)).getText().toString());

        // Counting the requests first means the search is looked for only among those sent after
        // the save.
        int before = server.requests().size();
        activity.findViewById(R.id.btnSave).performClick();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        String search = server.requests().subList(before, server.requests().size()).stream()
                .filter(r -> r.startsWith("/youtube/v3/search")).findFirst().get();
        // The query must carry the saved category's id and must no longer carry an id of one of
        // the removed categories.
        assertTrue(search.contains("videoCategoryId=19"));
        assertFalse(search.contains("videoCategoryId=10"));
        // The date is taken from the device's clock, so the check holds whatever day the test
        // runs.
        assertTrue(search.contains("publishedAfter=" + LocalDate.now().minusMonths(3)));
    }

    @Test
    public void deletingTheAccountRemovesTheUserAndSignsOut() throws Exception {
        // Signed in, as the one-time-code screen leaves it.
        Auth.signIn("+12015550130");
        // The user is made on the server with the same phone number, so that deactivation has an
        // account to act on.
        String userId = "user-130";
        StandIn.post(server, "addUser", "{\"userId\":\"" + userId + "\",\"phone\":\"+12015550130\"}");
        // The stored UserId is the id the app sends when the account is deleted.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("UserId", userId).commit();
        openSettings();

        activity.findViewById(R.id.tvDeleteAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog; nothing reaches deactivateUser.
        confirm.findViewById(R.id.btnCancel).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(server.received("deactivateUser").isEmpty());

        activity.findViewById(R.id.tvDeleteAccount).performClick();
        // Counted before confirming, so the search below can be shown to add no subscription call.
        int favPlaceCalls = server.received("getFavPlaces").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        StartRoutingTest.settle();
        StartRoutingTest.idle(3000);
        assertEquals(userId, server.received("deactivateUser").get(0).get("userId").getAsString());
        // Once the user is deactivated, the server answers 404 to a device token for that user.
        assertEquals("404", StandIn.post(server, "createDeviceToken", "{\"userId\":\"" + userId + "\"}").get("statusCode").getAsString());
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());

        // The map is signed out too: neither its return nor a search while signed out subscribes.
        activity.findViewById(R.id.btnCurrentLocation).performClick();
        StartRoutingTest.idle(3000);
        // Same count as before: the signed-out map made no getFavPlaces call.
        assertEquals(favPlaceCalls, server.received("getFavPlaces").size());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.subscription_message)));
    }

    @Test
    public void rewardsEntryOpensTheRewardsScreen() throws Exception {
        openSettings();
        activity.findViewById(R.id.btnRewards).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navRewardsFragment, StartRoutingTest.destination(activity));
    }
}
