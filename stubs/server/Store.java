/*
 * Stand-in for the app backend's storage: the in-memory state the FlowServer groups read and
 * change (accounts and sessions, follows, feeds, comments, collections, notifications and the
 * seeded app configuration). All access happens under the FlowServer's lock on this object.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.KeyFactory;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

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
        return hex(b);
    }

    static String sha256(String s) {
        return digest("SHA-256", String.valueOf(s).getBytes(StandardCharsets.UTF_8));
    }

    /** The hex digest of the bytes under the algorithm (SHA-256 for passwords, MD5 for Storage's ETags). */
    static String digest(String algorithm, byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The private key of the certificate the app encrypts passwords with (res/raw/public_key.pem), PKCS#8. */
    private static final String PRIVATE_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCywD+PxhnLW9jEjYjGmz/2/1svRPSRz3nOgMhp+ezv/WdjCq5Q"
            + "0u3yHIHYJ29jIeqPE9fxBGyJkXIIncf/CI/zPULiXAncwgQjLmLUeqCJVeA9ojlI7m9GYb0RD5mGkmkCsx2kP+ZBC8W7JfdMUcxm"
            + "wwDD0cLTHHd747MSoDVHqa0WWL+iMnsYkd3EtRBxGuOTPteDzqoTurfde1DZFIEo2zd5mAS8mIXPlsv2Hia3e6aGlXynaza3vEoU"
            + "H5IBeSMbpLvLu6sFlmpLWIEkazg16fhklJktUaaaVIst1KuiAqiW+b7dxKH6oSnciUBv5Sz+hv29/BmKjG/k328/SFoLAgMBAAEC"
            + "ggEAAjeAQz1RLHV2YJGmqkyWtyNKhiYUPt29yDaZ8tyhB3AzJJGYV3r4EvJNUxzCFrRZYv1z85ognrL2qIxYJnCLvpf6Mk/gIgY2"
            + "p/soK6xrxKwEgHIAEDlsxduP3ElsW5Z6TZ9Ek0B7nrfza/6SXa7wIhEuGWzG1OHjUbE/hCpiAKfobotn4KowAQayYMge0k+W0Bez"
            + "D5FT0EH2mTlkCEQCHZW9W+21Oj2pP/zf1Wfas2l35BRkaDK88r+d3AeFtKUQF2a/ubDZYZwTOkqJxkpniLVoPgfEDhRVr0WrRPcv"
            + "vKZ9o3GSQNMOS0cGTQhx5n42s9Hp45CoZ1AY8e8rKu4f6QKBgQDj2npKqS1A8j5tmOHYFQVsceaJW912IYU5VCYch2WXfPLI9e+i"
            + "0TnzqT6oYKEDurUFBXHt3sCXPGRUaqsyalIHIowidBVavY7FpTj2GpsM2o+N2rEGGkSGipMAkXysvHUjgfUlvnGh/Z/buLUevgvz"
            + "sX021PmtfxIvfFsmHgBGHQKBgQDI1PqnMrub5CVX13Cz3EwaKjTn3zpEn0r1NEZNH/9HJKmtQvlpVANVSPiJI8nrd9JuLSMIraAq"
            + "B0YOMXV1FfTe3rnAdukaPTuJE0COwsIDgTlleO7xOfLCnpZeHFIRXWTHVwp5bRmB8v4HZpvwX90b1LpPVB0hcTRk73ArV9QIRwKB"
            + "gCIsMS0jZFMaQbykMjL7LB4QkxfEvFksO9PWSAT9VYI7zhnPsMoFgSCHIIuWOm/Zv65qG6UmRFIqT43NlbFw+q5xQv0j1dQPG+uO"
            + "lRVr9hcebGtFAkm9BMv82oE6UK2DcjoKEp8/icFWzXPhpuBedmJtGy9vD6cyqKKQjwcPdtENAoGAJEke1JC9BuiMurdJPKYD9gJE"
            + "NtTFUVq6j10Xip3KYM9F/PEJ4Tb1tzYM+bJGrE2k7pUnLE06j/1qcewLvdDuwknZo+WYLk578ENTObgEl9+EQEo+WcVPkExY/L3/"
            + "MfX+3GlkkhXdMvZ1YV7vs9mOOJYR531aGg27GrWMPbiLrccCgYAIlk5pZLX+tnTsy2y3rHvtAlMrBLuiAEJi8Y9eczFOVL9tRvgG"
            + "TW1gizSy4RoSStTxojIZjajjX/bmkMcHethRg5ejXz7ZWXQcSTIK8tQCVer8JahX5vcQXjcyko0flSwnFSTKOBVl2no7KQ/icnU9"
            + "shH8ZcBy71JlRACv/kD+1Q==";

    /**
     * The hash kept for a password the app sent RSA-encrypted with that certificate's public key (as
     * CryptoUtils.encryptWithPublicKey does); null when the text does not decrypt.
     */
    static String pwdHash(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return sha256(new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), "UTF-8"));
        } catch (Exception e) {
            return null;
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
