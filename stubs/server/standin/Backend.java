// Stand-in for the app's own backend (network/AWSService): users, media, activity logs, device
// tokens, favourite places, notifications and reward claims kept in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Backend {
    static final int IMAGES_PER_DAY = 5;
    static final int VIDEOS_PER_DAY = 2;
    static final int IMAGE_REWARD = 5;
    static final int VIDEO_REWARD = 10;
    static final int MIN_CLAIM = 50;
    /** Favourite places within this distance of new media hear of it. */
    static final double NOTIFY_KM = 50;

    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> media = new ArrayList<>();
    private final List<JsonObject> activities = new ArrayList<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final List<JsonObject> favPlaces = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> claims = new ArrayList<>();
    private final List<Map.Entry<String, JsonObject>> received = new ArrayList<>();
    private int nextId = 1;

    /** The bodies of the calls received under that name, oldest first. */
    synchronized List<JsonObject> received(String call) {
        List<JsonObject> bodies = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : received) if (entry.getKey().equals(call)) bodies.add(entry.getValue());
        return bodies;
    }

    synchronized StandInServer.Reply handle(String call, JsonObject body) {
        received.add(Map.entry(call, body.deepCopy()));
        switch (call) {
            case "addUser": return addUser(body);
            case "createDeviceToken": return createDeviceToken(body);
            case "uploadMedia": return uploadMedia(body);
            case "getvideos": return getVideos(body);
            case "getvideobyid": return getVideoById(body);
            case "addActivity": return addActivity(body);
            case "addFavPlace": return addFavPlace(body);
            case "getFavPlaces": return list(byUser(favPlaces, text(body, "userId")), "Data");
            case "deactivateUser": return deactivateUser(body);
            case "notificationslist": return list(byUser(notifications, text(body, "userId")), "Data");
            case "checkMediaCount": return checkMediaCount(body);
            case "addClaimedUserReward": return claim(body);
            case "getUserClaimHistory": return claimHistory(body);
            case "getConfig": return config();
            default: return status(404, "No such call: " + call);
        }
    }

    private StandInServer.Reply addUser(JsonObject body) {
        String userId = text(body, "userId");
        if (userId.isEmpty()) return status(400, "userId is required");
        users.put(userId, body);
        JsonObject answer = status(200, "Success").body();
        answer.addProperty("userId", userId);
        answer.addProperty("isSignInSuccess", true);
        return new StandInServer.Reply(200, answer);
    }

    private StandInServer.Reply createDeviceToken(JsonObject body) {
        if (!users.containsKey(text(body, "userId"))) return status(404, "User not found");
        deviceTokens.put(text(body, "userId"), text(body, "device_token"));
        return status(200, "Success");
    }

    private StandInServer.Reply uploadMedia(JsonObject body) {
        String userId = text(body, "userId");
        if (!users.containsKey(userId)) return status(404, "User not found");
        int id = nextId++;
        boolean image = text(body, "mediaType").equals("Image");
        long published = body.has("timestamp") && body.get("timestamp").getAsLong() > 0
                ? body.get("timestamp").getAsLong() : System.currentTimeMillis();
        JsonArray urls = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("urls")) {
            JsonObject url = element.getAsJsonObject();
            JsonObject stored = new JsonObject();
            stored.addProperty("ID", nextId++);
            stored.addProperty("mediaID", id);
            stored.add("duration", url.get("duration"));
            stored.add("Duration", url.get("duration"));
            stored.add("mediaUrl", url.get("mediaUrl"));
            stored.add("streamingUrl", url.get("mediaUrl"));
            stored.addProperty("isLiked", 0);
            stored.addProperty("likes", 0);
            urls.add(stored);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("userId", userId);
        item.addProperty("name", text(users.get(userId), "name"));
        item.addProperty("profileUrl", text(users.get(userId), "profileUrl"));
        for (String field : new String[] {"ThumbnailUrl", "latitude", "longitude", "mediaCategory", "mediaDescription", "mediaTitle", "hlm_code"}) {
            item.add(field, body.get(field));
        }
        item.addProperty("mediaCategoryID", parseInt(text(body, "mediaCategoryID")));
        item.addProperty("mediaType", image ? 1 : 2);
        item.add("urls", urls);
        item.addProperty("addedon", date(published));
        item.addProperty("publishedMillis", published);
        item.addProperty("uploadedMillis", System.currentTimeMillis());
        for (String zero : new String[] {"likes", "views", "factCount", "fakeCount"}) item.addProperty(zero, 0);
        media.add(item);
        notifyNear(item);
        JsonObject answer = status(200, "Success").body();
        answer.addProperty("isUploadSuccess", true);
        answer.addProperty("key", String.valueOf(id));
        return new StandInServer.Reply(200, answer);
    }

    private void notifyNear(JsonObject item) {
        for (JsonObject place : favPlaces) {
            String owner = text(place, "userId");
            if (owner.equals(text(item, "userId"))) continue;
            double d = StandInServer.km(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(),
                    item.get("latitude").getAsDouble(), item.get("longitude").getAsDouble());
            if (d > NOTIFY_KM) continue;
            JsonObject note = new JsonObject();
            note.addProperty("id", nextId++);
            note.addProperty("userId", owner);
            note.add("ThumbnailUrl", item.get("ThumbnailUrl"));
            note.add("addedon", item.get("addedon"));
            note.addProperty("data", String.valueOf(item.get("id").getAsInt()));
            note.addProperty("mediaType", item.get("mediaType").getAsInt() == 1 ? "Image" : "Video");
            note.addProperty("message", "New media near " + text(place, "placeDescription") + ": " + text(item, "mediaTitle"));
            note.addProperty("notificationType", "media");
            note.addProperty("status", 0);
            note.addProperty("type", 1);
            notifications.add(note);
        }
    }

    private StandInServer.Reply getVideos(JsonObject body) {
        double lat;
        double lng;
        double distance;
        long from;
        long to;
        try {
            lat = Double.parseDouble(text(body, "latitude"));
            lng = Double.parseDouble(text(body, "longitude"));
            distance = Double.parseDouble(text(body, "distance"));
            from = Long.parseLong(text(body, "fromdate"));
            to = Long.parseLong(text(body, "todate"));
        } catch (NumberFormatException e) {
            return status(400, "latitude, longitude, distance, fromdate and todate must be numbers");
        }
        JsonArray found = new JsonArray();
        for (JsonObject item : media) {
            double d = StandInServer.km(lat, lng, item.get("latitude").getAsDouble(), item.get("longitude").getAsDouble());
            long published = item.get("publishedMillis").getAsLong();
            if (d > distance || published < from || published > to) continue;
            JsonObject copy = item.deepCopy();
            copy.addProperty("Distance", d);
            found.add(copy);
        }
        return list(found, "Data");
    }

    private StandInServer.Reply getVideoById(JsonObject body) {
        for (JsonObject item : media) {
            if (String.valueOf(item.get("id").getAsInt()).equals(text(body, "id"))) {
                JsonArray one = new JsonArray();
                one.add(item);
                return list(one, "Data");
            }
        }
        return status(404, "Media not found");
    }

    private StandInServer.Reply addActivity(JsonObject body) {
        body.addProperty("addedon", date(System.currentTimeMillis()));
        activities.add(body);
        return status(200, "Success");
    }

    private StandInServer.Reply addFavPlace(JsonObject body) {
        String userId = text(body, "userId");
        if (!users.containsKey(userId)) return status(404, "User not found");
        for (JsonObject place : byUser(favPlaces, userId)) {
            if (text(place, "placeId").equals(text(body, "placeId"))) return status(409, "Place already added");
        }
        JsonObject place = body.deepCopy();
        place.addProperty("id", nextId++);
        place.addProperty("addedon", date(System.currentTimeMillis()));
        favPlaces.add(place);
        return status(200, "You will hear of new media near " + text(body, "placeDescription"));
    }

    private StandInServer.Reply deactivateUser(JsonObject body) {
        String userId = text(body, "userId");
        if (users.remove(userId) == null) return status(404, "User not found");
        deviceTokens.remove(userId);
        favPlaces.removeIf(p -> text(p, "userId").equals(userId));
        notifications.removeIf(n -> text(n, "userId").equals(userId));
        media.removeIf(m -> text(m, "userId").equals(userId));
        return status(200, "Account deactivated");
    }

    private StandInServer.Reply checkMediaCount(JsonObject body) {
        String userId = text(body, "userId");
        if (!users.containsKey(userId)) return status(404, "User not found");
        String today = date(System.currentTimeMillis()).substring(0, 10);
        int images = 0;
        int videos = 0;
        for (JsonObject item : byUser(media, userId)) {
            if (!date(item.get("uploadedMillis").getAsLong()).startsWith(today)) continue;
            if (item.get("mediaType").getAsInt() == 1) images++;
            else videos++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("can_upload_image", images < IMAGES_PER_DAY);
        data.addProperty("can_upload_video", videos < VIDEOS_PER_DAY);
        JsonObject answer = status(200, "Success").body();
        answer.add("data", data);
        return new StandInServer.Reply(200, answer);
    }

    private int earned(String userId) {
        int total = 0;
        for (JsonObject item : byUser(media, userId)) total += item.get("mediaType").getAsInt() == 1 ? IMAGE_REWARD : VIDEO_REWARD;
        return total;
    }

    private int claimed(String userId) {
        int total = 0;
        for (JsonObject claim : byUser(claims, userId)) total += claim.get("amount").getAsInt();
        return total;
    }

    private StandInServer.Reply claim(JsonObject body) {
        String userId = text(body, "userId");
        if (!users.containsKey(userId)) return status(404, "User not found");
        int unclaimed = earned(userId) - claimed(userId);
        if (unclaimed < MIN_CLAIM) return status(400, "At least " + MIN_CLAIM + " is needed to claim");
        JsonObject claim = new JsonObject();
        claim.addProperty("id", nextId++);
        claim.addProperty("userId", userId);
        claim.addProperty("amount", unclaimed);
        claim.addProperty("lastClaimedDate", date(System.currentTimeMillis()));
        claim.addProperty("status", "Pending");
        claims.add(claim);
        return status(200, "Reward generated");
    }

    private StandInServer.Reply claimHistory(JsonObject body) {
        String userId = text(body, "userId");
        if (!users.containsKey(userId)) return status(404, "User not found");
        int unclaimed = earned(userId) - claimed(userId);
        JsonArray history = new JsonArray();
        String last = "";
        for (JsonObject claim : byUser(claims, userId)) {
            history.add(claim);
            last = text(claim, "lastClaimedDate");
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", unclaimed);
        data.addProperty("unclaim_rewards_amount", unclaimed);
        data.addProperty("total_rewards", earned(userId));
        data.addProperty("can_claim", unclaimed >= MIN_CLAIM);
        data.addProperty("disableClaim", unclaimed < MIN_CLAIM);
        data.add("history", history);
        data.addProperty("lastClaimedDate", last);
        data.addProperty("name", text(users.get(userId), "name"));
        data.addProperty("status", history.size() == 0 ? "" : "Pending");
        JsonObject answer = status(200, "Success").body();
        answer.add("data", data);
        return new StandInServer.Reply(200, answer);
    }

    private StandInServer.Reply config() {
        JsonArray data = new JsonArray();
        String[] names = {"image_reward_amount", "video_reward_amount", "max_claim_amount"};
        int[] values = {IMAGE_REWARD, VIDEO_REWARD, MIN_CLAIM};
        for (int i = 0; i < names.length; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", i + 1);
            entry.addProperty("config_name", names[i]);
            entry.addProperty("config_value", values[i]);
            data.add(entry);
        }
        JsonObject answer = status(200, "Success").body();
        answer.add("data", data);
        return new StandInServer.Reply(200, answer);
    }

    private static List<JsonObject> byUser(List<JsonObject> items, String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : items) if (text(item, "userId").equals(userId)) mine.add(item);
        return mine;
    }

    private static StandInServer.Reply list(Iterable<? extends JsonElement> items, String field) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        JsonObject answer = status(200, "Success").body();
        answer.add(field, array);
        return new StandInServer.Reply(200, answer);
    }

    private static Status status(int code, String message) {
        return new Status(code, message);
    }

    /** A reply whose body holds statusCode and message, as the app's DTOs declare them. */
    private static final class Status extends StandInServer.Reply {
        Status(int code, String message) {
            super(code, new JsonObject());
            body().addProperty("statusCode", String.valueOf(code));
            body().addProperty("message", message);
        }

        JsonObject body() {
            return (JsonObject) body;
        }
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The backend's date format, in UTC, which utils.Constants reads. */
    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
