/*
 * Stands in for the app's backend: the REST service behind api/ToiletApi at ApiClient's address,
 * which can't be had. A small HTTP server on 127.0.0.1 that answers every ToiletApi path with JSON
 * computed from what it holds, starting from stubs/stub-backend-data.json. Point the app at it with
 * the system property toilet.api.baseUrl set to the URL that start() returns.
 */
package com.priverel.indiantoiletfinder.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Routes, as ToiletApi declares them:
 * GET /toilets?lat&lng&radius[&paid][&toiletType][&locationType], POST /toilets, PUT /toilets,
 * POST /toilets/{id}/deactivate, GET /toilets/{id}/reviews?limit&offset, POST /toilets/{id}/review,
 * POST /toilets/{id}/nonExistent, POST /toilets/{id}/requestCleaning, POST /user,
 * POST /requestToilet, POST /feedback, POST /fcm, GET /news?locale, GET /toiletfilter?locale.
 * radius is in metres. toiletType and locationType are comma-separated lists; an empty one does not
 * filter. A toilet matches toiletType when it has every listed type, and locationType when its
 * type is one of those listed; paid=false also matches toilets with no paid value. Errors come
 * back as {"error": "..."} with status 400, 401 (a userId header that names no known user where
 * the call needs one) or 404.
 */
public class StubBackend {

    public static final String DATA_FILE = "stubs/stub-backend-data.json";

    private static final double EARTH_RADIUS_METRES = 6371000.0;

    private static StubBackend running;

    private final Gson gson = new Gson();
    private final HttpServer server;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> toilets = new LinkedHashMap<>();
    private final Set<String> deactivated = new HashSet<>();
    // Reviews of each toilet in the order they were added.
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();
    private final Map<String, JsonObject> fcmTokens = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> toiletRequests = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> filters = new ArrayList<>();

    /**
     * Starts the server on a free port with the data of {@link #dataFile()} and returns its base
     * URL, e.g. "http://127.0.0.1:41234/".
     */
    public static String start() throws IOException {
        return start(0);
    }

