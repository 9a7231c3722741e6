// Stand-in for the app's backend, the YouTube Data API, Google's Geocoding API and the Places
// service behind the Places SDK stand-in, none of which can be reached here. It serves the calls
// of network/AWSService, api/YoutubeService, network/MapService and the Places client stand-in,
// with their paths and JSON shapes, from state kept in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts on the given port (0 for a free one) of the loopback address. The app reaches it when
 * the system property gvideo.standin holds its address, such as http://127.0.0.1:8080.
 */
public final class StandInServer {
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Backend backend = new Backend();
    private final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    public StandInServer(int port, Path tables) throws IOException {
        // With no executor set, HttpServer runs the handlers one request at a time, unlike the
        // real services.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        YouTube youTube = new YouTube(read(tables.resolve("videos.json")), address());
        Geocoding geocoding = new Geocoding(read(tables.resolve("places.json")));
        server.createContext("/prod/", exchange -> answer(exchange, backend.handle(last(exchange), body(exchange))));
        server.createContext("/youtube/v3/", exchange -> answer(exchange, youTube.handle(last(exchange), query(exchange))));
        server.createContext("/vi/", exchange -> image(exchange, youTube.thumbnail(last(exchange).replace(".png", ""))));
        // Any path below geocode is answered in JSON, though Google's Geocoding API answers its
        // /xml path in XML.
        server.createContext("/maps/api/geocode/", exchange -> answer(exchange, geocoding.handle(query(exchange))));
        server.createContext("/places/", exchange -> answer(exchange, geocoding.places(last(exchange), query(exchange))));
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request's path and query as received, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The JSON bodies of the backend calls received under that name, oldest first. */
    public List<JsonObject> received(String call) {
        return backend.received(call);
    }

    public void stop() {
        server.stop(0);
    }

    /** A status and a JSON body. */
    static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file));
    }

    private static String last(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** Query parameters; a repeated one keeps every value. */
    private static Map<String, List<String>> query(HttpExchange exchange) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    /** The first value of a query parameter, or null. */
    static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private void answer(HttpExchange exchange, Reply reply) throws IOException {
        send(exchange, reply.status, "application/json; charset=utf-8", GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG, or a 404 with no body when there is none. */
    private void image(HttpExchange exchange, byte[] png) throws IOException {
        send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        System.out.println("stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** java standin.StandInServer [port] [tables folder]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path tables = Path.of(args.length > 1 ? args[1] : "stubs/server");
        StandInServer server = new StandInServer(port, tables).start();
        System.out.println("Stand-in server at " + server.address());
    }
}
