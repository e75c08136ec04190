/*
 * Stand-in for the backend's account and profile endpoints (UserService: /verifycode/*, /user/login,
 * /user/register, /user/deviceLogin, /user/wechat/*, bind and reset, /user/V1/get, profile editing,
 * settings, blacklist, visitors, avatar likes, roam positions, schools, user search), plus the
 * /_test/smsCode and /_test/carrierToken reads a test uses in place of the phone.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.FlowServer.ApiError;
import static server.FlowServer.Call;
import static server.FlowServer.arr;
import static server.FlowServer.copy;
import static server.FlowServer.obj;
import static server.FlowServer.ret;
import static server.FlowServer.slice;

final class Accounts {

    static final long CODE_TTL_MS = 5 * 60_000L, VERIFIED_TTL_MS = 30 * 60_000L;

    private Accounts() {
    }

    // ---- views ----

    /** The fields every user list entity of the app reads, with the viewer's relation to the user. */
    static JsonObject brief(Store st, Store.User u, long viewer) {
        int followers = st.followersOf(u.id).size();
        Boolean special = st.follows.containsKey(viewer) ? st.follows.get(viewer).get(u.id) : null;
        JsonObject o = obj("userId", u.id, "nickName", u.nickName, "userName", u.nickName, "nikeName", u.nickName,
                "nickId", u.nickId, "flowId", u.nickId, "avatarPath", u.avatarPath, "avatarUrl", Feeds.mediaUrl(st, u.avatarPath),
                "gender", u.gender, "birthday", u.birthday, "signature", u.signature, "officialFlag", 0,
                "vipFlag", u.vip() ? 1 : 0, "vipLv", u.vip() ? 1 : 0, "followRelation", st.relation(viewer, u.id),
                "specialFollowRelation", Boolean.TRUE.equals(special) ? 1 : 0, "fans", followers, "fansCount", followers,
                "isForeverForbid", u.isForeverForbid, "forbidDownload", u.forbidDownload);
        if (u.schoolInfo != null && (u.privacySchool == 0 || viewer == u.id)) o.add("schoolSimpleInfo", schoolSimple(u));
        return o;
    }

    /** The {poiId, name} the app's school simple-info classes read. */
    static JsonObject schoolSimple(Store.User u) {
        return obj("poiId", FlowServer.str(u.schoolInfo, "id"), "name", FlowServer.str(u.schoolInfo, "name"));
    }

    /** UserInfoDataEntity: the profile with counts; the owner also gets phone, salt and session secret. */
    static JsonObject full(Store st, Store.User u, long viewer) {
        JsonObject o = brief(st, u, viewer);
        int likes = 0;
        for (JsonObject f : st.feeds.values())
            if (FlowServer.lng(f, "userId", 0) == u.id && !f.get("deleted").getAsBoolean()) likes += Feeds.likeCount(st, f);
        int visits = 0;
        for (long[] v : st.visits) if (v[1] == u.id) visits++;
        o.addProperty("mefollow", st.followingsOf(u.id).size());
        o.addProperty("followme", st.followersOf(u.id).size());
        o.addProperty("totalLikes", likes);
        o.addProperty("visitCount", visits);
        o.addProperty("whetherGraduation", u.whetherGraduation);
        o.addProperty("privacySchool", u.privacySchool);
        o.addProperty("forbidInNearby", u.forbidInNearby);
        o.addProperty("hasSchoolUser", u.schoolInfo != null);
        o.addProperty("isInSchool", u.schoolInfo == null ? -1 : u.whetherGraduation == 1 ? 1 : 0);
        if (u.schoolInfo != null && (u.privacySchool == 0 || viewer == u.id)) o.add("schoolInfo", u.schoolInfo);
        if (u.addressInfo != null) o.add("addressInfo", u.addressInfo);
        if (viewer == u.id) {
            o.addProperty("phone", u.phone);
            o.addProperty("areaCode", u.areaCode);
            o.addProperty("salt", u.salt);
            o.addProperty("password", u.secret);
            o.addProperty("passwordSet", u.pwdHash != null ? 1 : 0);
            o.addProperty("bindingWeiChat", u.wxOpenId != null);
            if (u.vip()) o.add("vipInfo", obj("vipLv", 1, "startTimeMS", u.createdAt, "endTimeMS", u.vipEndMs, "autoPay", 0));
        }
        return o;
    }

    static Store.User user(Store st, long id) {
        Store.User u = st.users.get(id);
        if (u == null) throw new ApiError(10004, "user does not exist");
        return u;
    }

    /** Opens a new session: a fresh salt and secret, which end any older session of the user. */
    static JsonObject login(Store st, Store.User u) {
        endSession(st, u);
        u.salt = Store.token().substring(0, 8);
        u.secret = Store.token();
        return full(st, u, u.id);
    }

    static void endSession(Store st, Store.User u) {
        u.secret = null;
    }

    private static void requireVerified(Store st, String phone) {
        Long at = st.verifiedPhones.get(phone);
        if (at == null || System.currentTimeMillis() - at > VERIFIED_TTL_MS)
            throw new ApiError(10005, "phone number not verified");
    }

    private static Store.User create(Store st, Call c) {
        Store.User u = new Store.User();
        u.id = st.nextId();
        u.nickId = String.valueOf(100000 + u.id);
        u.nickName = c.param("nickName") != null ? c.param("nickName") : "user" + u.id;
        u.avatarPath = c.param("avatarPath");
        u.gender = c.param("gender");
        u.schoolInfo = c.objectParam("schoolInfo");
        u.whetherGraduation = c.intParam("whetherGraduation", 0);
        st.users.put(u.id, u);
        return u;
    }

    private static void applyProfile(Store.User u, Call c) {
        if (c.param("nickName") != null) u.nickName = c.param("nickName");
        if (c.param("nickId") != null) u.nickId = c.param("nickId");
        if (c.param("avatarPath") != null) u.avatarPath = c.param("avatarPath");
        if (c.param("gender") != null) u.gender = c.param("gender");
        if (c.param("birthday") != null) u.birthday = c.param("birthday");
        if (c.param("signature") != null) u.signature = c.param("signature");
        if (c.objectParam("schoolInfo") != null) u.schoolInfo = c.objectParam("schoolInfo");
        if (c.param("whetherGraduation") != null) u.whetherGraduation = c.intParam("whetherGraduation", 0);
        if (c.param("privacySchool") != null) u.privacySchool = c.intParam("privacySchool", 0);
        // address is the app's AddressInfoEntity as JSON text, or "" for none
        if (c.param("address") != null)
            u.addressInfo = c.param("address").isEmpty() ? null : new com.google.gson.JsonParser().parse(c.param("address")).getAsJsonObject();
    }

    static List<Store.User> matching(Store st, String q) {
        List<Store.User> l = new ArrayList<>();
        String k = q == null ? "" : q.toLowerCase();
        for (Store.User u : st.users.values())
            if (!k.isEmpty() && ((u.nickName != null && u.nickName.toLowerCase().contains(k))
                    || (u.nickId != null && u.nickId.equals(q)))) l.add(u);
        return l;
    }

    static void register(FlowServer s) {
        Store st = s.store;

        // ---- SMS codes ----
        s.post("/verifycode/request", c -> {
            String phone = c.param("phoneNum");
            if (phone == null || phone.isEmpty()) throw new ApiError(10003, "phone number required");
            String code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
            st.smsCodes.put(phone, new String[]{code, String.valueOf(c.intParam("comeFrom", 0)),
                    String.valueOf(System.currentTimeMillis())});
            return obj("sendType", 1, "phoneNum", phone);
        });
        s.post("/verifycode/v1/verify", c -> {
            String phone = c.param("phoneNum");
            String[] sent = st.smsCodes.get(phone);
            boolean ok = sent != null && sent[0].equals(c.param("code"))
                    && System.currentTimeMillis() - Long.parseLong(sent[2]) < CODE_TTL_MS;
            if (ok) {
                st.smsCodes.remove(phone);
                st.verifiedPhones.put(phone, System.currentTimeMillis());
            }
            return ret(ok);
        });
        s.post("/verifycode/verifyPhone", c -> {
            String phone = st.carrierTokens.get(c.param("token"));
            if (phone != null) st.verifiedPhones.put(phone, System.currentTimeMillis());
            return obj("ret", phone != null, "phone", phone);
        });
        s.get("/_test/smsCode", c -> {
            String[] sent = st.smsCodes.get(c.param("phone"));
            if (sent == null) throw new ApiError(404, "no code sent to this phone");
            return obj("code", sent[0], "comeFrom", Integer.parseInt(sent[1]));
        });
        s.get("/_test/carrierToken", c -> {
            String token = Store.token();
            st.carrierTokens.put(token, c.param("phone"));
            return obj("phoneAccessToken", token);
        });

        // ---- accounts ----
        s.get("/user/v1/phone", c -> ret(st.userByPhone(c.param("phoneNum")) != null));
        s.post("/user/check", c -> ret(st.users.containsKey(c.longParam("sessionId", 0))));
        s.post("/user/showGraphCheck", c -> ret(false));
        s.post("/user/register", c -> {
            String phone = c.param("phoneNum");
            String carrierPhone = st.carrierTokens.get(c.param("phoneAccessToken"));
            if (carrierPhone != null) phone = carrierPhone;
            if (st.userByPhone(phone) != null) throw new ApiError(10006, "this phone number is already registered");
            if (carrierPhone == null) requireVerified(st, phone);
            Store.User u = create(st, c);
            u.phone = phone;
            if (c.param("areaCode") != null) u.areaCode = c.param("areaCode");
            if (c.param("password") != null && !c.param("password").isEmpty()) u.pwdHash = Store.pwdHash(c.param("password"));
            st.verifiedPhones.remove(phone);
            return login(st, u);
        });
        s.post("/user/login", c -> {
            if ("4".equals(c.param("loginType"))) {
                String phone = st.carrierTokens.get(c.param("phoneAccessToken"));
                if (phone == null) throw new ApiError(10003, "number authentication failed");
                Store.User u = st.userByPhone(phone);
                if (u == null) throw new ApiError(80002, "this phone number has no account yet");
                return login(st, u);
            }
            Store.User u = st.userByPhone(c.param("phoneNum"));
            if (u == null || u.pwdHash == null || !u.pwdHash.equals(Store.pwdHash(c.param("password"))))
                throw new ApiError(10001, "wrong phone number or password");
            return login(st, u);
        });
        s.post("/user/getOneKeyLoginToken", c -> {
            Store.User me = c.me();
            st.oneKeyTokens.values().remove(me.id);
            String token = Store.token();
            st.oneKeyTokens.put(token, me.id);
            return obj("oneKeyLoginToken", token);
        });
        s.post("/user/getCanOneKeyLogin", c -> {
            Long id = st.oneKeyTokens.get(c.param("token"));
            Store.User u = id == null ? null : st.users.get(id);
            JsonObject o = obj("canLogin", u != null);
            if (u != null) o.add("simplePersonDetail", brief(st, u, 0));
            return o;
        });
        s.post("/user/deviceLogin", c -> {
            Long id = st.oneKeyTokens.get(c.param("oneKeyLoginToken"));
            if (id == null || id != c.longParam("userId", 0)) throw new ApiError(10003, "one-key login token is not valid");
            st.oneKeyTokens.remove(c.param("oneKeyLoginToken"));
            return login(st, st.users.get(id));
        });
        s.post("/user/logout", c -> {
            Store.User me = c.me();
            endSession(st, me);
            st.oneKeyTokens.values().remove(me.id);
            return null;
        });
        s.post("/user/v1/reset", c -> {
            String phone = c.param("phoneNum");
            requireVerified(st, phone);
            Store.User u = st.userByPhone(phone);
            if (u == null) throw new ApiError(10004, "this phone number has no account");
            u.pwdHash = Store.pwdHash(c.param("password"));
            endSession(st, u);
            st.verifiedPhones.remove(phone);
            return ret(true);
        });
        FlowServer.Handler bind = c -> {
            Store.User me = c.me();
            String phone = c.param("phoneNum");
            requireVerified(st, phone);
            Store.User other = st.userByPhone(phone);
            if (other != null && other != me) return obj("checkResult", 1);
            me.phone = phone;
            if (c.param("areaCode") != null) me.areaCode = c.param("areaCode");
            if (c.param("password") != null && !c.param("password").isEmpty()) me.pwdHash = Store.pwdHash(c.param("password"));
            st.verifiedPhones.remove(phone);
            return obj("checkResult", 0, "userDetail", full(st, me, me.id));
        };
        s.post("/user/bindPhone", bind);
        s.post("/user/reBindPhone", bind);
        s.post("/user/unBindWeiChat", c -> {
            Store.User me = c.me();
            if (me.phone == null) return obj("checkResult", 1);
            me.wxOpenId = null;
            return obj("checkResult", 0, "userDetail", full(st, me, me.id));
        });
        s.post("/user/bindWeiChat", c -> {
            Store.User me = c.me();
            String openId = "wx_" + c.param("code");
            for (Store.User u : st.users.values())
                if (openId.equals(u.wxOpenId) && u != me) return obj("checkResult", 1);
            me.wxOpenId = openId;
            return obj("checkResult", 0, "userDetail", full(st, me, me.id));
        });
        s.post("/user/wechat/login", c -> {
            String openId = "wx_" + c.param("code");
            for (Store.User u : st.users.values())
                if (openId.equals(u.wxOpenId)) return obj("registered", 1, "userDetail", login(st, u));
            return obj("registered", 0, "code", c.param("code"));
        });
        s.post("/user/wechat/register", c -> {
            String openId = "wx_" + c.param("code");
            for (Store.User u : st.users.values())
                if (openId.equals(u.wxOpenId)) throw new ApiError(10006, "this WeChat account is already registered");
            Store.User u = create(st, c);
            u.wxOpenId = openId;
            return login(st, u);
        });
        s.post("/user/qrLoginScan", c -> {
            st.qrScans.put(c.param("token"), c.me().id);
            return null;
        });
        s.post("/user/qrLoginOpt", c -> {
            Long by = st.qrScans.get(c.param("token"));
            if (by == null || by != c.me().id) throw new ApiError(10003, "QR code not scanned");
            st.qrScans.remove(c.param("token"));
            return null;
        });

        // ---- profile ----
        s.get("/user/V1/get", c -> {
            Store.User u = user(st, c.longParam("uid", 0));
            long viewer = c.meId() != 0 ? c.meId() : c.longParam("loginUserId", 0);
            if (viewer != 0 && viewer != u.id) st.visits.add(new long[]{viewer, u.id, System.currentTimeMillis()});
            return full(st, u, viewer);
        });
        s.post("/user/modifyProfile/v1", c -> {
            Store.User me = c.me();
            applyProfile(me, c);
            return full(st, me, me.id);
        });
        s.post("/user/modifySchool", c -> {
            applyProfile(c.me(), c);
            return null;
        });
        s.post("/user/forbidInSameCity", c -> {
            c.me().forbidInNearby = c.intParam("forbidInNearby", 0);
            return ret(true);
        });
        s.post("/user/forbiddownload", c -> {
            c.me().forbidDownload = c.intParam("forbidDownload", 0);
            return null;
        });
        s.post("/user/updateUserSettings", c -> {
            c.me().settings.put(c.param("optionKey"), c.param("optionValue"));
            return ret(true);
        });
        s.post("/user/location", c -> {
            Store.User me = c.me();
            me.lat = c.doubleParam("latitude", c.doubleParam("lat", 0));
            me.lng = c.doubleParam("longitude", c.doubleParam("lng", c.doubleParam("lon", 0)));
            me.located = true;
            return null;
        });
        s.get("/user/shareUserHome", c -> {
            Store.User u = user(st, c.longParam("userId", 0));
            String url = "http://www.feedshare.example/share?userId=" + u.id;
            return obj("userId", u.id, "nikeId", u.nickId, "avatarPath", u.avatarPath, "avatarUrl", Feeds.mediaUrl(st, u.avatarPath),
                    "shareTitle", u.nickName, "description", u.signature, "shareH5Url", url, "photoH5Url", url,
                    "weChatShareUrl", url, "weChatShareTitle", u.nickName, "weiboShareTitle", u.nickName, "shareType", 0);
        });
        s.post("/user/guide/showPhoto", c -> {
            c.me();
            JsonArray a = new JsonArray();
            int n = 0;
            for (JsonObject f : Feeds.visible(st, 0))
                for (JsonElement p : f.getAsJsonArray("feedPhotos")) {
                    String key = FlowServer.str(p.getAsJsonObject(), "photo");
                    if (n < 9) a.add(obj("photo", key, "photoUrl", Feeds.mediaUrl(st, key), "showType", 0, "orderNum", ++n));
                }
            return a;
        });
        s.post("/user/head/check/like", c -> st.avatarLikes.contains(c.me().id + ":" + c.longParam("targetUserId", 0) + ":" + c.param("avatarPath")));
        s.post("/user/head/like", c -> st.avatarLikes.add(c.me().id + ":" + c.longParam("targetUserId", 0) + ":" + c.param("avatarPath")));
        s.post("/user/visitUsers", c -> {
            Store.User me = c.me();
            long before = c.longParam("nextTimestamp", 0);
            List<JsonObject> l = new ArrayList<>();
            for (int i = st.visits.size() - 1; i >= 0; i--) {
                long[] v = st.visits.get(i);
                if (v[1] == me.id && (before <= 0 || v[2] < before) && st.users.containsKey(v[0]))
                    l.add(obj("lastVisitTime", v[2], "recoUserBean", brief(st, st.users.get(v[0]), me.id)));
            }
            List<JsonObject> page = slice(l, 0, 20);
            long next = l.size() > page.size() ? page.get(page.size() - 1).get("lastVisitTime").getAsLong() : 0;
            return obj("nextTimestamp", next, "userVisitRecordList", arr(page));
        });

        // ---- roam positions ----
        s.post("/user/roamPositions", c -> obj("roamPositionList", arr(c.me().roamPositions)));
        s.post("/user/addRoamPositions", c -> {
            Store.User me = c.me();
            JsonObject p = new JsonObject();
            copy(c.req, p, "address", "cityname", "id", "name", "sdk", "location");
            me.roamPositions.removeIf(x -> String.valueOf(FlowServer.str(x, "id")).equals(c.param("id")));
            me.roamPositions.add(0, p);
            return null;
        });
        s.post("/user/removeRoamPositions", c -> {
            c.me().roamPositions.removeIf(x -> String.valueOf(FlowServer.str(x, "id")).equals(c.param("id")));
            return null;
        });
        s.post("/user/removeAllRoamPositions", c -> {
            c.me().roamPositions.clear();
            return null;
        });

        // ---- blacklist ----
        s.post("/user/black/addBlackUser", c -> {
            Store.User me = c.me();
            user(st, c.longParam("targetUserID", 0));
            boolean added = st.blacks.add(me.id + ":" + c.longParam("targetUserID", 0));
            Social.unfollow(st, me.id, c.longParam("targetUserID", 0));
            Social.unfollow(st, c.longParam("targetUserID", 0), me.id);
            return obj("ret", added, "desc", added ? "blocked" : "already blocked");
        });
        s.post("/user/black/removeBlackUser", c -> {
            boolean removed = st.blacks.remove(c.me().id + ":" + c.longParam("targetUserID", 0));
            return obj("ret", removed, "desc", removed ? "unblocked" : "not blocked");
        });
        s.post("/user/black/isUserInMyBlack", c -> ret(st.blacks.contains(c.me().id + ":" + c.longParam("targetUserID", 0))));
        s.post("/user/black/getBlackUsersByPage", c -> {
            Store.User me = c.me();
            List<JsonObject> l = new ArrayList<>();
            for (String e : st.blacks)
                if (e.startsWith(me.id + ":")) l.add(brief(st, st.users.get(Long.parseLong(e.split(":")[1])), me.id));
            return obj("list", arr(slice(l, (long) Math.max(0, c.intParam("pageNum", 1) - 1) * 20, 20)));
        });

        // ---- schools ----
        FlowServer.Handler schools = c -> {
            String k = c.param("keyword") == null ? "" : c.param("keyword");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sc : st.schools.values()) if (FlowServer.str(sc, "name").contains(k)) l.add(sc);
            Store.User me = c.meOrNull();
            if (me != null && me.located)
                l.sort((a, b) -> Double.compare(FlowServer.km(me.lat, me.lng, FlowServer.dbl(a, "lat", 0), FlowServer.dbl(a, "lng", 0)),
                        FlowServer.km(me.lat, me.lng, FlowServer.dbl(b, "lat", 0), FlowServer.dbl(b, "lng", 0))));
            return obj("list", arr(slice(l, (long) Math.max(0, c.intParam("page", 1) - 1) * 20, 20)));
        };
        s.post("/user/school/search", schools);
        s.post("/user/school/nearby", schools);
        s.post("/_test/school", c -> {
            JsonObject sc = c.req.deepCopy();
            if (!sc.has("id")) sc.addProperty("id", st.nextKey("school"));
            st.schools.put(FlowServer.str(sc, "id"), sc);
            return sc;
        });

        // ---- user search ----
        s.get("/user/search", c -> {
            List<Store.User> l = matching(st, c.param("q"));
            int size = c.intParam("pageSize", 20);
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : slice(l, (long) Math.max(0, c.intParam("pageNo", 1) - 1) * size, size)) out.add(brief(st, u, c.meId()));
            return obj("data", arr(out), "query", c.param("q"), "total", l.size());
        });
        s.get("/user/searchTouchUsers", c -> {
            List<Store.User> l = matching(st, c.param("q"));
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : slice(l, (long) Math.max(0, c.intParam("pageNo", 1) - 1) * 20, 20)) out.add(brief(st, u, c.meId()));
            return obj("data", arr(out), "query", c.param("q"), "total", l.size());
        });
    }
}
