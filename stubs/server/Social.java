/*
 * Stand-in for the backend's relation endpoints (FollowService and the /relation, /reco/user,
 * /reco/near, /user/follow, /user/friends, /user/accredit, /user/chat, /flowim and /notification
 * paths): follows and special follows, follower lists, user recommendations and friend cards,
 * contacts, chat relations and IM accounts, and the notifications that likes, comments, follows
 * and mentions leave behind.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.FlowServer.ApiError;
import static server.FlowServer.arr;
import static server.FlowServer.lng;
import static server.FlowServer.nextOf;
import static server.FlowServer.obj;
import static server.FlowServer.ret;
import static server.FlowServer.slice;
import static server.FlowServer.str;

final class Social {

    static final int PAGE = 20, CARDS_PER_DAY = 50, FREE_FOLLOW_QUOTA = 2000;
    /** notification types: the names of the app's MessageContentType */
    static final String LIKE = "NT_LIKE", COMMENT = "NT_COMMENT", REPLY = "NT_COMMENT_REPLY", MENTION = "NT_AT",
            COMMENT_MENTION = "NT_COMMENT_AT", COMMENT_LIKE = "NT_COMMENT_LIKE", FOLLOW = "NT_FOLLOW";

    private Social() {
    }

    static void notify(Store st, long to, String type, long from, String feedId, String commentId, String text) {
        if (to == 0 || to == from || !st.users.containsKey(to)) return;
        st.notifications.add(obj("id", String.valueOf(st.nextId()), "to", to, "notificationType", type,
                "sourceUserUID", from, "feedId", feedId, "commentId", commentId, "content", text,
                "localTimeStamp", System.currentTimeMillis(), "newMessage", true));
    }

    /** ItemMessageData as its receiver sees it: the sender as now, the feed's picture and links to the feed or sender. */
    static JsonObject notice(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        long me = lng(m, "to", 0), from = lng(m, "sourceUserUID", 0);
        Store.User u = st.users.get(from);
        if (u != null) {
            o.addProperty("sourceUserName", u.nickName);
            o.addProperty("sourceUserAvatar", u.avatarPath);
            o.addProperty("sourceUserVipFlag", u.vip() ? 1 : 0);
        }
        o.addProperty("relation", st.relation(me, from));
        JsonObject f = str(m, "feedId") == null ? null : st.feeds.get(str(m, "feedId"));
        String link = "flowlocal://user_profile?user_id=" + from;
        if (f != null && Feeds.canSee(st, f, me)) {
            JsonArray ph = f.getAsJsonArray("feedPhotos");
            String pic = ph.size() > 0 ? str(ph.get(0).getAsJsonObject(), "photo")
                    : Feeds.isVideo(f) ? str(f.getAsJsonObject("feedVod"), "cover") : null;
            o.addProperty("sourceFeedPhoto", pic);
            o.addProperty("hasPhoto", pic == null ? 0 : 1);
            o.addProperty("videoFeed", Feeds.isVideo(f));
            link = "flowlocal://feed?feed_id=" + str(f, "feedId") + "&feedType=" + lng(f, "feedType", 0);
            o.add("picInfo", obj("flowSchema", link));
        }
        o.add("cellInfo", obj("flowSchema", link));
        o.remove("to");
        o.remove("feedId");
        return o;
    }

    static void follow(Store st, long from, long to, boolean special) {
        if (from == to) throw new ApiError(10003, "you cannot follow yourself");
        Accounts.user(st, to);
        if (st.blacks.contains(to + ":" + from) || st.blacks.contains(from + ":" + to))
            throw new ApiError(10017, "this user cannot be followed");
        LinkedHashMap<Long, Boolean> m = st.follows.computeIfAbsent(from, k -> new LinkedHashMap<>());
        Store.User me = st.users.get(from);
        if (!m.containsKey(to) && m.size() >= FREE_FOLLOW_QUOTA && (me == null || !me.vip()))
            throw new ApiError(10086, "follow more people with VIP");
        if (!m.containsKey(to)) {
            m.put(to, special);
            st.followTimes.computeIfAbsent(from, k -> new java.util.HashMap<>()).put(to, System.currentTimeMillis());
            notify(st, to, FOLLOW, from, null, null, null);
        } else if (special) {
            m.put(to, true);
        }
    }

    static void unfollow(Store st, long from, long to) {
        Map<Long, Boolean> m = st.follows.get(from);
        if (m != null) m.remove(to);
    }

    /** The user card most recommendation lists of the app read (RecommendFollowResponse.Result.ListBean and kin). */
    static JsonObject card(Store st, Store.User u, long viewer) {
        JsonObject o = Accounts.brief(st, u, viewer);
        JsonArray photos = new JsonArray(), urls = new JsonArray();
        for (JsonObject f : Feeds.byOwner(st, u.id, viewer))
            for (JsonElement p : f.getAsJsonArray("feedPhotos"))
                if (photos.size() < 3) {
                    photos.add(str(p.getAsJsonObject(), "photo"));
                    urls.add(Feeds.mediaUrl(st, str(p.getAsJsonObject(), "photo")));
                }
        o.addProperty("userName", u.nickName);
        o.addProperty("avatar", u.avatarPath);
        o.addProperty("sex", u.gender);
        o.addProperty("desc", u.signature);
        o.addProperty("hasFollowed", st.following(viewer, u.id));
        o.add("photos", photos);
        o.add("photoUrls", urls);
        if (u.schoolInfo != null && u.privacySchool == 0) o.addProperty("school", str(u.schoolInfo, "name"));
        Store.User me = st.users.get(viewer);
        if (me != null && me.located && u.located && u.forbidInNearby == 0)
            o.addProperty("distanceDesc", String.format("%.1fkm", FlowServer.km(me.lat, me.lng, u.lat, u.lng)));
        return o;
    }

    static String school(Store.User u) {
        return u == null || u.schoolInfo == null ? null : str(u.schoolInfo, "id");
    }

    /** Users to recommend: not me, not followed, masked, disliked or blocked; same school first, then near, then popular. */
    static List<Store.User> candidates(Store st, long me) {
        Store.User self = st.users.get(me);
        List<Store.User> l = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            String e = me + ":" + u.id;
            if (u.id == me || st.following(me, u.id) || st.masks.contains(e) || st.notLiked.contains(e)
                    || st.blacks.contains(e) || st.blacks.contains(u.id + ":" + me)) continue;
            l.add(u);
        }
        Comparator<Store.User> bySchool = Comparator.comparingInt(u -> school(self) != null && school(self).equals(school(u)) ? 0 : 1);
        Comparator<Store.User> byDistance = Comparator.comparingDouble(u -> self != null && self.located && u.located
                ? FlowServer.km(self.lat, self.lng, u.lat, u.lng) : Double.MAX_VALUE);
        l.sort(bySchool.thenComparing(byDistance).thenComparing(Comparator.comparingInt((Store.User u) -> st.followersOf(u.id).size()).reversed()));
        return l;
    }

    private static JsonArray cards(Store st, List<Store.User> users, long viewer) {
        JsonArray a = new JsonArray();
        for (Store.User u : users) a.add(card(st, u, viewer));
        return a;
    }

    private static JsonObject userList(Store st, List<Long> ids, long viewer, long next, int num) {
        List<Long> page = slice(ids, next, num);
        JsonArray a = new JsonArray();
        for (Long id : page) a.add(Accounts.full(st, st.users.get(id), viewer));
        return obj("userList", a, "next", nextOf(ids.size(), next, page.size()));
    }

    private static JsonObject chat(Store st, long a, long b) {
        return st.chats.computeIfAbsent(a + ":" + b, k -> obj("firstReplied", false, "unread", 0, "accostPush", 0,
                "noAccostDay", 0, "accostDay", 0));
    }

    private static long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    static JsonObject imAccount(Store st, long user) {
        return st.imAccounts.computeIfAbsent(user, k -> obj("accid", "flow" + k, "token", Store.token(),
                "name", st.users.get(k).nickName, "code", 200, "desc", "ok"));
    }

    static void register(FlowServer s) {
        Store st = s.store;

        // ---- follows ----
        s.post("/relation/follow", c -> {
            follow(st, c.me().id, c.longParam("toUser", 0), false);
            return null;
        });
        s.post("/relation/unfollow", c -> {
            unfollow(st, c.me().id, c.longParam("toUser", 0));
            return null;
        });
        s.post("/relation/bathFollow", c -> {
            Store.User me = c.me();
            for (JsonElement e : c.arrayParam("toUsers")) if (e.getAsLong() != me.id) follow(st, me.id, e.getAsLong(), false);
            return null;
        });
        s.post("/relation/specialFollow", c -> {
            Store.User me = c.me();
            for (JsonElement e : c.arrayParam("toUserIdList")) follow(st, me.id, e.getAsLong(), true);
            return null;
        });
        s.post("/relation/unSpecialFollow", c -> {
            Map<Long, Boolean> m = st.follows.get(c.me().id);
            for (JsonElement e : c.arrayParam("toUserIdList")) if (m != null && m.containsKey(e.getAsLong())) m.put(e.getAsLong(), false);
            return null;
        });
        s.post("/relation/mySpecialFollowings", c -> {
            Store.User me = c.me();
            List<Long> ids = new ArrayList<>();
            for (Long id : st.followingsOf(me.id)) if (st.follows.get(me.id).get(id)) ids.add(id);
            long next = c.longParam("next", 0);
            List<Long> page = slice(ids, next, c.intParam("num", c.intParam("pageSize", PAGE)));
            JsonArray a = new JsonArray();
            for (Long id : page) a.add(Accounts.brief(st, st.users.get(id), me.id));
            return obj("userList", a, "next", nextOf(ids.size(), next, page.size()), "specialFollowCount", ids.size());
        });
        s.get("/relation/V1/followers/{userId}/{loginUserId}", c -> {
            long viewer = c.meId() != 0 ? c.meId() : c.longParam("loginUserId", 0);
            return userList(st, st.followersOf(c.longParam("userId", 0)), viewer, c.longParam("next", 0), c.intParam("num", PAGE));
        });
        s.get("/relation/V1/followings/{userId}/{loginUserId}", c -> {
            long viewer = c.meId() != 0 ? c.meId() : c.longParam("loginUserId", 0);
            long user = c.longParam("userId", 0);
            JsonObject o = userList(st, st.followingsOf(user), viewer, c.longParam("next", 0), c.intParam("num", PAGE));
            JsonArray special = new JsonArray();
            for (Long id : st.followingsOf(user)) if (st.follows.get(user).get(id)) special.add(Accounts.brief(st, st.users.get(id), viewer));
            o.addProperty("specialFollowCount", special.size());
            o.add("userSpecialFollowingsList", special);
            return o;
        });
        s.post("/relation/followings/search", c -> {
            Store.User me = c.me();
            String q = c.param("queryStr") == null ? "" : c.param("queryStr");
            List<JsonObject> l = new ArrayList<>();
            for (Long id : st.followingsOf(me.id)) {
                Store.User u = st.users.get(id);
                if (u.nickName != null && u.nickName.contains(q))
                    l.add(obj("toUserId", u.id, "toUserNickname", u.nickName, "toUserNickId", u.nickId,
                            "followRelation", st.relation(me.id, u.id), "avatarPath", u.avatarPath,
                            "avatarUrl", Feeds.mediaUrl(st, u.avatarPath), "vipFlag", u.vip() ? 1 : 0,
                            "fansCount", st.followersOf(u.id).size()));
            }
            int size = c.intParam("pageSize", PAGE), page = Math.max(1, c.intParam("page", 1));
            return obj("data", arr(slice(l, (long) (page - 1) * size, size)), "queryStr", q, "count", l.size(), "page", page);
        });
        s.post("/user/follow", c -> {
            long viewer = c.meId();
            List<Long> ids = new ArrayList<>();
            for (Long id : st.followingsOf(c.longParam("fromUserId", 0))) if (st.following(id, c.longParam("toUserId", 0))) ids.add(id);
            int count = c.intParam("count", PAGE);
            JsonArray a = new JsonArray();
            for (Long id : slice(ids, (long) Math.max(0, c.intParam("page", 1) - 1) * count, count)) a.add(Accounts.brief(st, st.users.get(id), viewer));
            return obj("list", a);
        });
        s.post("/user/black/isUserBlack", c -> {
            long viewer = c.me().id;
            long target = c.longParam("targetUserID", 0);
            JsonArray a = new JsonArray();
            if (st.blacks.contains(viewer + ":" + target) || st.blacks.contains(target + ":" + viewer))
                a.add(Accounts.brief(st, Accounts.user(st, target), viewer));
            return obj("userList", a, "next", 0);
        });
        s.post("/user/friends/mask", c -> {
            st.masks.add(c.me().id + ":" + c.longParam("toUserId", 0));
            return null;
        });
        s.post("/reco/notLikeUser", c -> ret(st.notLiked.add(c.me().id + ":" + c.longParam("remoteId", 0))));

        // ---- recommendations ----
        FlowServer.Handler recommend = c -> {
            Store.User me = c.me();
            List<Store.User> l = candidates(st, me.id);
            if (c.longParam("profileUserId", 0) != 0) l.removeIf(u -> u.id == c.longParam("profileUserId", 0));
            int count = c.intParam("count", PAGE), page = Math.max(1, c.intParam("page", 1));
            return obj("list", cards(st, slice(l, (long) (page - 1) * count, count), me.id));
        };
        s.post("/reco/user/v1", recommend);
        s.post("/reco/user/byType", recommend);
        s.post("/reco/user/profile", recommend);
        s.post("/reco/user/profileList", recommend);
        s.post("/reco/user/registry", recommend);
        s.post("/reco/user/school/users", c -> {
            Store.User me = c.me();
            List<Store.User> mates = new ArrayList<>(), near = new ArrayList<>();
            for (Store.User u : candidates(st, me.id))
                if (school(me) != null && school(me).equals(school(u)) && u.privacySchool == 0) mates.add(u);
                else if (me.located && u.located && u.forbidInNearby == 0) near.add(u);
            int count = c.intParam("count", PAGE), page = Math.max(1, c.intParam("page", 1));
            JsonObject o = obj("list", cards(st, slice(mates, (long) (page - 1) * count, count), me.id),
                    "near", cards(st, slice(near, 0, count), me.id));
            if (me.schoolInfo != null)
                o.add("schoolInfo", obj("poiId", school(me), "name", str(me.schoolInfo, "name"), "userCount", mates.size() + 1));
            return o;
        });
        s.post("/reco/user/findOverView", c -> {
            Store.User me = c.me();
            List<Store.User> l = slice(candidates(st, me.id), 0, 6);
            return obj("show", !l.isEmpty(), "findUserList", cards(st, l, me.id),
                    "findOverview", obj("overviewTitle", l.size() + " people you may know"));
        });
        s.post("/reco/near/online", c -> {
            Store.User me = c.me();
            double lat = c.doubleParam("latitude", me.lat), lng = c.doubleParam("longitude", me.lng);
            List<Store.User> l = new ArrayList<>();
            for (Store.User u : st.users.values()) if (u.id != me.id && u.located && u.forbidInNearby == 0) l.add(u);
            l.sort(Comparator.comparingDouble(u -> FlowServer.km(lat, lng, u.lat, u.lng)));
            // pages count from 0 (NearActiveUsersRequest.DEFAULT_START_PAGE)
            int size = c.intParam("pageSize", PAGE), page = Math.max(0, c.intParam("page", 0));
            JsonArray a = new JsonArray();
            for (Store.User u : slice(l, (long) page * size, size)) {
                JsonObject o = card(st, u, me.id);
                // km between the stored locations, to one decimal, as the rows show it
                if (me.located) o.addProperty("distance", Math.round(FlowServer.km(me.lat, me.lng, u.lat, u.lng) * 10) / 10.0);
                a.add(o);
            }
            return obj("onlineRecoUserList", a);
        });
        s.post("/reco/nearStudentDetail/v2", c -> {
            Store.User me = c.me();
            List<Store.User> l = new ArrayList<>();
            for (Store.User u : candidates(st, me.id))
                if (u.schoolInfo != null && u.privacySchool == 0 && (c.param("gender") == null || c.param("gender").isEmpty()
                        || "0".equals(c.param("gender")) || c.param("gender").equals(u.gender))
                        && (c.param("schoolId") == null || c.param("schoolId").isEmpty() || c.param("schoolId").equals(school(u)))) l.add(u);
            int page = Math.max(1, c.intParam("page", 1));
            return obj("users", cards(st, slice(l, (long) (page - 1) * PAGE, PAGE), me.id));
        });
        s.post("/reco/nearStudentOverView/v2", c -> {
            Store.User me = c.me();
            List<Store.User> l = new ArrayList<>();
            for (Store.User u : candidates(st, me.id)) if (u.schoolInfo != null && u.privacySchool == 0) l.add(u);
            // the tabs /reco/nearStudentFeeds serves: my school's posts (type 1) when I have a school, every school's (0)
            JsonArray types = new JsonArray();
            if (school(me) != null) types.add(obj("type", 1, "labelText", "My school"));
            types.add(obj("type", 0, "labelText", "All schools"));
            int mine = 0;
            for (JsonObject f : Feeds.visible(st, me.id))
                if (school(me) != null && school(me).equals(school(st.users.get(Feeds.owner(f))))) mine++;
            int first = school(me) != null ? 1 : 0;
            JsonObject overview = obj("displayNearStudentFeedsType", first, "displayNearStudentType", first,
                    "nearStudentFeedsNumLabelText", mine + " posts", "nearStudentFeedsOpen", true, "nearStudentFeedsOptions", types,
                    "nearStudentLabelText", l.size() + " students", "nearStudentOptions", types.deepCopy(), "nearStudentTitle", "Students near you");
            return obj("show", !l.isEmpty(), "nearUsers", cards(st, slice(l, 0, 6), me.id), "state", l.isEmpty() ? 0 : 1,
                    "nearStudentFeedsOverviewResponse", overview);
        });

        s.post("/reco/nearStudentFeeds", c -> {
            Store.User me = c.me();
            // a school asked for, else every school's posts for type 0, else my school's
            boolean all = c.intParam("displayNearStudentFeedsType", 1) == 0;
            String schoolId = c.param("schoolId") != null && !c.param("schoolId").isEmpty() ? c.param("schoolId") : all ? null : school(me);
            long before = c.longParam("nextTimestamp", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Feeds.visible(st, me.id)) {
                Store.User u = st.users.get(Feeds.owner(f));
                if (u != null && u.privacySchool == 0 && school(u) != null && (schoolId == null ? all : schoolId.equals(school(u)))
                        && (before <= 0 || lng(f, "createdTime", 0) < before)) l.add(f);
            }
            List<JsonObject> page = slice(l, 0, PAGE);
            long next = l.size() > page.size() ? lng(page.get(page.size() - 1), "createdTime", 0) : 0;
            return obj("feeds", Feeds.views(st, page, me.id), "nextTimestamp", next, "showCreateTime", true,
                    "displayNearStudentFeedsType", c.intParam("displayNearStudentFeedsType", 0), "preRefreshTime", System.currentTimeMillis());
        });

        // ---- friend cards ----
        s.post("/reco/user/find", c -> {
            Store.User me = c.me();
            int done = 0;
            for (String k : st.cardOps.keySet()) if (k.startsWith(me.id + ":") && k.endsWith(":" + today())) done++;
            List<Store.User> l = new ArrayList<>();
            for (Store.User u : candidates(st, me.id)) if (!st.cardOps.containsKey(me.id + ":" + u.id + ":" + today())) l.add(u);
            int count = Math.min(c.intParam("count", 10), Math.max(0, CARDS_PER_DAY - done));
            JsonArray a = new JsonArray();
            for (Store.User u : slice(l, 0, count)) a.add(obj("userInfo", card(st, u, me.id), "feedList", new JsonArray()));
            return obj("hasExceed", done >= CARDS_PER_DAY, "hasEnd", l.size() <= count, "dayMaxCount", CARDS_PER_DAY, "userList", a);
        });
        s.post("/reco/user/find/optCard", c -> {
            Store.User me = c.me();
            JsonObject pop = obj("popBothLike", false, "userId", me.id);
            for (JsonElement e : c.arrayParam("optCardList")) {
                long other = lng(e.getAsJsonObject(), "recoUserId", 0);
                int type = (int) lng(e.getAsJsonObject(), "type", 0);
                st.cardOps.put(me.id + ":" + other + ":" + today(), type);
                if (liking(type) && likedCard(st, other, me.id)) {
                    Store.User o = st.users.get(other);
                    pop = obj("popBothLike", true, "userId", me.id, "userName", me.nickName, "userAvatar", me.avatarPath,
                            "remoteId", other, "remoteName", o == null ? null : o.nickName, "remoteAvatar", o == null ? null : o.avatarPath);
                }
            }
            return pop;
        });
        s.post("/reco/user/find/likeListV2", c -> likeList(st, c.me().id, c, 0));
        s.post("/reco/user/find/getLikeMeList", c -> likeList(st, c.me().id, c, 1));
        s.post("/reco/user/find/bothLikeList", c -> likeList(st, c.me().id, c, 2));
        s.post("/reco/user/find/actStatistic", c -> {
            st.events.add(obj("type", "findFriends", "userId", c.meId(), "actType", c.intParam("actType", 0), "toUserId", c.longParam("toUserId", 0)));
            return null;
        });

        // ---- contacts ----
        s.post("/user/accredit", c -> {
            Store.User me = c.me();
            java.util.Set<String> phones = st.contacts.computeIfAbsent(me.id, k -> new java.util.LinkedHashSet<>());
            for (JsonElement e : c.arrayParam("friendThirdPartInfo"))
                for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
                    if (kv.getKey().toLowerCase().contains("phone") || kv.getKey().equals("thirdPartId")) phones.add(kv.getValue().getAsString());
            return ret(true);
        });
        s.post("/user/friends/contactFriendsDetail", c -> {
            Store.User me = c.me();
            JsonArray following = new JsonArray(), notFlow = new JsonArray(), reco = new JsonArray();
            for (String phone : st.contacts.getOrDefault(me.id, new java.util.HashSet<>())) {
                Store.User u = st.userByPhone(phone);
                JsonObject item = obj("thirdPartId", phone, "friendType", u == null ? 0 : 1);
                if (u == null) notFlow.add(item);
                else {
                    item.add("simplePersonDetail", card(st, u, me.id));
                    (st.following(me.id, u.id) ? following : reco).add(item);
                }
            }
            return obj("followingUsers", following, "notFlowUsers", notFlow, "recoFollowingUsers", reco);
        });
        s.post("/user/friends/contactFriendsOverview", c -> {
            Store.User me = c.me();
            JsonArray none = new JsonArray();
            int n = 0;
            for (String phone : st.contacts.getOrDefault(me.id, new java.util.HashSet<>())) {
                Store.User u = st.userByPhone(phone);
                if (u == null) continue;
                n++;
                if (!st.following(me.id, u.id)) none.add(card(st, u, me.id));
            }
            return obj("noneFollowUsers", none, "userCount", n);
        });
        FlowServer.Handler friendPage = c -> {
            long uid = c.longParam("uid", 0);
            JsonArray a = new JsonArray();
            for (String phone : st.contacts.getOrDefault(uid, new java.util.HashSet<>())) {
                Store.User u = st.userByPhone(phone);
                if (u != null) {
                    JsonObject o = Accounts.brief(st, u, uid);
                    o.addProperty("friendType", 1);
                    o.addProperty("thirdPartId", phone);
                    a.add(o);
                }
            }
            return obj("friendUserList", a, "total", a.size());
        };
        s.get("/user/friends/followPage/{uid}", friendPage);
        s.get("/user/friends/profilePage/{uid}", friendPage);
        s.post("/user/friends/getSendMsg2NotFlowUserContent", c -> {
            Store.User me = c.me();
            return ret(me.nickName + " (" + me.nickId + ") invites " + c.param("targetPhone") + " to Flow: http://www.feedshare.example/share?userId=" + me.id);
        });

        // ---- chat and IM ----
        s.post("/flowim/createIMUser", c -> imAccount(st, c.me().id));
        s.post("/flowim/loginRecord", c -> {
            st.events.add(obj("type", "imLogin", "userId", c.meId(), "errorCode", c.param("errorCode"), "desc", c.param("desc")));
            return ret(true);
        });
        s.post("/user/chat/chatPrepare2", c -> {
            Store.User me = c.me();
            long remote = c.longParam("remoteId", 0);
            Accounts.user(st, remote);
            JsonObject mine = chat(st, me.id, remote), theirs = chat(st, remote, me.id);
            int rel = st.relation(me.id, remote);
            boolean strange = rel != 3 && !mine.get("firstReplied").getAsBoolean() && !theirs.get("firstReplied").getAsBoolean();
            JsonObject opts = st.pushOptions.get(remote);
            return obj("blackRemote", st.blacks.contains(me.id + ":" + remote), "blackedByRemote", st.blacks.contains(remote + ":" + me.id),
                    "accostStatus", mine.get("noAccostDay").getAsLong() == today() ? 1 : 0, "globalBlack", 0,
                    "remoteImId", str(imAccount(st, remote), "accid"), "userImId", str(imAccount(st, me.id), "accid"),
                    "strangeRelation", strange, "remoteAccostedPushCount", mine.get("accostPush").getAsInt(), "followRelation", rel,
                    "pushImType", opts == null ? 1 : lng(opts, "pushImType", 1), "systemBlackUser", 0,
                    "relationCampus", school(me) != null && school(me).equals(school(st.users.get(remote))));
        });
        s.post("/user/chat/firstReply", c -> {
            JsonObject ch = chat(st, c.me().id, c.longParam("remoteId", 0));
            boolean changed = !ch.get("firstReplied").getAsBoolean();
            ch.addProperty("firstReplied", true);
            return ret(changed);
        });
        s.post("/user/chat/addRemoteAccostedPush", c -> {
            JsonObject ch = chat(st, c.me().id, c.longParam("remoteId", 0));
            ch.addProperty("accostPush", ch.get("accostPush").getAsInt() + 1);
            return ret(ch.get("accostPush").getAsInt());
        });
        s.post("/user/chat/todayNoAccost", c -> {
            JsonObject ch = chat(st, c.me().id, c.longParam("remoteId", 0));
            boolean first = ch.get("noAccostDay").getAsLong() != today();
            ch.addProperty("noAccostDay", today());
            return ret(first);
        });
        s.post("/user/chat/todayAccostUser", c -> {
            JsonObject ch = chat(st, c.me().id, c.longParam("remoteId", 0));
            boolean first = ch.get("accostDay").getAsLong() != today();
            ch.addProperty("accostDay", today());
            return ret(first);
        });
        s.post("/user/chat/send", c -> {
            JsonObject ch = chat(st, c.longParam("targetId", 0), c.me().id);
            ch.addProperty("unread", ch.get("unread").getAsInt() + Math.max(1, c.intParam("num", 1)));
            return null;
        });
        s.post("/user/chat/read", c -> {
            chat(st, c.me().id, c.longParam("targetId", 0)).addProperty("unread", 0);
            return null;
        });
        s.post("/user/chat/readAll", c -> {
            long me = c.me().id;
            for (Map.Entry<String, JsonObject> e : st.chats.entrySet())
                if (e.getKey().startsWith(me + ":")) e.getValue().addProperty("unread", 0);
            return null;
        });
        s.post("/user/chat/getRelationsOfUser", c -> {
            Store.User me = c.me();
            JsonArray a = new JsonArray();
            for (JsonElement e : c.arrayParam("sessionIds")) {
                String accid = e.getAsString();
                for (Map.Entry<Long, JsonObject> im : st.imAccounts.entrySet()) {
                    if (!accid.equals(str(im.getValue(), "accid"))) continue;
                    Store.User u = st.users.get(im.getKey());
                    boolean stranger = st.relation(me.id, u.id) != 3 && !chat(st, me.id, u.id).get("firstReplied").getAsBoolean();
                    a.add(obj("sessionId", accid, "stranger", stranger, "relationCampus", school(me) != null && school(me).equals(school(u)),
                            "simplePersonDetail", obj("userId", u.id, "nikeName", u.nickName, "avatarPath", u.avatarPath, "vipFlag", u.vip() ? 1 : 0)));
                }
            }
            return obj("userRelations", a);
        });

        // ---- notifications ----
        s.get("/notification/{userId}", c -> notifications(st, c.me().id, false, c.longParam("next", 0), c.intParam("num", PAGE), c.longParam("userId", 0)));
        s.get("/notification/unread", c -> notifications(st, c.me().id, true, c.longParam("next", 0), c.intParam("num", PAGE), 0));
        s.get("/notification/unReadCount", c -> {
            long me = c.me().id;
            int type = c.intParam("type", 0), n = 0;
            for (JsonObject m : st.notifications)
                if (lng(m, "to", 0) == me && m.get("newMessage").getAsBoolean()) n++;
            return obj("count", n, "unReadCount", n, "type", type);
        });
        s.get("/notification/delete", c -> {
            long me = c.me().id;
            List<String> ids = java.util.Arrays.asList(String.valueOf(c.param("id")).split(","));
            st.notifications.removeIf(m -> lng(m, "to", 0) == me && ids.contains(str(m, "id")));
            return null;
        });
        s.get("/notification/getLikeGroupUsers", c -> {
            long me = c.me().id;
            JsonObject n = null;
            for (JsonObject m : st.notifications) if (String.valueOf(c.param("notificationId")).equals(str(m, "id")) && lng(m, "to", 0) == me) n = m;
            if (n == null) throw new ApiError(10018, "no such notification");
            List<Long> users = new ArrayList<>();
            for (JsonObject m : st.notifications)
                if (lng(m, "to", 0) == me && LIKE.equals(str(m, "notificationType")) && String.valueOf(str(n, "feedId")).equals(str(m, "feedId"))
                        && !users.contains(lng(m, "sourceUserUID", 0))) users.add(lng(m, "sourceUserUID", 0));
            long off = (long) Math.max(0, c.intParam("page", 1) - 1) * PAGE;
            List<Long> page = slice(users, off, PAGE);
            JsonArray a = new JsonArray();
            for (Long id : page) a.add(Accounts.brief(st, st.users.get(id), me));
            return obj("userList", a, "next", off + page.size() < users.size() ? c.intParam("page", 1) + 1 : 0);
        });
    }

    /** The app's OptCardType: a right slide (5) or the like button (6) likes the card's user. */
    private static boolean liking(int type) {
        return type == 5 || type == 6;
    }

    private static boolean likedCard(Store st, long from, long to) {
        for (Map.Entry<String, Integer> e : st.cardOps.entrySet())
            if (e.getKey().startsWith(from + ":" + to + ":") && liking(e.getValue())) return true;
        return false;
    }

    /** mode 0: users I liked, 1: users who liked me, 2: both ways. */
    private static JsonObject likeList(Store st, long me, FlowServer.Call c, int mode) {
        List<Store.User> l = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            boolean mine = likedCard(st, me, u.id), theirs = likedCard(st, u.id, me);
            if (mode == 0 ? mine : mode == 1 ? theirs : mine && theirs) {
                if (c.param("gender") == null || c.param("gender").isEmpty() || "0".equals(c.param("gender")) || c.param("gender").equals(u.gender)) l.add(u);
            }
        }
        int count = c.intParam("count", PAGE);
        return obj("list", cards(st, slice(l, (long) Math.max(0, c.intParam("page", 1) - 1) * count, count), me));
    }

    private static JsonObject notifications(Store st, long me, boolean unreadOnly, long next, int num, long userId) {
        if (userId != 0 && userId != me) throw new ApiError(FlowServer.NOT_LOGGED_IN, "please log in again");
        List<JsonObject> l = new ArrayList<>();
        for (int i = st.notifications.size() - 1; i >= 0; i--) {
            JsonObject m = st.notifications.get(i);
            if (lng(m, "to", 0) == me && (!unreadOnly || m.get("newMessage").getAsBoolean())) l.add(m);
        }
        List<JsonObject> page = slice(l, next, num);
        JsonArray a = new JsonArray();
        for (JsonObject m : page) {
            a.add(notice(st, m));
            m.addProperty("newMessage", false);
        }
        return obj("list", a, "next", nextOf(l.size(), next, page.size()));
    }
}
