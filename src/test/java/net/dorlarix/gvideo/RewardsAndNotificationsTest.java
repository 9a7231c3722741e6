/*
 * Covers rewards and notifications as the signed-in user sees them. The map opens with a reward
 * pop-up built from the server's configuration, which also stores the minimum claim amount. The
 * rewards screen shows a total, a list of earlier claims and a claim button. The notifications
 * list is built from the user's favourite places. Users, their media, claims and places are all
 * created on the server through StandIn before the map opens, because each screen reads them as it
 * loads. openRewards reaches the rewards screen by way of settings.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reward pop-up, the rewards screen and its claim, and the notifications list. */
@RunWith(RobolectricTestRunner.class)
public class RewardsAndNotificationsTest extends AppTest {

    private void openRewards() {
        activity.findViewById(R.id.btnPreferences).performClick();
        StartRoutingTest.idle(500);
        activity.findViewById(R.id.btnRewards).performClick();
        StartRoutingTest.idle(500);
    }

    @Test
    public void theMapShowsTheConfiguredRewardsOnce() throws Exception {
        openMap();
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("Video reward: 10", ((TextView) popUp.findViewById(R.id.tvVideoInfo)).getText().toString());
        assertEquals("Image reward: 5", ((TextView) popUp.findViewById(R.id.tvImageInfo)).getText().toString());
        // The pop-up also stores the minimum claim amount in the preferences, which is what the
        // rewards screen compares the total against.
        assertEquals(50, activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getInt("rewards_min_amount", 0));
        popUp.findViewById(R.id.btnOk).performClick();
        assertFalse(popUp.isShowing());
        activity.findViewById(R.id.btnCurrentLocation).performClick();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        // After a new search, either no new dialog was made or the newest one is hidden, so the
        // pop-up appears only once.
        assertTrue(ShadowDialog.getLatestDialog() == popUp || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void claimIsEnabledOnlyAtTheMinimumAndReachesTheServer() throws Exception {
        StandIn.signedIn(server, "+12015550140", "earner");
        // Worked numbers: five videos at the pop-up's 10 each, then a claim, then three more. The
        // total counts only media since the claim, 3 × 10 = 30, which is below the minimum of 50,
        // so the claim stays disabled. The one earlier claim is the list's single row.
        for (int i = 0; i < 5; i++) StandIn.postMedia(server, "earner", "v" + i, false, 10.0, 10.0);
        StandIn.post(server, "addClaimedUserReward", "{\"userId\":\"earner\"}");
        for (int i = 5; i < 8; i++) StandIn.postMedia(server, "earner", "v" + i, false, 10.0, 10.0);
        openMap();
        ShadowDialog.getLatestDialog().dismiss();
        openRewards();
        assertEquals(R.id.navRewardsFragment, StartRoutingTest.destination(activity));
        StartRoutingTest.settle();
        assertEquals("30", ((TextView) activity.findViewById(R.id.tvMyRewardsCount)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvRewardsList)).getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.btnRewards).isEnabled());

        // Two more videos bring the total to 5 × 10 = 50, equal to the minimum, which enables the
        // claim.
        for (int i = 8; i < 10; i++) StandIn.postMedia(server, "earner", "v" + i, false, 10.0, 10.0);
        // Going back and in again reloads the screen, so the new posts are counted.
        activity.findViewById(R.id.btnBack).performClick();
        StartRoutingTest.idle(500);
        activity.findViewById(R.id.btnRewards).performClick();
        StartRoutingTest.idle(500);
        StartRoutingTest.settle();
        assertEquals("50", ((TextView) activity.findViewById(R.id.tvMyRewardsCount)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnRewards).isEnabled());
        activity.findViewById(R.id.btnRewards).performClick();
        StartRoutingTest.settle();
        // Two claims in all: the one posted directly above and the one sent by the button.
        assertEquals(2, server.received("addClaimedUserReward").size());
        assertEquals(activity.getString(R.string.claim_rewards_success), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.navSettingsFragment, StartRoutingTest.destination(activity));
    }

    @Test
    public void notificationsListTheUsersNewsAndARowOpensItsMedia() throws Exception {
        StandIn.signedIn(server, "+12015550141", "watcher");
        // A favourite place with status true makes media posted near it show up in this user's
        // notifications.
        StandIn.post(server, "addFavPlace", "{\"userId\":\"watcher\",\"placeId\":\"place-paris\",\"placeDescription\":\"Paris\","
                + "\"latitude\":48.8566,\"longitude\":2.3522,\"status\":true}");
        String id = StandIn.postMedia(server, "Seine at dusk", true, 48.8600, 2.3400);
        openMap();
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.btnNotifications).performClick();
        StartRoutingTest.idle(500);
        StartRoutingTest.settle();
        assertEquals(R.id.notificationsList, StartRoutingTest.destination(activity));
        RecyclerView list = activity.findViewById(R.id.rvNotifications);
        // Measuring and laying out the list makes it bind its rows; without this, getChildAt(0)
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("New media near Paris: Seine at dusk",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvNotificationTitle)).getText().toString());

        list.getChildAt(0).performClick();
        StartRoutingTest.idle(1000);
        StartRoutingTest.settle();
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        assertEquals(48.8600, MapHomeTest.googleMap(activity).getCameraPosition().target.latitude, 1e-6);
        // Opening a row fetches its media by id, then moves the camera to it.
        assertEquals(id, server.received("getvideobyid").get(0).get("id").getAsString());
    }
}
