/*
 * Stand-in for the app's two API hosts, apis.zhanqi.com (https) and api.saishikong.com (http),
 * which cannot be reached here. It answers each request from a data file, computing the answer
 * from what the request sends. The app's URLs stay: the JVM's proxy settings send its requests
 * here (http.proxyPort: plain requests; https.proxyPort: CONNECT, then TLS with the key that
 * build/android.sh makes for apis.zhanqi.com).
 *
 * Data file: {"events": [...], "leagues": [...], "matches": [...], "players": [...], "heroes": [...]}
 * where a match names its "league_id" and its "day" as days from today, and a player or hero its
 * "league_id" and its "options" by key. A league_id that "leagues" lacks is answered 404.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class ApiStandIn extends Dispatcher {
    /** The option keys of the player and hero boards, in the order the boards show them. */
    static final String[] PLAYER_KEYS = {"kda", "play_count", "kill_average", "assist_average", "death_average",
            "economic_minute", "hit_minute", "offered_rate", "damage_deal_rate"};
    static final String[] HERO_KEYS = {"kda", "pick_rate", "pick_count", "ban_rate", "ban_count",
            "win_rate", "win_count", "kill_average", "death_average"};

    private final JsonObject data;
    private final LocalDate today = LocalDate.now();

    public ApiStandIn(JsonObject data) {
        this.data = data;
    }

    /** Serves the data file on the proxy ports of the JVM's settings. */
    public static void start(String dataFile) throws Exception {
        ApiStandIn api;
        try (FileReader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            api = new ApiStandIn(JsonParser.parseReader(reader).getAsJsonObject());
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        MockWebServer http = new MockWebServer();
        http.setDispatcher(api);
        http.start(Integer.getInteger("http.proxyPort"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        MockWebServer https = new MockWebServer();
        https.setDispatcher(api);
        https.setProtocolNegotiationEnabled(false);
        https.useHttps(tls.getSocketFactory(), true);
        https.start(Integer.getInteger("https.proxyPort"));
    }

    /** What comes before each request: the tunnel's CONNECT turns to TLS once answered. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        // through the proxy, the request line names the whole URL; inside the tunnel, the path
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = target.startsWith("/") ? HttpUrl.get("http://localhost" + target) : HttpUrl.get(target);
        Map<String, String> form = form(request.getBody().readUtf8());
        String path = url.encodedPath();
        JsonElement answer = null;
        if (path.startsWith("/esports/v1/match/list/")) {
            answer = homeList(path);
        } else if (path.equals("/data/league-api/get-league-list")) {
            answer = result("data", data.getAsJsonArray("leagues"));
        } else if (path.equals("/data/match-api/get-match-list")) {
            answer = matchList(form.get("league_id"), form.get("time"));
        } else if (path.equals("/data/data-api/league-player-board")) {
            answer = board("players", form.get("league_id"), PLAYER_KEYS, "item_str");
        } else if (path.equals("/data/data-api/league-hero-board")) {
            answer = board("heroes", form.get("league_id"), HERO_KEYS, "item_one");
        }
        if (answer == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Gson().toJson(answer));
    }

    /** .../list/{...}/{page}/{size}.json: that page of the events. */
    private JsonElement homeList(String path) {
        String[] parts = path.replace(".json", "").split("/");
        int page = Integer.parseInt(parts[parts.length - 2]);
        int size = Integer.parseInt(parts[parts.length - 1]);
        JsonArray events = data.getAsJsonArray("events");
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(events.size(), page * size); i++) {
            list.add(events.get(i));
        }
        JsonObject inner = new JsonObject();
        inner.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", inner);
        return answer;
    }

    /** The league's matches when a league_id is sent, else the day's; by day, then by league. */
    private JsonElement matchList(String leagueId, String time) {
        boolean byLeague = leagueId != null && !leagueId.isEmpty();
        if (byLeague && !knows(leagueId)) {
            return null;
        }
        LocalDate day = byLeague || time == null ? null : parseDay(time);
        TreeMap<LocalDate, Map<String, JsonArray>> days = new TreeMap<>();
        for (JsonElement element : data.getAsJsonArray("matches")) {
            JsonObject match = element.getAsJsonObject();
            LocalDate date = today.plusDays(match.get("day").getAsLong());
            String league = match.get("league_id").getAsString();
            if (byLeague ? league.equals(leagueId) : date.equals(day)) {
                JsonObject row = match.deepCopy();
                row.remove("day");
                row.addProperty("start_time", date + " " + match.get("start_time").getAsString());
                days.computeIfAbsent(date, d -> new HashMap<>()).computeIfAbsent(league, l -> new JsonArray()).add(row);
            }
        }
        JsonArray list = new JsonArray();
        days.forEach((date, leagues) -> {
            JsonArray dataList = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("leagues")) {
                JsonObject league = element.getAsJsonObject();
                JsonArray matches = leagues.get(league.get("id").getAsString());
                if (matches != null) {
                    JsonObject entry = new JsonObject();
                    entry.add("logo", league.get("logo"));
                    entry.add("name", league.get("name"));
                    entry.add("stage", league.get("stage"));
                    entry.add("match_list", matches);
                    dataList.add(entry);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("day_time", date.toString());
            entry.addProperty("day_time_str", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
            entry.add("data_list", dataList);
            list.add(entry);
        });
        return result("list", list);
    }

    /** A league's player or hero board: each entry's options that it has, in the board's key order. */
    private JsonElement board(String name, String leagueId, String[] keys, String valueName) {
        if (!knows(leagueId)) {
            return null;
        }
        JsonArray board = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("league_id").getAsString().equals(leagueId)) {
                JsonObject options = entry.getAsJsonObject("options");
                JsonArray optionList = new JsonArray();
                for (String key : keys) {
                    if (options.has(key)) {
                        JsonObject option = new JsonObject();
                        option.addProperty("item_key", key);
                        option.addProperty(valueName, options.get(key).getAsString());
                        optionList.add(option);
                    }
                }
                JsonObject row = entry.deepCopy();
                row.remove("options");
                row.add("option_list", optionList);
                board.add(row);
            }
        }
        return result("data", board);
    }

    /** Whether the data file has that league: for one it hasn't, the host answers 404. */
    private boolean knows(String leagueId) {
        for (JsonElement league : data.getAsJsonArray("leagues")) {
            if (league.getAsJsonObject().get("id").getAsString().equals(leagueId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject result(String name, JsonArray rows) {
        JsonObject inner = new JsonObject();
        inner.add(name, rows);
        JsonObject answer = new JsonObject();
        answer.add("result", inner);
        return answer;
    }

    /** "2021-3-5" and "2021-03-05" are the same day. */
    static LocalDate parseDay(String time) {
        String[] parts = time.trim().split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
