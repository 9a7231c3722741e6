package net.dorlarix.gvideo;

import com.amplifyframework.kotlin.core.Amplify;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Drives the sign-in stand-in as a user with a phone would: sign up, sign in, enter the code. */
final class Auth {
    private Auth() {
    }

    static void signOut() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.signOut(continuation));
    }

    static void signIn(String phone) throws InterruptedException {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    Amplify.Auth.INSTANCE.signUp(phone, "YOUR_PASSWORD",
                            com.amplifyframework.auth.options.AuthSignUpOptions.builder().build(), continuation));
        } catch (Exception alreadySignedUp) {
            // A number signed up by an earlier test signs in as it is.
        }
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.signIn(phone, "YOUR_PASSWORD", continuation));
        String code = Amplify.Auth.INSTANCE.getSentCode();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.confirmSignIn(code, continuation));
    }
}
