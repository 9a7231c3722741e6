/*
 * Lets Java tests call Amplify's suspending Kotlin auth API by wrapping each call in runBlocking,
 * so a test waits for it to finish. signIn signs up, starts a sign-in by code without a password,
 * reads the sent code from getSentCode and confirms it, in that order.
 */
package net.dorlarix.gvideo;

import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions;
import com.amplifyframework.auth.cognito.options.AuthFlowType;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.kotlin.core.Amplify;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Drives the sign-in stand-in as a user with a phone would: sign up, sign in, enter the code. */
final class Auth {
    private Auth() {
    }

    static void signOut() throws InterruptedException {
        // Each lambda passes runBlocking's continuation straight to the suspend function, which is
        // how Java calls one inside a coroutine.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.signOut(continuation));
    }

    static void signIn(String phone) throws InterruptedException {
        try {
            // The random password is never used again, because sign-in below goes by code.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    Amplify.Auth.INSTANCE.signUp(phone, java.util.UUID.randomUUID().toString(),
                            com.amplifyframework.auth.options.AuthSignUpOptions.builder().build(), continuation));
        } catch (Exception alreadySignedUp) {
            // A number signed up by an earlier test signs in as it is.
        }
        // CUSTOM_AUTH_WITHOUT_SRP with a null password starts a code challenge instead of a
        // password check.
        AuthSignInOptions byCode = AWSCognitoAuthSignInOptions.builder().authFlowType(AuthFlowType.CUSTOM_AUTH_WITHOUT_SRP).build();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.signIn(phone, null, byCode, continuation));
        // Read only after signIn has finished, since that step starts the challenge the code
        // answers. confirmSignIn then completes it.
        String code = Amplify.Auth.INSTANCE.getSentCode();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Amplify.Auth.INSTANCE.confirmSignIn(code, continuation));
    }
}
