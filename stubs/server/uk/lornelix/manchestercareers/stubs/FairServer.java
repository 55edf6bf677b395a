/*
 * Local stand-in for the two servers the app talks to, which can't be had here: the fair API
 * (ApiService, paths in ManchesterCareersApi) and the upgrade-lock API (UpgradeLockService,
 * check-update). It serves both under /api/v1/ on 127.0.0.1, from the data file fair-data.json in
 * stubs/data, in the envelopes of services/api/response and UpgradeLockResponse. Lists are filtered
 * by event_id, register checks and stores registrations, refine and map do the real filtering, and
 * the images and floor pages named in the data are served from here too.
 */
package uk.lornelix.manchestercareers.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FairServer {

    private static final String API = "/api/v1/";

    private final HttpServer server;
    private final String origin;
    private final JsonObject data;
    private final byte[] image;
    private final List<Map<String, String>> registrations = new ArrayList<>();
    private final Set<String> failNext = ConcurrentHashMap.newKeySet();
    private volatile boolean forceUpdate;

    /**
     * Starts at once on 127.0.0.1 at the given port; 0 takes any free port.
     */
    public FairServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        data = JsonParser.parseString(resource("fair-data.json").replace("{server}", origin)).getAsJsonObject();
        image = read(FairServer.class.getResourceAsStream("/placeholder.png"));
        forceUpdate = data.get("force_update").getAsBoolean();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * What both base-URL settings point at.
     */
    public String apiUrl() {
        return origin + API;
    }

    public void stop() {
        server.stop(0);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * The next request to the endpoint (such as "talks") gets a server error; later ones are
     * answered as usual.
     */
    public void failNext(String endpoint) {
        failNext.add(endpoint);
    }

    /**
     * The form fields of every accepted registration, oldest first.
     */
    public synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    public synchronized void clearRegistrations() {
        registrations.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }

            if (path.startsWith(API) && failNext.remove(path.substring(API.length()))) {
                send(exchange, 503, "text/plain", new byte[0]);
            } else if (path.startsWith(API)) {
                JsonObject answer = answer(path.substring(API.length()), params);
                send(exchange, answer == null ? 404 : 200, "application/json",
                        String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                send(exchange, 200, "image/png", image);
            } else if (path.startsWith("/maps/")) {
                send(exchange, 200, "text/html", floorPage(path, params).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> params) {
        int eventId = number(params.get("event_id"));
        switch (endpoint) {
            case "events":
                return list(array("events"));
            case "universities":
                return list(array("universities"));
            case "area-of-study":
                return list(array("areas_of_study"));
            case "register":
                return register(params);
            case "information":
            case "exhibitors":
            case "talks":
                return list(ofEvent(endpoint, eventId));
            case "adverts":
                return list(adverts(eventId));
            case "prospect":
                JsonArray prospects = ofEvent("prospects", eventId);
                return envelope(prospects.size() > 0, prospects.size(), data(prospects.size() > 0 ? prospects.get(0) : null));
            case "courses":
                return list(offered("courses", "course_ids", eventId));
            case "opportunities":
                return list(offered("opportunities", "opportunity_ids", eventId));
            case "refine":
                return refine(params.get("refine"), eventId);
            case "map":
                JsonArray floors = floors(eventId, selectedFloors(params.containsKey("exhibitor_id")
                        ? exhibitor(number(params.get("exhibitor_id"))) : new JsonArray()));
                JsonObject webUrl = new JsonObject();
                webUrl.add("web_url", floors);
                return envelope(true, floors.size(), data(webUrl));
            case "check-update":
                JsonObject result = new JsonObject();
                result.addProperty("status", "OK");
                result.addProperty("count", 1);
                JsonObject payload = new JsonObject();
                payload.addProperty("force_update", forceUpdate);
                JsonObject update = new JsonObject();
                update.add("result", result);
                update.add("response_payload", payload);
                return update;
            default:
                return null;
        }
    }

    private synchronized JsonObject register(Map<String, String> params) {
        boolean eventKnown = byId("events", number(params.get("event_id"))) != null;
        boolean areaKnown = byId("areas_of_study", number(params.get("area_of_study_id"))) != null;
        String other = params.get("other_university");
        boolean universityKnown = params.containsKey("university_id")
                ? byId("universities", number(params.get("university_id"))) != null
                : other != null && !other.trim().isEmpty();

        boolean accepted = eventKnown && areaKnown && universityKnown;
        if (accepted) {
            registrations.add(new HashMap<>(params));
        }
        return envelope(accepted, accepted ? 1 : 0, null);
    }

    /**
     * The event's exhibitors that offer the course id, or any id of an opportunity list such as
     * "[3,7]", with the event's floors; those that hold one of them are marked "selected".
     */
    private JsonObject refine(String refine, int eventId) {
        Set<Integer> wanted = new HashSet<>();
        String field;
        if (refine != null && refine.startsWith("[")) {
            field = "opportunity_ids";
            for (String id : refine.substring(1, refine.length() - 1).split(",")) {
                if (!id.trim().isEmpty()) {
                    wanted.add(number(id.trim()));
                }
            }
        } else {
            field = "course_ids";
            wanted.add(number(refine));
        }

        JsonArray found = new JsonArray();
        for (JsonElement exhibitor : ofEvent("exhibitors", eventId)) {
            for (JsonElement id : exhibitor.getAsJsonObject().getAsJsonArray(field)) {
                if (wanted.contains(id.getAsInt())) {
                    found.add(exhibitor);
                    break;
                }
            }
        }

        JsonObject payload = data(found);
        payload.add("map_url", floors(eventId, selectedFloors(found)));
        return envelope(true, found.size(), payload);
    }

    private JsonArray adverts(int eventId) {
        JsonArray adverts = new JsonArray();
        for (JsonElement element : ofEvent("adverts", eventId)) {
            JsonObject advert = element.getAsJsonObject().deepCopy();
            advert.add("exhibitor", byId("exhibitors", advert.get("exhibitor_id").getAsInt()));
            adverts.add(advert);
        }
        return adverts;
    }

    /**
     * The options of a kind that at least one exhibitor of the event offers.
     */
    private JsonArray offered(String kind, String field, int eventId) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement exhibitor : ofEvent("exhibitors", eventId)) {
            for (JsonElement id : exhibitor.getAsJsonObject().getAsJsonArray(field)) {
                ids.add(id.getAsInt());
            }
        }
        JsonArray options = new JsonArray();
        for (JsonElement option : array(kind)) {
            if (ids.contains(option.getAsJsonObject().get("id").getAsInt())) {
                options.add(option);
            }
        }
        return options;
    }

    private Set<Integer> selectedFloors(JsonArray exhibitors) {
        Set<Integer> floors = new HashSet<>();
        for (JsonElement exhibitor : exhibitors) {
            floors.add(exhibitor.getAsJsonObject().get("floor_id").getAsInt());
        }
        return floors;
    }

    private JsonArray exhibitor(int id) {
        JsonArray exhibitors = new JsonArray();
        JsonObject exhibitor = byId("exhibitors", id);
        if (exhibitor != null) {
            exhibitors.add(exhibitor);
        }
        return exhibitors;
    }

    /**
     * The event's floors as maps: name and URL of the floor page, with "selected" in the URL of
     * each floor in selected.
     */
    private JsonArray floors(int eventId, Set<Integer> selected) {
        JsonArray maps = new JsonArray();
        for (JsonElement element : ofEvent("floors", eventId)) {
            JsonObject floor = element.getAsJsonObject();
            int id = floor.get("id").getAsInt();
            JsonObject map = new JsonObject();
            map.add("name", floor.get("name"));
            map.addProperty("URL", origin + "/maps/" + id + (selected.contains(id) ? "?selected=1" : ""));
            maps.add(map);
        }
        return maps;
    }

    private String floorPage(String path, Map<String, String> params) {
        int floorId = number(path.substring("/maps/".length()));
        JsonObject floor = byId("floors", floorId);
        StringBuilder page = new StringBuilder("<html><body><h1>")
                .append(floor == null ? "No such floor" : floor.get("name").getAsString())
                .append(params.containsKey("selected") ? " (selected)" : "")
                .append("</h1><ul>");
        for (JsonElement element : array("exhibitors")) {
            JsonObject exhibitor = element.getAsJsonObject();
            if (exhibitor.get("floor_id").getAsInt() == floorId) {
                page.append("<li>").append(exhibitor.get("stand_id")).append(' ')
                        .append(exhibitor.get("name").getAsString()).append("</li>");
            }
        }
        return page.append("</ul></body></html>").toString();
    }

    private JsonArray ofEvent(String kind, int eventId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : array(kind)) {
            if (item.getAsJsonObject().get("event_id").getAsInt() == eventId) {
                items.add(item);
            }
        }
        return items;
    }

    private JsonObject byId(String kind, int id) {
        for (JsonElement item : array(kind)) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray array(String kind) {
        return data.getAsJsonArray(kind);
    }

    private static JsonObject list(JsonArray items) {
        return envelope(true, items.size(), data(items));
    }

    private static JsonObject data(JsonElement data) {
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        return payload;
    }

    private static JsonObject envelope(boolean success, int count, JsonObject payload) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("count", count);
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        if (payload != null) {
            envelope.add("response_payload", payload);
        }
        return envelope;
    }

    /**
     * Anything that is not a whole number reads as -1, which no item has.
     */
    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String resource(String name) throws IOException {
        return new String(read(FairServer.class.getResourceAsStream("/" + name)), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
