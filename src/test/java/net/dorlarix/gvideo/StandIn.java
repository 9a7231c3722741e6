/*
 * Test helpers that start a local StandInServer, publish its address in the gvideo.standin system
 * property, and then drive that server directly over HTTP. post sends a JSON body to the server's
 * /prod/<call> path and parses the reply as a JSON object. signedIn and postMedia build on post to
 * add users and media as other clients would. signedIn also stores the user id in the app's
 * SharedPreferences. start has to run before anything else here, since every other method needs a
 * running server.
 */
package net.dorlarix.gvideo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import standin.StandInServer;

/** Starts the stand-in server on a free local port and points the app at it. */
final class StandIn {
    private StandIn() {
    }

    static StandInServer start() throws IOException {
        // Port 0 lets the system choose a free port, so the real address is only known afterwards
        // from address().
        StandInServer server = new StandInServer(0, Path.of("stubs/server")).start();
        // Set only after start returns, so the property holds the bound address; code that reads
        // gvideo.standin before this call would not see the server.
        System.setProperty("gvideo.standin", server.address());
        return server;
    }

    /** Calls the stand-in backend as another client would. */
    static JsonObject post(StandInServer server, String call, String json) throws Exception {
        // The call name is appended as is; for example, call addUser gives <address>/prod/addUser.
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.address() + "/prod/" + call))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        // Throws if the reply body is not a JSON object, so every call sent through here must
        // answer with one.
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The app is signed in as this user, as the one-time-code screen leaves it. */
    static void signedIn(StandInServer server, String phone, String userId) throws Exception {
        Auth.signIn(phone);
        // The JSON is built by string concatenation, so phone and userId must not contain quotes
        // or backslashes.
        post(server, "addUser", "{\"userId\":\"" + userId + "\",\"phone\":\"" + phone + "\",\"name\":\"Me\"}");
        android.content.SharedPreferences preferences = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("SharedPreferences", android.content.Context.MODE_PRIVATE);
        // commit writes synchronously, unlike apply, so the id is stored before the test goes on.
        preferences.edit().putString("UserId", userId).commit();
    }

    /** Another user posts a photo or a video at that place, a day ago; returns its media id. */
    static String postMedia(StandInServer server, String title, boolean photo, double lat, double lng) throws Exception {
        return postMedia(server, "poster", title, photo, lat, lng);
    }

    /** That user posts a photo or a video at that place, a day ago; returns its media id. */
    static String postMedia(StandInServer server, String userId, String title, boolean photo, double lat, double lng) throws Exception {
        // Only the default user poster is registered here; this method adds no other user id.
        if (userId.equals("poster")) post(server, "addUser", "{\"userId\":\"poster\",\"name\":\"Poster\",\"phone\":\"+15550199\"}");
        String url = photo ? "https://storage.example/" + userId + "/" + title + ".jpeg" : "https://cdn.example/" + userId + "/" + title + ".mp4";
        // 86_400_000 ms is 24 hours.
        long dayAgo = System.currentTimeMillis() - 86_400_000L;
        // The media id is the key field of the uploadMedia reply; the thumbnail URL is always the
        // poster's, whatever userId is.
        return post(server, "uploadMedia", "{\"userId\":\"" + userId + "\",\"mediaTitle\":\"" + title + "\",\"mediaDescription\":\"About " + title
                + "\",\"mediaType\":\"" + (photo ? "Image" : "Video") + "\",\"latitude\":" + lat + ",\"longitude\":" + lng
                + ",\"ThumbnailUrl\":\"https://storage.example/poster/thumb.jpeg\",\"timestamp\":" + dayAgo
                + ",\"mediaCategory\":\"News\",\"mediaCategoryID\":\"1\",\"urls\":[{\"duration\":\"00:01:00\",\"mediaUrl\":\"" + url
                + "\",\"uploadFrom\":\"Camera\"}]}").get("key").getAsString();
    }
}
