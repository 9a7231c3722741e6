/*
 * Robolectric tests of the app's subscription traffic with the StandInServer: a favourite place
 * added after a location search, the push device token registered, and a push notification shown
 * and then opened. Tests sign a user in or post media through StandIn and open the map. They then
 * check what the server received, by call name or by request path, and what the activity started.
 * MyFirebaseMessage is created with Robolectric.setupService, and its callbacks are called
 * directly to simulate a new token and an incoming message.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.messaging.RemoteMessage;
import net.dorlarix.gvideo.subscription.MyFirebaseMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Favourite places, the device token and push messages. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends AppTest {

    private void searchAgain() throws InterruptedException {
        // A tap on the current-location button runs a new search. The 3000 ms idle lets its
        // delayed work run, and settle lets the server replies come back and be handled.
        activity.findViewById(R.id.btnCurrentLocation).performClick();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
    }

    @Test
    public void aSearchAddsItsLocalityAsAFavouriteOnce() throws Exception {
        StandIn.signedIn(server, "+12015550150", "subscriber");
        openMap();
        searchAgain();
        // One search gives exactly one addFavPlace call, carrying placeId place-fairfax-va.
        assertEquals(1, server.received("addFavPlace").size());
        assertEquals("place-fairfax-va", server.received("addFavPlace").get(0).get("placeId").getAsString());
        // The reverse geocode request must carry the device latitude, so its path starts with
        // latlng=38.8462.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/maps/api/geocode/json?latlng=38.8462")));
        // The confirmation opens MessageActivity, with the locality's formatted name in
        // subscription_message.
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("You will hear of new media near Fairfax, VA, USA", message.getStringExtra("subscription_message"));

        searchAgain();
        // A second search of the same place must not add the favourite again, so the count stays
        // at 1.
        assertEquals(1, server.received("addFavPlace").size());
    }

    @Test
    public void theDeviceTokenIsRegisteredOnce() throws Exception {
        StandIn.signedIn(server, "+12015550151", "holder");
        // The token is delivered before openMap, and the first createDeviceToken call is expected
        // once the map is up.
        Robolectric.setupService(MyFirebaseMessage.class).onNewToken("push-token-2");
        openMap();
        assertEquals("push-token-2", server.received("createDeviceToken").get(0).get("device_token").getAsString());
        // Registration is remembered under IsDeviceTokenAdded.
        assertTrue(activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getBoolean("IsDeviceTokenAdded", false));
        // Going to the list and pressing back brings the map up again; with the flag set, the
        // token must not be sent a second time.
        activity.findViewById(R.id.btnList).performClick();
        StartRoutingTest.idle(500);
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        assertEquals(1, server.received("createDeviceToken").size());
    }

    @Test
    public void aPushMessageNotifiesAndItsTapOpensTheMedia() throws Exception {
        // The media is posted by the default poster user, and this test signs no user in.
        String id = StandIn.postMedia(server, "Pushed", true, 40.7527, -73.9772);
        openMap();
        Bundle data = new Bundle();
        data.putString("mediaId", id);
        data.putString("message", "New media near New York");
        // mediaId and message are the two data keys this message carries; the notification title
        // is expected to be the message text.
        Robolectric.setupService(MyFirebaseMessage.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification must use the GeoVibe channel, and that channel must also exist in the
        // manager.
        assertEquals("GeoVibe", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("GeoVibe"));
        assertEquals("New media near New York", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap is replayed by taking the intent saved in the notification's PendingIntent and
        // launching MainActivity with it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        FragmentActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        StartRoutingTest.idle(3000);
        StartRoutingTest.settle();
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(opened));
        // The map camera must be centred on the media's latitude, within 1e-6 degrees.
        assertEquals(40.7527, MapHomeTest.googleMap(opened).getCameraPosition().target.latitude, 1e-6);
    }
}
