/*
 * Tests signing in by phone number with a one-time code. setUp opens the map and goes to the login
 * screen. submit types a number without its country code, ticks the checkbox and submits, and
 * enterCode types a code one digit per box and verifies it. The code comes from
 * Amplify.Auth.INSTANCE.getSentCode, so a test can type the code that was sent or one sure to
 * differ from it. The server's addUser and createDeviceToken records show whether the number was
 * registered and the push token tied to the user.
 */
package net.dorlarix.gvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.kotlin.core.Amplify;
import com.google.gson.JsonObject;
import net.dorlarix.gvideo.subscription.MyFirebaseMessage;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in with a phone number and a one-time code. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        openMap();
        activity.findViewById(R.id.tvLogin).performClick();
        StartRoutingTest.idle(500);
        assertEquals(R.id.navLoginFragment, StartRoutingTest.destination(activity));
    }

    private void submit(String number) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.MOBILE)).setText(number);
        activity.findViewById(R.id.checkbox).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        StartRoutingTest.settle();
    }

    private void enterCode(String code) throws InterruptedException {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        // One character per box, so the code must have at least six characters or substring
        // throws.
        for (int i = 0; i < 6; i++) ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        activity.findViewById(R.id.btnVerify).performClick();
        StartRoutingTest.settle();
    }

    @Test
    public void aNewNumberRegistersAndSignsInWithTheIssuedCode() throws Exception {
        // A push token is issued before sign-in, so the app has one to send once it knows the
        // user's id.
        Robolectric.setupService(MyFirebaseMessage.class).onNewToken("push-token-1");
        submit("2015550123");
        assertEquals(R.id.navVerifyOTPFragment, StartRoutingTest.destination(activity));
        assertEquals("+12015550123", server.received("addUser").get(0).get("phone").getAsString());

        enterCode(Amplify.Auth.INSTANCE.getSentCode());
        StartRoutingTest.settle();
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivExit).getVisibility());
        String userId = activity.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).getString("UserId", "");
        // The id the app stores after sign-in is the one it registered the number under.
        assertEquals(server.received("addUser").get(0).get("userId").getAsString(), userId);
        JsonObject token = server.received("createDeviceToken").get(0);
        assertEquals("push-token-1", token.get("device_token").getAsString());
        assertEquals(userId, token.get("userId").getAsString());
    }

    @Test
    public void noSharedPasswordSignsARegisteredNumberIn() throws Exception {
        submit("2015550127");
        enterCode(Amplify.Auth.INSTANCE.getSentCode());
        // Signing out first means the password attempt is the only thing that could sign the
        // number in.
        Auth.signOut();
        try {
            // runBlocking runs the suspending signIn from Java, handing it the continuation as its
            // last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    Amplify.Auth.INSTANCE.signIn("+12015550127", "YOUR_PASSWORD", AuthSignInOptions.defaults(), continuation));
            fail("a password signed the number in");
        } catch (Exception refused) {
            // A refusal of any other type fails the test.
            assertTrue(refused instanceof AuthException);
        }
    }

    @Test
    public void aKnownNumberSignsInWithoutRegistering() throws Exception {
        // Signing in and out makes the number known to sign-in without the app registering it, so
        // submit must skip addUser.
        Auth.signIn("+12015550124");
        Auth.signOut();
        submit("2015550124");
        assertEquals(R.id.navVerifyOTPFragment, StartRoutingTest.destination(activity));
        assertTrue(server.received("addUser").isEmpty());
        enterCode(Amplify.Auth.INSTANCE.getSentCode());
        assertEquals(R.id.mapFragment, StartRoutingTest.destination(activity));
    }

    @Test
    public void aSignInThatFailsOtherwiseStopsWaitingAndSaysWhy() throws Exception {
        // With the server stopped, the submit fails to connect.
        server.stop();
        submit("2015550126");
        assertEquals(R.id.navLoginFragment, StartRoutingTest.destination(activity));
        // The spinner is hidden again once the failure is handled.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        submit("2015550125");
        String sent = Amplify.Auth.INSTANCE.getSentCode();
        // Whatever code was sent, the one typed always differs from it.
        enterCode(sent.equals("000000") ? "111111" : "000000");
        assertEquals(R.id.navVerifyOTPFragment, StartRoutingTest.destination(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Incorrect one-time code"));
    }
}
