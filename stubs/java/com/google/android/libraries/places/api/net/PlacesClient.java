// Stand-in for the Google Places SDK (its server cannot be reached here): only the members the app
// calls. Its client asks the stand-in server, which answers from the places of stubs/server/places.json.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the places service over HTTP on a worker thread; answers arrive on the main thread. */
public final class PlacesClient {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final OkHttpClient http = new OkHttpClient();
    private final String key;

    public PlacesClient(String key) {
        this.key = key;
    }

    private static String host() {
        // The SDK reads no such property; its service address is fixed.
        return System.getProperty("gvideo.standin", "https://places.googleapis.com");
    }

    private interface Call<T> {
        T run() throws IOException;
    }

    private <T> Task<T> ask(Call<T> call) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        WORKER.execute(() -> {
            try {
                source.setResult(call.run());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private JsonObject get(String path) throws IOException {
        Request request = new Request.Builder().url(host() + "/places/" + path + "&key=" + URLEncoder.encode(key, StandardCharsets.UTF_8)).build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Failures end the task with an IOException holding the status text, where the SDK
            // fails it with an ApiException.
            if (!response.isSuccessful()) throw new IOException(body.get("status").getAsString());
            return body;
        }
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return ask(() -> {
            JsonObject body = get("autocomplete?input=" + URLEncoder.encode(request.query, StandardCharsets.UTF_8));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray("predictions")) {
                JsonObject prediction = element.getAsJsonObject();
                predictions.add(new AutocompletePrediction(prediction.get("place_id").getAsString(),
                        prediction.get("primary").getAsString(), prediction.get("secondary").getAsString()));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return ask(() -> {
            JsonObject place = get("details?place_id=" + URLEncoder.encode(request.placeId, StandardCharsets.UTF_8)).getAsJsonObject("result");
            return new FetchPlaceResponse(new Place(place.get("place_id").getAsString(), place.get("name").getAsString(),
                    place.get("address").getAsString(), new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
        });
    }
}