    /**
     * @param port the port to listen on, 0 for any free one
     */
    public static synchronized String start(int port) throws IOException {
        if (running != null) {
            throw new IllegalStateException("StubBackend is already running at " + running.baseUrl());
        }
        StubBackend backend = new StubBackend(port);
        try (Reader data = new InputStreamReader(openData(), StandardCharsets.UTF_8)) {
            backend.load(backend.gson.fromJson(data, JsonObject.class));
        }
        backend.server.start();
        running = backend;
        return backend.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /**
     * Runs the server until the process ends; the optional argument is the port.
     */
    public static void main(String[] args) throws IOException {
        String baseUrl = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub backend at " + baseUrl);
    }

    /**
     * The data file: the system property toilet.stub.data if given, else stubs/stub-backend-data.json
     * under the working directory.
     */
    public static File dataFile() {
        return new File(System.getProperty("toilet.stub.data", DATA_FILE));
    }

    // Falls back to the file's name on the classpath when it is not found on disk.
    private static InputStream openData() throws IOException {
        File file = dataFile();
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        InputStream resource = StubBackend.class.getResourceAsStream("/" + file.getName());
        if (resource == null) {
            throw new IOException("Stub backend data not found at " + file.getAbsolutePath() + " nor on the classpath");
        }
        return resource;
    }

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void load(JsonObject data) {
        for (JsonElement user : array(data, "users")) {
            users.put(string(user.getAsJsonObject(), "id"), user.getAsJsonObject());
        }
        for (JsonElement element : array(data, "toilets")) {
            JsonObject toilet = element.getAsJsonObject();
            resolveUser(toilet, "createdBy");
            resolveUser(toilet, "approvedBy");
            toilets.put(string(toilet, "id"), toilet);
        }
        JsonObject storedReviews = data.has("reviews") ? data.getAsJsonObject("reviews") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : storedReviews.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                JsonObject review = element.getAsJsonObject();
                resolveUser(review, "reviewedBy");
                list.add(review);
            }
            reviews.put(entry.getKey(), list);
        }
        for (JsonElement element : array(data, "news")) {
            news.add(element.getAsJsonObject());
        }
        for (JsonElement element : array(data, "filters")) {
            filters.add(element.getAsJsonObject());
        }
    }

    // Replaces a {"id": ...} reference in the data file with that user's full object.
    private void resolveUser(JsonObject holder, String field) {
        if (holder.has(field) && holder.get(field).isJsonObject()) {
            JsonObject user = users.get(string(holder.getAsJsonObject(field), "id"));
            if (user != null) {
                holder.add(field, user);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            synchronized (this) {
                response = route(exchange);
            }
        } catch (JsonSyntaxException | IllegalStateException | NumberFormatException e) {
            response = error(400, "Bad request: " + e);
        } catch (RuntimeException e) {
            response = error(500, e.toString());
        }
        byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Response route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String userId = exchange.getRequestHeaders().getFirst("userId");

        if (path.length == 1) {
            switch (method + " " + path[0]) {
                case "GET toilets":
                    return findToilets(query);
                case "POST toilets":
                    return addToilet(body(exchange), userId);
                case "PUT toilets":
                    return updateToilet(body(exchange), userId);
                case "POST user":
                    return createUser(body(exchange));
                case "POST requestToilet":
                    return submitToiletRequest(body(exchange), userId);
                case "POST feedback":
                    return submitFeedback(body(exchange), userId);
                case "POST fcm":
                    return registerFcmToken(body(exchange));
                case "GET news":
                    return getNews(query.get("locale"));
                case "GET toiletfilter":
                    return getFilters(query.get("locale"));
            }
        } else if (path.length == 3 && path[0].equals("toilets")) {
            JsonObject toilet = toilets.get(path[1]);
            if (toilet == null) {
                return error(404, "No toilet " + path[1]);
            }
            switch (method + " " + path[2]) {
                case "POST deactivate":
                    deactivated.add(path[1]);
                    return ok(toilet);
                case "GET reviews":
                    return getReviews(path[1], query);
                case "POST review":
                    return addReview(toilet, body(exchange), userId);
                case "POST nonExistent":
                    increment(toilet, "noOfNonExistentReported");
                    return ok(toilet);
                case "POST requestCleaning":
                    increment(toilet, "noOfCleaningRequest");
                    return ok(toilet);
            }
        }
        return error(404, "No route for " + method + " " + exchange.getRequestURI().getPath());
    }

    private Response findToilets(Map<String, String> query) {
        if (!query.containsKey("lat") || !query.containsKey("lng") || !query.containsKey("radius")) {
            return error(400, "lat, lng and radius are required");
        }
        final double lat = Double.parseDouble(query.get("lat"));
        final double lng = Double.parseDouble(query.get("lng"));
        double radius = Double.parseDouble(query.get("radius"));
        String paid = query.get("paid");
        List<String> toiletTypes = list(query.get("toiletType"));
        List<String> locationTypes = list(query.get("locationType"));

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject toilet : toilets.values()) {
            if (deactivated.contains(string(toilet, "id")) || !toilet.has("latitude") || !toilet.has("longitude")) {
                continue;
            }
            if (distance(lat, lng, toilet) > radius) {
                continue;
            }
            boolean isPaid = "true".equals(string(toilet, "paid"));
            if (paid != null && isPaid != Boolean.parseBoolean(paid)) {
                continue;
            }
            if (!toiletTypes.isEmpty() && !list(toilet.getAsJsonArray("toiletType")).containsAll(toiletTypes)) {
                continue;
            }
            if (!locationTypes.isEmpty() && !locationTypes.contains(string(toilet, "locationType"))) {
                continue;
            }
            found.add(toilet);
        }
        // Nearest first.
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(lat, lng, a), distance(lat, lng, b));
            }
        });
        return ok(toJsonArray(found));
    }

    private Response addToilet(JsonObject toilet, String userId) {
        JsonObject user = users.get(userId);
        if (user == null) {
            return error(401, "Unknown user");
        }
        if (!toilet.has("latitude") || !toilet.has("longitude")) {
            return error(400, "latitude and longitude are required");
        }
        long now = System.currentTimeMillis();
        toilet.addProperty("id", UUID.randomUUID().toString());
        toilet.add("createdBy", user);
        toilet.addProperty("created", now);
        toilet.addProperty("updated", now);
        toilets.put(string(toilet, "id"), toilet);
        return ok(toilet);
    }

    /**
     * Takes the fields the edit form holds from the body, an absent one clearing the stored value;
     * the id, creator, ratings and report counts stay the stored ones.
     */
    private Response updateToilet(JsonObject changes, String userId) {
        if (users.get(userId) == null) {
            return error(401, "Unknown user");
        }
        JsonObject toilet = toilets.get(string(changes, "id"));
        if (toilet == null) {
            return error(404, "No toilet " + string(changes, "id"));
        }
        String[] editable = {"name", "description", "toiletType", "locationType", "dustbinPresent", "urinalOnly",
                "paid", "charges", "address", "mediaList"};
        for (String field : editable) {
            if (changes.has(field)) {
                toilet.add(field, changes.get(field));
            } else {
                toilet.remove(field);
            }
        }
        // A coordinate left out keeps the stored one.
        for (String field : new String[]{"latitude", "longitude"}) {
            if (changes.has(field)) {
                toilet.add(field, changes.get(field));
            }
        }
        toilet.addProperty("updated", System.currentTimeMillis());
        return ok(toilet);
    }

    /**
     * Newest first: offset reviews are skipped and at most limit are returned.
     */
    private Response getReviews(String toiletId, Map<String, String> query) {
        List<JsonObject> stored = reviews.containsKey(toiletId) ? reviews.get(toiletId) : new ArrayList<JsonObject>();
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : stored.size();
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        List<JsonObject> page = new ArrayList<>();
        for (int i = stored.size() - 1 - Math.max(offset, 0); i >= 0 && page.size() < limit; i--) {
            page.add(stored.get(i));
        }
        return ok(toJsonArray(page));
    }

    /**
     * Stores the review as written by the user in the userId header; its rating joins the toilet's
     * average and count.
     */
    private Response addReview(JsonObject toilet, JsonObject review, String userId) {
        JsonObject user = users.get(userId);
        if (user == null) {
            return error(401, "Unknown user");
        }
        String toiletId = string(toilet, "id");
        review.addProperty("id", UUID.randomUUID().toString());
        review.add("reviewedBy", user);
        if (!reviews.containsKey(toiletId)) {
            reviews.put(toiletId, new ArrayList<JsonObject>());
        }
        reviews.get(toiletId).add(review);
        if (review.has("rating")) {
            int count = toilet.has("noOfRating") ? toilet.get("noOfRating").getAsInt() : 0;
            double average = toilet.has("rating") ? toilet.get("rating").getAsDouble() : 0.0;
            if (count == 0) {
                average = 0.0;
            }
            double rating = review.get("rating").getAsDouble();
            toilet.addProperty("rating", (average * count + rating) / (count + 1));
            toilet.addProperty("noOfRating", count + 1);
            toilet.addProperty("updated", System.currentTimeMillis());
        }
        return ok(review);
    }

    /**
     * A known e-mail gets its earlier id back, with the names updated; a new one gets a new id.
     */
    private Response createUser(JsonObject user) {
        String email = string(user, "email");
        if (email == null) {
            return error(400, "email is required");
        }
        for (JsonObject known : users.values()) {
            if (email.equalsIgnoreCase(string(known, "email"))) {
                for (Map.Entry<String, JsonElement> entry : user.entrySet()) {
                    if (!entry.getKey().equals("id")) {
                        known.add(entry.getKey(), entry.getValue());
                    }
                }
                return ok(known);
            }
        }
        user.addProperty("id", UUID.randomUUID().toString());
        users.put(string(user, "id"), user);
        return ok(user);
    }

    private Response submitToiletRequest(JsonObject request, String userId) {
        if (!request.has("latitude") || !request.has("longitude")) {
            return error(400, "latitude and longitude are required");
        }
        request.addProperty("id", UUID.randomUUID().toString());
        request.addProperty("userId", userId);
        request.addProperty("created", System.currentTimeMillis());
        toiletRequests.add(request);
        return ok(request);
    }

    private Response submitFeedback(JsonObject feedback, String userId) {
        if (string(feedback, "message") == null) {
            return error(400, "message is required");
        }
        feedback.addProperty("id", UUID.randomUUID().toString());
        feedback.addProperty("userId", userId);
        feedback.addProperty("created", System.currentTimeMillis());
        feedbacks.add(feedback);
        return ok(feedback);
    }

    /**
     * Stores the token under its value; a prevFcmToken sent along is dropped as replaced.
     */
    private Response registerFcmToken(JsonObject token) {
        String value = string(token, "fcmToken");
        if (value == null) {
            return error(400, "fcmToken is required");
        }
        String previous = string(token, "prevFcmToken");
        if (previous != null) {
            fcmTokens.remove(previous);
        }
        fcmTokens.put(value, token);
        return ok(token);
    }

    /**
     * The news in the locale asked for; when there is none in it, the English news.
     */
    private Response getNews(String locale) {
        List<JsonObject> found = inLocale(news, locale);
        if (found.isEmpty()) {
            found = inLocale(news, "en");
        }
        return ok(toJsonArray(found));
    }

    /**
     * The filter definitions of the locale asked for, else the English ones.
     */
    private Response getFilters(String locale) {
        List<JsonObject> found = inLocale(filters, locale);
        if (found.isEmpty()) {
            found = inLocale(filters, "en");
        }
        if (found.isEmpty()) {
            return error(404, "No filters for locale " + locale);
        }
        return ok(found.get(0));
    }

    private static List<JsonObject> inLocale(List<JsonObject> items, String locale) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (locale != null && locale.equals(string(item, "locale"))) {
                found.add(item);
            }
        }
        return found;
    }

    private static void increment(JsonObject toilet, String field) {
        int count = toilet.has(field) ? toilet.get(field).getAsInt() : 0;
        toilet.addProperty(field, count + 1);
        toilet.addProperty("updated", System.currentTimeMillis());
    }

    // Great-circle distance in metres from (lat, lng) to the toilet.
    private static double distance(double lat, double lng, JsonObject toilet) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(toilet.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(toilet.get("longitude").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            if (body == null) {
                throw new IllegalStateException("empty body");
            }
            return body;
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static List<String> list(String commaSeparated) {
        List<String> values = new ArrayList<>();
        if (commaSeparated != null) {
            for (String value : commaSeparated.split(",")) {
                if (!value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        return values;
    }

    private static List<String> list(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static JsonArray array(JsonObject data, String field) {
        return data.has(field) ? data.getAsJsonArray(field) : new JsonArray();
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    private static JsonArray toJsonArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private Response ok(JsonElement body) {
        return new Response(200, gson.toJson(body));
    }

    private Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return new Response(status, gson.toJson(body));
    }

    private static class Response {
        final int status;
        final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }
}
