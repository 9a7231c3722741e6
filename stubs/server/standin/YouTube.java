// Stand-in for the YouTube Data API v3 calls the app makes (search and videos), answered from
// the geotagged videos of videos.json, with the API's quota: search costs 100 units, videos 1.
// Thumbnails are served here too, as placeholder images.
package standin;

import static standin.StandInServer.first;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Answers search and videos requests from the video objects given to the constructor, first
 * charging the caller's key against a daily quota, and draws flat PNG thumbnails for known ids.
 */
final class YouTube {
    private final List<JsonObject> videos = new ArrayList<>();
    private final long quota = Long.getLong("standin.youtube.quota", 10_000L);
    private final Map<String, Long> used = new HashMap<>();
    private LocalDate day = LocalDate.now(ZoneOffset.UTC);
    private final String address;

    YouTube(JsonElement table, String address) {
        this.address = address;
        for (JsonElement video : table.getAsJsonArray()) videos.add(video.getAsJsonObject());
    }

    synchronized StandInServer.Reply handle(String method, Map<String, List<String>> query) {
        String key = first(query, "key");
        if (key == null || key.isEmpty()) return error(400, "The request is missing a valid API key.", "forbidden");
        // The quota resets at UTC midnight and is counted per key, whereas the real API resets at
        // midnight Pacific Time and counts per project.
        if (!LocalDate.now(ZoneOffset.UTC).equals(day)) {
            day = LocalDate.now(ZoneOffset.UTC);
            used.clear();
        }
        long cost = method.equals("search") ? 100 : 1;
        if (used.getOrDefault(key, 0L) + cost > quota) {
            return error(403, "The request cannot be completed because you have exceeded your quota.", "quotaExceeded");
        }
        used.merge(key, cost, Long::sum);
        switch (method) {
            case "search":
                return search(query);
            case "videos":
                return videos(query);
            default:
                return error(404, "Not Found", "notFound");
        }
    }

    private StandInServer.Reply search(Map<String, List<String>> query) {
        double lat;
        double lng;
        double radiusKm;
        try {
            String[] location = first(query, "location").split(",");
            lat = Double.parseDouble(location[0].trim());
            lng = Double.parseDouble(location[1].trim());
            String radius = first(query, "locationRadius");
            radiusKm = radius.endsWith("km") ? Double.parseDouble(radius.substring(0, radius.length() - 2))
                    : Double.parseDouble(radius.substring(0, radius.length() - 1)) / 1000;
        } catch (RuntimeException e) {
            return error(400, "Invalid value for location or locationRadius.", "invalidLocation");
        }
        Instant after = Instant.EPOCH;
        if (first(query, "publishedAfter") != null) {
            try {
                after = Instant.parse(first(query, "publishedAfter"));
            } catch (DateTimeParseException e) {
                return error(400, "Invalid value for publishedAfter.", "invalidPublishedAfter");
            }
        }
        List<String> categories = query.get("videoCategoryId");
        int max = first(query, "maxResults") == null ? 5 : Math.min(50, Integer.parseInt(first(query, "maxResults")));
        int offset = first(query, "pageToken") == null ? 0 : Integer.parseInt(first(query, "pageToken").substring(1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : videos) {
            if (StandInServer.km(lat, lng, video.get("lat").getAsDouble(), video.get("lng").getAsDouble()) > radiusKm) continue;
            if (Instant.parse(video.get("publishedAt").getAsString()).isBefore(after)) continue;
            if (categories != null && !categories.contains(video.get("categoryId").getAsString())) continue;
            found.add(video);
        }
        // Results are sorted by distance and any order parameter is ignored, whereas the real API
        // sorts by relevance by default.
        found.sort(Comparator.comparingDouble(v -> StandInServer.km(lat, lng, v.get("lat").getAsDouble(), v.get("lng").getAsDouble())));
        JsonArray items = new JsonArray();
        // Items carry only the id, even when part asks for snippet, which the real API would add.
        for (JsonObject video : found.subList(Math.min(offset, found.size()), Math.min(offset + max, found.size()))) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video.get("id").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            items.add(item);
        }
        JsonObject answer = list("youtube#searchListResponse", items, found.size(), max);
        if (offset + max < found.size()) answer.addProperty("nextPageToken", "p" + (offset + max));
        return new StandInServer.Reply(200, answer);
    }

    private StandInServer.Reply videos(Map<String, List<String>> query) {
        String ids = first(query, "id");
        if (ids == null) return error(400, "No filter selected.", "missingRequiredParameter");
        JsonArray items = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonObject video : videos) {
                if (video.get("id").getAsString().equals(id)) items.add(details(video));
            }
        }
        return new StandInServer.Reply(200, list("youtube#videoListResponse", items, items.size(), items.size()));
    }

    /** A video's thumbnail: a solid 120x90 PNG in a colour of its own, or null for an unknown id. */
    byte[] thumbnail(String id) throws IOException {
        if (videos.stream().noneMatch(video -> video.get("id").getAsString().equals(id))) return null;
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, 120, 90);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * Snippet and recordingDetails are always filled whatever part requests, whereas the real API
     * returns only the parts asked for.
     */
    private JsonObject details(JsonObject video) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", address + "/vi/" + video.get("id").getAsString() + ".png");
        thumbnail.addProperty("width", 120);
        thumbnail.addProperty("height", 90);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumbnail);
        // All three sizes reuse the 120x90 image, whereas real medium and high thumbnails are
        // 320x180 and 480x360.
        thumbnails.add("medium", thumbnail);
        thumbnails.add("high", thumbnail);
        JsonObject snippet = new JsonObject();
        for (String field : new String[] {"publishedAt", "title", "description", "channelTitle", "categoryId"}) {
            snippet.add(field, video.get(field));
        }
        snippet.add("thumbnails", thumbnails);
        JsonObject location = new JsonObject();
        location.add("latitude", video.get("lat"));
        location.add("longitude", video.get("lng"));
        location.addProperty("altitude", 0);
        JsonObject recording = new JsonObject();
        recording.add("location", location);
        recording.add("locationDescription", video.get("place"));
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#video");
        item.add("id", video.get("id"));
        item.add("snippet", snippet);
        item.add("recordingDetails", recording);
        return item;
    }

    private static JsonObject list(String kind, JsonArray items, int total, int perPage) {
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", total);
        pageInfo.addProperty("resultsPerPage", perPage);
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        answer.add("pageInfo", pageInfo);
        answer.add("items", items);
        return answer;
    }

    private static StandInServer.Reply error(int code, String message, String reason) {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return new StandInServer.Reply(code, answer);
    }
}
