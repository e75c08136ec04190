/*
 * Stand-in for the backend's campus-board ("beep"/bibi) endpoints (SchoolBibiService: /beep/user/*,
 * /beep/feed/*, /beep/topic/*): a poster's role and nickname, posts per school with likes, shares
 * and two levels of comments, paged by the numeric ids the app sends back as next/stopNext cursors.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.FlowServer.ApiError;
import static server.FlowServer.lng;
import static server.FlowServer.obj;
import static server.FlowServer.slice;
import static server.FlowServer.str;

final class Beep {

    static final int PAGE = 20;
    static final int ANONYMOUS = 2;
    private static final String[] NICK_PARTS = {"Quiet", "Brave", "Sleepy", "Lucky", "Curious", "Sunny", "Swift", "Gentle"};
    private static final String[] NICK_ANIMALS = {"Panda", "Fox", "Owl", "Otter", "Cat", "Crane", "Deer", "Whale"};

    private Beep() {
    }

    private static String schoolOf(Store.User u) {
        return u == null || u.schoolInfo == null ? "" : String.valueOf(str(u.schoolInfo, "id"));
    }

    private static JsonObject poster(Store st, long userId) {
        Store.User u = st.users.get(userId);
        JsonObject role = st.beepUsers.get(userId);
        int r = role == null ? 1 : (int) lng(role, "role", 1);
        boolean anon = r == ANONYMOUS;
        return obj("userId", anon ? 0 : userId, "role", r, "nickName", anon ? str(role, "nickName") : u == null ? null : u.nickName,
                "avatarPath", anon || u == null ? null : u.avatarPath, "gender", u == null ? null : u.gender);
    }

    private static int likes(Store st, String id) {
        int n = 0;
        for (String k : st.beepLikes) if (k.endsWith(":" + id)) n++;
        return n;
    }

    private static JsonObject likeDetail(Store st, String id, long viewer) {
        return obj("likeFlag", st.beepLikes.contains(viewer + ":" + id), "likeNum", likes(st, id));
    }

    static JsonObject feedView(Store st, JsonObject f, long viewer) {
        JsonObject o = f.deepCopy();
        String id = str(f, "id");
        int comments = 0;
        for (JsonObject c : st.beepComments.values()) if (id.equals(str(c, "feedId"))) comments++;
        o.addProperty("commentNum", comments);
        o.add("likeDetail", likeDetail(st, id, viewer));
        o.add("userInfo", poster(st, lng(f, "userId", 0)));
        for (String k : new String[]{"userId", "school", "seq"}) o.remove(k);
        return o;
    }

    private static JsonArray feedViews(Store st, List<JsonObject> l, long viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject f : l) a.add(feedView(st, f, viewer));
        return a;
    }

    private static JsonObject commentView(Store st, JsonObject c, long viewer, boolean withSubs) {
        JsonObject o = obj("commentId", str(c, "commentId"), "content", str(c, "content"), "parentCommentId", str(c, "parentCommentId"),
                "commentUser", poster(st, lng(c, "userId", 0)), "likeDetail", likeDetail(st, str(c, "commentId"), viewer),
                "replyToUser", lng(c, "replyTo", 0) == 0 ? null : poster(st, lng(c, "replyTo", 0)));
        if (withSubs) {
            List<JsonObject> subs = subs(st, str(c, "commentId"), 0, 0);
            List<JsonObject> first = slice(subs, 0, 2);
            JsonArray a = new JsonArray();
            for (JsonObject s : first) a.add(commentView(st, s, viewer, false));
            o.add("subsetComment", obj("subCount", subs.size(), "subsetList", a,
                    "next", first.isEmpty() || subs.size() == first.size() ? 0 : lng(first.get(first.size() - 1), "seq", 0)));
        }
        return o;
    }

    private static List<JsonObject> subs(Store st, String parent, long after, long stop) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.beepComments.values())
            if (parent.equals(str(c, "parentCommentId")) && lng(c, "seq", 0) > after && (stop <= 0 || lng(c, "seq", 0) < stop)) l.add(c);
        return l;
    }

    private static JsonObject feed(Store st, String id) {
        JsonObject f = id == null ? null : st.beepFeeds.get(id);
        if (f == null) throw new ApiError(10025, "this post no longer exists");
        return f;
    }

    /** Posts matching, newest first, older than the cursor (an id; 0 is the start), one page, and the next cursor. */
    private static JsonObject older(Store st, List<JsonObject> all, long next, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : all) if (next <= 0 || lng(f, "seq", 0) < next) l.add(f);
        l.sort(Comparator.comparingLong((JsonObject f) -> lng(f, "seq", 0)).reversed());
        List<JsonObject> page = slice(l, 0, PAGE);
        return obj("next", l.size() > page.size() ? lng(page.get(page.size() - 1), "seq", 0) : 0, "feedList", feedViews(st, page, viewer));
    }

    private static JsonObject commentPage(Store st, JsonObject f, long after, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        int total = 0;
        for (JsonObject c : st.beepComments.values()) {
            if (!str(f, "id").equals(str(c, "feedId"))) continue;
            total++;
            if (str(c, "parentCommentId") == null && lng(c, "seq", 0) > after) l.add(c);
        }
        List<JsonObject> page = slice(l, 0, PAGE);
        JsonArray a = new JsonArray();
        for (JsonObject c : page) a.add(commentView(st, c, viewer, true));
        return obj("commentNum", total, "commentList", a, "preNext", after,
                "next", l.size() > page.size() ? lng(page.get(page.size() - 1), "seq", 0) : 0,
                "userEditEnable", lng(f, "userId", 0) == viewer, "beepFeedUser", poster(st, lng(f, "userId", 0)));
    }

    static void register(FlowServer s) {
        Store st = s.store;

        s.get("/beep/user/random_nick_name", c ->
                NICK_PARTS[Store.RANDOM.nextInt(NICK_PARTS.length)] + NICK_ANIMALS[Store.RANDOM.nextInt(NICK_ANIMALS.length)] + (100 + Store.RANDOM.nextInt(900)));
        s.post("/beep/user/choose", c -> {
            Store.User me = c.me();
            int role = c.intParam("role", c.intParam("roleId", 1));
            String nick = role == ANONYMOUS ? c.param("nickName") : me.nickName;
            if (role == ANONYMOUS && (nick == null || nick.isEmpty())) throw new ApiError(10003, "an anonymous poster needs a nickname");
            st.beepUsers.put(me.id, obj("role", role, "nickName", nick));
            return null;
        });
        s.get("/beep/user/getChooseInfo", c -> {
            Store.User me = c.me();
            return obj("disSchoolInfo", me.schoolInfo == null ? null : str(me.schoolInfo, "name"),
                    "randomName", NICK_PARTS[(int) (me.id % NICK_PARTS.length)] + NICK_ANIMALS[(int) (me.id / 7 % NICK_ANIMALS.length)],
                    // one who has not chosen yet gets the student role poster() falls back to
                    "beepUser", poster(st, me.id));
        });
        s.post("/beep/feed/publish", c -> {
            Store.User me = c.me();
            if (me.schoolInfo == null) throw new ApiError(10026, "add your school first");
            if (!st.beepUsers.containsKey(me.id)) throw new ApiError(10027, "choose a role first");
            if (me.isForeverForbid == 1) throw new ApiError(999, "this account is muted");
            String content = c.param("beepContent");
            if ((content == null || content.isEmpty()) && c.arrayParam("photos").size() == 0) throw new ApiError(10003, "empty post");
            long seq = st.nextId();
            JsonObject f = obj("id", String.valueOf(seq), "seq", seq, "userId", me.id, "school", schoolOf(me), "beepTopic", c.param("beepTopic"),
                    "beepContent", content, "photos", c.arrayParam("photos"), "shareNum", 0, "createTime", System.currentTimeMillis());
            st.beepFeeds.put(String.valueOf(seq), f);
            return obj("feed", feedView(st, f, me.id), "commentInfo", commentPage(st, f, 0, me.id));
        });
        s.post("/beep/feed/main", c -> {
            Store.User me = c.me();
            List<JsonObject> mine = new ArrayList<>();
            Set<String> topics = new LinkedHashSet<>();
            for (JsonObject f : st.beepFeeds.values())
                if (schoolOf(me).equals(str(f, "school"))) {
                    mine.add(f);
                    if (str(f, "beepTopic") != null && !str(f, "beepTopic").isEmpty()) topics.add(str(f, "beepTopic"));
                }
            JsonArray topicList = new JsonArray();
            for (String t : topics) topicList.add(obj("topic", t));
            JsonObject school = obj("schoolId", schoolOf(me), "name", me.schoolInfo == null ? null : str(me.schoolInfo, "name"),
                    "beepState", me.schoolInfo == null ? 0 : st.beepUsers.containsKey(me.id) ? 2 : 1);
            if (c.intParam("curSort", 0) == 1) {
                // by likes: next2 is the offset into that order
                mine.sort(Comparator.comparingInt((JsonObject f) -> likes(st, str(f, "id"))).reversed());
                long off = c.longParam("next2", 0);
                List<JsonObject> page = slice(mine, off, PAGE);
                return obj("next", 0, "next2", off + page.size() < mine.size() ? off + page.size() : 0,
                        "feedList", feedViews(st, page, me.id), "topicList", topicList, "schoolInfo", school);
            }
            JsonObject o = older(st, mine, c.longParam("next", 0), me.id);
            o.addProperty("next2", 0);
            o.add("topicList", topicList);
            o.add("schoolInfo", school);
            return o;
        });
        s.get("/beep/feed/user/{next}", c -> {
            Store.User me = c.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.beepFeeds.values()) if (lng(f, "userId", 0) == me.id) l.add(f);
            return older(st, l, c.longParam("next", 0), me.id);
        });
        s.get("/beep/topic/{topic}/{next}", c -> {
            Store.User me = c.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.beepFeeds.values())
                if (c.param("topic").equals(str(f, "beepTopic")) && schoolOf(me).equals(str(f, "school"))) l.add(f);
            return older(st, l, c.longParam("next", 0), me.id);
        });
        s.get("/beep/topic/list", c -> {
            Store.User me = c.me();
            List<String> topics = new ArrayList<>();
            for (JsonObject f : st.beepFeeds.values()) {
                String t = str(f, "beepTopic");
                if (t != null && !t.isEmpty() && schoolOf(me).equals(str(f, "school")) && !topics.contains(t)) topics.add(t);
            }
            JsonArray a = new JsonArray();
            for (String t : topics) a.add(obj("topic", t));
            return obj("topicList", a);
        });
        s.post("/beep/feed/detail", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            return obj("feed", feedView(st, f, c.meId()), "commentInfo", commentPage(st, f, 0, c.meId()));
        });
        s.get("/beep/feed/del/{feedId}", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            if (lng(f, "userId", 0) != c.me().id) throw new ApiError(10003, "not your post");
            st.beepFeeds.remove(c.param("feedId"));
            st.beepComments.values().removeIf(x -> c.param("feedId").equals(str(x, "feedId")));
            return null;
        });
        s.post("/beep/feed/like", c -> {
            st.beepLikes.add(c.me().id + ":" + str(feed(st, c.param("id")), "id"));
            return null;
        });
        s.post("/beep/feed/dis_like", c -> {
            st.beepLikes.remove(c.me().id + ":" + c.param("id"));
            return null;
        });
        s.post("/beep/feed/share/record", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            f.addProperty("shareNum", lng(f, "shareNum", 0) + 1);
            return null;
        });
        s.get("/beep/feed/share/{feedId}", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            return obj("shareConfigs", FlowServer.arr(java.util.Collections.singletonList(obj("shareTitle", str(f, "beepTopic"),
                    "description", str(f, "beepContent"), "shareUrl", "http://www.feedshare.example/share?beepId=" + str(f, "id")))));
        });
        s.post("/beep/feed/comment/send", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            if (me.isForeverForbid == 1) throw new ApiError(999, "this account is muted");
            String content = c.param("content") == null ? "" : c.param("content");
            for (String w : st.blockedWords) if (content.contains(w)) throw new ApiError(10099, "the comment contains a blocked word");
            long seq = st.nextId();
            JsonObject cm = obj("commentId", String.valueOf(seq), "seq", seq, "feedId", str(f, "id"), "userId", me.id, "content", content);
            JsonObject replied = c.param("replyCommentId") == null ? null : st.beepComments.get(c.param("replyCommentId"));
            String parent = c.param("parentCommentId");
            if (replied != null) {
                cm.addProperty("replyTo", lng(replied, "userId", 0));
                if (parent == null || parent.isEmpty())
                    parent = str(replied, "parentCommentId") != null ? str(replied, "parentCommentId") : str(replied, "commentId");
            }
            if (parent != null && !parent.isEmpty()) {
                if (!st.beepComments.containsKey(parent)) throw new ApiError(10016, "this comment no longer exists");
                cm.addProperty("parentCommentId", parent);
            }
            st.beepComments.put(String.valueOf(seq), cm);
            return obj("comment", commentView(st, cm, me.id, false));
        });
        s.post("/beep/feed/comment/del", c -> {
            Store.User me = c.me();
            JsonObject cm = st.beepComments.get(c.param("id"));
            if (cm == null) throw new ApiError(10016, "this comment no longer exists");
            JsonObject f = st.beepFeeds.get(str(cm, "feedId"));
            if (lng(cm, "userId", 0) != me.id && (f == null || lng(f, "userId", 0) != me.id)) throw new ApiError(10003, "not your comment");
            st.beepComments.remove(c.param("id"));
            st.beepComments.values().removeIf(x -> c.param("id").equals(str(x, "parentCommentId")));
            return null;
        });
        s.post("/beep/feed/comment/like", c -> {
            if (!st.beepComments.containsKey(c.param("id"))) throw new ApiError(10016, "this comment no longer exists");
            st.beepLikes.add(c.me().id + ":" + c.param("id"));
            return null;
        });
        s.post("/beep/feed/comment/dis_like", c -> {
            st.beepLikes.remove(c.me().id + ":" + c.param("id"));
            return null;
        });
        s.get("/beep/feed/comment/{feedId}/{pageType}/{next}", c -> commentPage(st, feed(st, c.param("feedId")), c.longParam("next", 0), c.meId()));
        s.get("/beep/feed/comment/sub/{commentId}/{pageType}/{next}/{stopNext}", c -> {
            if (!st.beepComments.containsKey(c.param("commentId"))) throw new ApiError(10016, "this comment no longer exists");
            List<JsonObject> l = subs(st, c.param("commentId"), c.longParam("next", 0), c.longParam("stopNext", 0));
            List<JsonObject> page = slice(l, 0, PAGE);
            JsonArray a = new JsonArray();
            for (JsonObject x : page) a.add(commentView(st, x, c.meId(), false));
            return obj("commentList", a, "preNext", c.longParam("next", 0), "stopNext", c.longParam("stopNext", 0),
                    "next", l.size() > page.size() ? lng(page.get(page.size() - 1), "seq", 0) : 0);
        });
    }
}
