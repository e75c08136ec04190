/*
 * Stand-in for the app backend's storage: the in-memory state the FlowServer groups read and
 * change (accounts and sessions, follows, feeds, comments, collections, notifications and the
 * seeded app configuration). All access happens under the FlowServer's lock on this object.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    /** One account. secret is the session's "password" (null when logged out). */
    static final class User {
        long id;
        String phone, areaCode = "86", pwdHash, salt, secret, wxOpenId;
        String nickName, nickId, avatarPath, gender, birthday, signature;
        JsonObject schoolInfo, addressInfo;
        int whetherGraduation, privacySchool, forbidDownload, forbidInNearby, isForeverForbid;
        long vipEndMs;
        long createdAt = System.currentTimeMillis();
        double lat, lng;
        boolean located;
        final Map<String, String> settings = new HashMap<>();
        final List<JsonObject> roamPositions = new ArrayList<>();

        boolean vip() {
            return vipEndMs > System.currentTimeMillis();
        }
    }

    private long seq = 10000;

    long nextId() {
        return ++seq;
    }

    String nextKey(String prefix) {
        return prefix + nextId();
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts ----
    final Map<Long, User> users = new LinkedHashMap<>();
    /** phone -> {code, comeFrom, sentAtMs} of the last code "sent". */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** phone -> time its code was verified. */
    final Map<String, Long> verifiedPhones = new HashMap<>();
    /** one-key login token -> user. */
    final Map<String, Long> oneKeyTokens = new HashMap<>();
    /** carrier (number-auth) token -> phone, issued by /_test/carrierToken. */
    final Map<String, String> carrierTokens = new HashMap<>();
    /** qr login token -> user who scanned it. */
    final Map<String, Long> qrScans = new HashMap<>();

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    /**
     * The user an Authentication header names: the app's AuthUtils sends userId + "." + token, so
     * the part before the first '.' is the plain userId of a logged-in user.
     */
    User userByAuthentication(String auth) {
        String id = auth.split("\\.", 2)[0];
        if (!id.matches("\\d{1,18}")) return null;
        User u = users.get(Long.parseLong(id));
        return u != null && u.secret != null ? u : null;
    }

    // ---- relations ----
    /** from -> (to -> special flag); insertion order is follow order. */
    final Map<Long, LinkedHashMap<Long, Boolean>> follows = new HashMap<>();
    final Map<Long, Map<Long, Long>> followTimes = new HashMap<>();
    /** "from:to" edges. */
    final Set<String> blacks = new HashSet<>();
    final Set<String> masks = new HashSet<>();
    final Set<String> notLiked = new HashSet<>();
    /** {visitor, target, ts} */
    final List<long[]> visits = new ArrayList<>();
    /** "liker:target:avatarPath" */
    final Set<String> avatarLikes = new HashSet<>();
    /** user -> uploaded contact phones. */
    final Map<Long, Set<String>> contacts = new HashMap<>();
    /** "a:b" -> card op type (1 like, 2 pass) */
    final Map<String, Integer> cardOps = new LinkedHashMap<>();

    boolean following(long from, long to) {
        Map<Long, Boolean> m = follows.get(from);
        return m != null && m.containsKey(to);
    }

    /** 0 none, 1 viewer follows target, 2 target follows viewer, 3 both. */
    int relation(long viewer, long target) {
        if (viewer == 0 || viewer == target) return 0;
        return (following(viewer, target) ? 1 : 0) + (following(target, viewer) ? 2 : 0);
    }

    List<Long> followingsOf(long u) {
        Map<Long, Boolean> m = follows.get(u);
        List<Long> l = m == null ? new ArrayList<>() : new ArrayList<>(m.keySet());
        java.util.Collections.reverse(l);
        return l;
    }

    List<Long> followersOf(long u) {
        List<Long> l = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashMap<Long, Boolean>> e : follows.entrySet())
            if (e.getValue().containsKey(u)) l.add(e.getKey());
        l.sort((a, b) -> Long.compare(followTimes.get(b).get(u), followTimes.get(a).get(u)));
        return l;
    }

    // ---- chat ----
    /** "a:b" -> state of a's chat with b. */
    final Map<String, JsonObject> chats = new HashMap<>();
    final Map<Long, JsonObject> imAccounts = new HashMap<>();

    // ---- feeds ----
    final Map<String, JsonObject> feeds = new LinkedHashMap<>();
    final Set<String> feedLikes = new HashSet<>();
    final Map<String, Long> feedLikeTimes = new HashMap<>();
    final Set<String> feedDislikes = new HashSet<>();
    final Set<String> exposures = new HashSet<>();
    final Map<Long, List<String>> watchLater = new HashMap<>();
    final Map<String, JsonObject> videoStates = new HashMap<>();
    /** issued upload object keys -> owner (0: a registrant's avatar). */
    final Map<String, Long> mediaKeys = new HashMap<>();
    /** stored object key -> its bytes (Storage). */
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, Integer> shareCounts = new HashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, Integer> commentVotes = new HashMap<>();
    final Set<String> blockedWords = new HashSet<>();
    final Map<String, JsonObject> folders = new LinkedHashMap<>();
    /** {owner, category, folderId, itemId, ts} */
    final List<JsonObject> collected = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final Map<String, JsonObject> places = new LinkedHashMap<>();
    final Map<String, JsonObject> musics = new LinkedHashMap<>();
    final Map<String, JsonObject> beats = new HashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> topics = new LinkedHashMap<>();
    final Map<String, JsonObject> schools = new LinkedHashMap<>();
    final Map<Long, List<Integer>> channelOrders = new HashMap<>();

    // ---- beep (campus board) ----
    final Map<Long, JsonObject> beepUsers = new HashMap<>();
    final Map<String, JsonObject> beepFeeds = new LinkedHashMap<>();
    final Map<String, JsonObject> beepComments = new LinkedHashMap<>();
    final Set<String> beepLikes = new HashSet<>();

    // ---- config, vip, logs ----
    /** This server's own address, the host of the media addresses it hands out. */
    String baseUrl;
    JsonObject appConfig = new JsonObject();
    JsonArray emojis = new JsonArray();
    final List<JsonObject> splashAds = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    JsonObject version;
    JsonObject shutdown;
    JsonArray channels = new JsonArray();
    JsonArray longVideoChannels = new JsonArray();
    /** flowshipinAB value (as text, "*" for any) -> startup schema; "newUser:" prefix for /feed/newUser/page. */
    final Map<String, String> startupSchemas = new HashMap<>();
    final Map<String, JsonObject> vipItems = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    final Map<Long, JsonObject> pushOptions = new HashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    final Map<Long, Integer> liveAuthority = new HashMap<>();

    Store() {
        JsonObject c = new JsonObject();
        c.addProperty("id", 0);
        c.addProperty("name", "recommend");
        channels.add(c);
    }
}
