// Stand-in for Google's Geocoding API (reverse geocoding only): answers a position with the
// nearest place of places.json, in the shape of subscription/model/response/placeid. It also
// serves the Places SDK stand-in: places whose name starts with the typed text, and a place by id.
package standin;

import static standin.StandInServer.first;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class Geocoding {
    /** A place further than this from the position is not its locality. */
    private static final double REACH_KM = 100;

    private final JsonArray places;

    Geocoding(JsonElement places) {
        this.places = places.getAsJsonArray();
    }

    StandInServer.Reply handle(Map<String, List<String>> query) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        if (denied(query)) {
            answer.addProperty("status", "REQUEST_DENIED");
            return new StandInServer.Reply(200, answer);
        }
        double lat;
        double lng;
        try {
            String[] parts = first(query, "latlng").split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return new StandInServer.Reply(400, answer);
        }
        JsonObject nearest = null;
        double best = REACH_KM;
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            double d = StandInServer.km(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        // Here ZERO_RESULTS means only that no listed place lies within REACH_KM, whereas Google's
        // Geocoding API decides from its own map data.
        if (nearest == null) {
            answer.addProperty("status", "ZERO_RESULTS");
            return new StandInServer.Reply(200, answer);
        }
        // Only a locality and a country result are given, where Google's API also returns street,
        // postal and other results for a position.
        results.add(locality(nearest));
        results.add(country(nearest));
        answer.addProperty("status", "OK");
        return new StandInServer.Reply(200, answer);
    }

    StandInServer.Reply places(String call, Map<String, List<String>> query) {
        JsonObject answer = new JsonObject();
        if (denied(query)) {
            answer.addProperty("status", "REQUEST_DENIED");
            return new StandInServer.Reply(403, answer);
        }
        if (call.equals("autocomplete")) {
            String input = query.containsKey("input") ? query.get("input").get(0).trim().toLowerCase() : "";
            JsonArray predictions = new JsonArray();
            for (JsonElement element : places) {
                JsonObject place = element.getAsJsonObject();
                // Only names beginning with the typed text match, and empty input matches none;
                // Google's autocomplete also matches later words and addresses.
                if (input.isEmpty() || !place.get("name").getAsString().toLowerCase().startsWith(input)) continue;
                JsonObject prediction = new JsonObject();
                prediction.add("place_id", place.get("place_id"));
                prediction.add("primary", place.get("name"));
                prediction.addProperty("secondary", place.get("region").getAsString() + ", " + place.get("country").getAsString());
                predictions.add(prediction);
            }
            answer.add("predictions", predictions);
            answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            return new StandInServer.Reply(200, answer);
        }
        String id = query.containsKey("place_id") ? query.get("place_id").get(0) : "";
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            if (!place.get("place_id").getAsString().equals(id)) continue;
            JsonObject result = new JsonObject();
            result.add("place_id", place.get("place_id"));
            result.add("name", place.get("name"));
            result.addProperty("address", place.get("name").getAsString() + ", " + place.get("region").getAsString()
                    + ", " + place.get("country").getAsString());
            result.add("lat", place.get("lat"));
            result.add("lng", place.get("lng"));
            answer.add("result", result);
            answer.addProperty("status", "OK");
            return new StandInServer.Reply(200, answer);
        }
        answer.addProperty("status", "NOT_FOUND");
        return new StandInServer.Reply(404, answer);
    }

    private static boolean denied(Map<String, List<String>> query) {
        String key = first(query, "key");
        // Any non-empty key passes here; Google's services reject a key that is not valid.
        return key == null || key.isEmpty();
    }

    private static JsonObject locality(JsonObject place) {
        JsonArray components = new JsonArray();
        components.add(component(place.get("name").getAsString(), place.get("short").getAsString(), "locality"));
        components.add(component(place.get("region").getAsString(), place.get("region").getAsString(), "administrative_area_level_1"));
        // Google gives the two-letter country code as short_name; this stub repeats the full name.
        components.add(component(place.get("country").getAsString(), place.get("country").getAsString(), "country"));
        JsonObject result = result(place.get("place_id").getAsString(), place.get("name").getAsString() + ", "
                + place.get("region").getAsString() + ", " + place.get("country").getAsString(), place, "locality");
        result.add("address_components", components);
        return result;
    }

    private static JsonObject country(JsonObject place) {
        JsonArray components = new JsonArray();
        components.add(component(place.get("country").getAsString(), place.get("country").getAsString(), "country"));
        JsonObject result = result("country-" + place.get("country").getAsString(), place.get("country").getAsString(), place, "country");
        result.add("address_components", components);
        return result;
    }

    private static JsonObject result(String placeId, String address, JsonObject place, String type) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", place.get("lat").getAsDouble());
        location.addProperty("lng", place.get("lng").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // Google's geometry also carries a viewport, which is not given here.
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address);
        result.add("geometry", geometry);
        result.addProperty("place_id", placeId);
        result.add("types", politicalTypes(type));
        return result;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject component = new JsonObject();
        component.addProperty("long_name", longName);
        component.addProperty("short_name", shortName);
        component.add("types", politicalTypes(type));
        return component;
    }

    private static JsonArray politicalTypes(String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        types.add("political");
        return types;
    }
}
