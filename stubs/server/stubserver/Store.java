/*
 * Replacement of the app's server, for the start and the tests: everything it holds, in memory.
 * Seeded from /seed.json (the content no job of the app creates); the rest comes from the app's writes.
 * Records are Gson JsonObjects with string values (ids, flags, times in unix seconds), so a test can read them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {
    /** uid -> user {uid, token, mobile, real_name, path, type ("2" = VIP), integral (number), sex, birthday, provinceid, cityid}. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** mobile -> the code last sent to it (used once by a login or a mobile change). */
    public final Map<String, String> codes = new HashMap<>();
    /** "type:id" of a third-party account (qq, sina, wx) -> uid it is bound to. */
    public final Map<String, String> thirdAccounts = new HashMap<>();

    // Seeded content.
    public final List<JsonObject> channels = new ArrayList<>();   // {id, name, type, url, cannot_delete, def}
    public final List<JsonObject> news = new ArrayList<>();       // row fields + cid, uid, content, isregister, gpath, links, urls
    public final List<JsonObject> banners = new ArrayList<>();    // {id, path, links}
    public final List<JsonObject> keywords = new ArrayList<>();   // {id, name}
    public final List<JsonObject> videoCates = new ArrayList<>(); // {id, name}
    public final List<JsonObject> videos = new ArrayList<>();     // {id, cid, type, name, path, hits, integral, url, descr, guest, uid, ctime}
    public final List<JsonObject> areas = new ArrayList<>();      // provinces {areaid, name, city:[{areaid, name}]}
    /** group -> {cate, cate1, ...}: pel (also the résumé's), tra, reno, join, ichw1 (hardware), ichw2 (chairs), tech. */
    public final JsonObject cates;
    public final JsonObject advert;   // {path, second, links}
    public final JsonObject version;  // {url, number, forces, content}
    public final JsonObject config;   // {signurl, integralurl, newUserIntegral, signIntegral}

    /** kind (ichw, tra, reno, join, tech, pel) -> posts {id, uid, ctime, the fields sent, path:[url]}. */
    public final Map<String, List<JsonObject>> posts = new LinkedHashMap<>();
    /** {id, type (1 news, 2 hardware, 3 video), nid, uid, content, ctime, read}. */
    public final List<JsonObject> comments = new ArrayList<>();
    /** uid -> uids it follows (in the order followed). */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** event sign-ups {id, nid, uid, name, mobile, state ("1" applying, "2" passed), ctime, seen}. */
    public final List<JsonObject> signups = new ArrayList<>();
    /** uid -> the day (yyyy-MM-dd) of its last daily sign-in. */
    public final Map<String, String> signins = new HashMap<>();
    /** uid -> ids of the paid videos it unlocked with points. */
    public final Map<String, Set<String>> unlockedVideos = new HashMap<>();
    /** uid -> its channel ids in its order. */
    public final Map<String, List<String>> userChannels = new HashMap<>();
    /** uid -> résumé basics {id ("" until the basics are saved), uid, path, name, sex ("1"/"2"), birthday, edu, worklift, mobile, email, provinceid, cityid, descr}. */
    public final Map<String, JsonObject> resumes = new HashMap<>();
    /** uid -> job expectation {positionid, worknat ("1"/"2"), priceid, other}. */
    public final Map<String, JsonObject> expects = new HashMap<>();
    public final List<JsonObject> educations = new ArrayList<>(); // {id, uid, name, major, gradu, edu}
    public final List<JsonObject> works = new ArrayList<>();      // {id, uid, name, position, gotime, uptime, content}
    /** uid -> company {company_name, provinceid, cityid, areaid, register_time, introduction, address, path}. */
    public final Map<String, JsonObject> companies = new HashMap<>();
    /** {id, type ("1" applied, "2" invited), pid (job post id), uid (candidate), rid (résumé id), by, ctime, seen}. */
    public final List<JsonObject> applications = new ArrayList<>();
    /** stored file name -> bytes, served at /uploads/name. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** "type:id" -> count of /app/homes/statistics calls (1 banner, 2 news, 4 ad). */
    public final Map<String, Integer> statistics = new HashMap<>();

    private final AtomicInteger ids = new AtomicInteger(1000);

    Store() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject u : objects(seed, "users")) users.put(u.get("uid").getAsString(), u);
        channels.addAll(objects(seed, "channels"));
        news.addAll(objects(seed, "news"));
        banners.addAll(objects(seed, "banners"));
        keywords.addAll(objects(seed, "keywords"));
        videoCates.addAll(objects(seed, "videoCates"));
        videos.addAll(objects(seed, "videos"));
        areas.addAll(objects(seed, "areas"));
        cates = seed.getAsJsonObject("cates");
        advert = seed.getAsJsonObject("advert");
        version = seed.getAsJsonObject("version");
        config = seed.getAsJsonObject("config");
        for (String kind : new String[]{"ichw", "tra", "reno", "join", "tech", "pel"}) posts.put(kind, new ArrayList<JsonObject>());
        for (JsonObject u : users.values()) {
            if (!u.has("token")) u.addProperty("token", "");
            Set<String> f = new LinkedHashSet<>();
            if (u.has("follows")) for (JsonElement e : u.remove("follows").getAsJsonArray()) f.add(e.getAsString());
            follows.put(u.get("uid").getAsString(), f);
        }
    }

    /** A new id, unique across every kind of record. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
