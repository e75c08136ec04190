/*
 * Stand-in for the backend's comment and collection endpoints (FeedService: /feed/comment/*,
 * /feed/commentLike, /feed/commentDislike, /feed/delcomment, /feed/batchComment,
 * /feed/forbid/comment/{id}; /feed/collect*, favourite folders, /feed/userCollections), plus
 * /_test/blockedWords for the sensitive-word check.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.FlowServer.ApiError;
import static server.FlowServer.Call;
import static server.FlowServer.arr;
import static server.FlowServer.lng;
import static server.FlowServer.nextOf;
import static server.FlowServer.obj;
import static server.FlowServer.ret;
import static server.FlowServer.slice;
import static server.FlowServer.str;

final class Comments {

    static final int PAGE = 20;
    static final long MIN_GAP_MS = 3000;
    static final int DAILY_CAP = 200;
    static final int FAVORITES = 1, BRAND = 2, PLACE = 3, ALBUM = 4;

    private Comments() {
    }

    // ---- comments ----

    static JsonObject view(Store st, JsonObject cm, long viewer) {
        JsonObject o = cm.deepCopy();
        String id = str(cm, "commentId");
        Store.User u = st.users.get(lng(cm, "userId", 0));
        if (u != null) {
            o.addProperty("nickName", u.nickName);
            o.addProperty("avatarPath", u.avatarPath);
            o.addProperty("avatarUrl", Feeds.mediaUrl(st, u.avatarPath));
            o.addProperty("userVipFlag", u.vip() ? 1 : 0);
        }
        Store.User to = st.users.get(lng(cm, "replyTo", 0));
        if (to != null) {
            o.addProperty("replyToNickName", to.nickName);
            o.addProperty("replyToAvatarPath", to.avatarPath);
            o.addProperty("replyToAvatarUrl", Feeds.mediaUrl(st, to.avatarPath));
            o.addProperty("replyToVipFlag", to.vip() ? 1 : 0);
        }
        int likes = 0;
        for (java.util.Map.Entry<String, Integer> e : st.commentVotes.entrySet())
            if (e.getKey().endsWith(":" + id) && e.getValue() > 0) likes++;
        o.remove("createTime");
        o.remove("replyCommentId");
        o.add("commentLikeDetail", obj("commentLikeFlag", st.commentVotes.getOrDefault(viewer + ":" + id, 0) > 0,
                "commentLikeTotal", likes));
        return o;
    }

    static List<JsonObject> replies(Store st, String parentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments.values()) if (parentId.equals(str(c, "parentCommentId"))) l.add(c);
        return l;
    }

    /** CommentData: one page (1-based) of a feed's top-level comments, newest first, with two replies each. */
    static JsonObject page(Store st, String feedId, int page, long viewer, String highlight) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : st.comments.values())
            if (feedId.equals(str(c, "feedId")) && str(c, "parentCommentId") == null) top.add(c);
        top.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "createTime", 0)).reversed());
        page = Math.max(1, page);
        List<JsonObject> items = slice(top, (long) (page - 1) * PAGE, PAGE);
        JsonArray list = new JsonArray();
        for (JsonObject c : items) {
            JsonObject v = view(st, c, viewer);
            List<JsonObject> subs = replies(st, str(c, "commentId"));
            JsonArray sub = new JsonArray();
            for (JsonObject r : slice(subs, 0, 2)) sub.add(view(st, r, viewer));
            v.add("subsetComment", obj("subsetList", sub, "count", subs.size(), "replyCount", subs.size()));
            list.add(v);
        }
        JsonObject feed = st.feeds.get(feedId);
        Store.User owner = feed == null ? null : st.users.get(Feeds.owner(feed));
        JsonObject o = obj("list", list, "next", (long) page * PAGE < top.size() ? page + 1 : 0, "currentPage", page,
                "total", Feeds.commentCount(st, feedId), "forbidCommentStatus", forbidden(st, feedId),
                "gender", owner == null ? null : owner.gender, "showNum", PAGE, "showLimit", PAGE);
        JsonObject hl = highlight == null ? null : st.comments.get(highlight);
        if (hl != null) o.add("skipComment", view(st, hl, viewer));
        return o;
    }

    static boolean forbidden(Store st, String feedId) {
        JsonObject f = st.feeds.get(feedId);
        Store.User owner = f == null ? null : st.users.get(Feeds.owner(f));
        return owner != null && "1".equals(owner.settings.get("forbidComment"));
    }

    /** Adds one comment after the checks the app reacts to; returns the stored (or earlier, same-uuid) comment. */
    static JsonObject add(Store st, Store.User me, JsonObject in) {
        String uuid = str(in, "uuid");
        if (uuid != null)
            for (JsonObject c : st.comments.values())
                if (uuid.equals(str(c, "uuid")) && lng(c, "userId", 0) == me.id) return c;
        if (me.isForeverForbid == 1) throw new ApiError(999, "this account is muted");
        String feedId = str(in, "feedId");
        JsonObject f = st.feeds.get(feedId);
        if (f == null || !Feeds.canSee(st, f, me.id)) throw new ApiError(10019, "this feed no longer exists");
        if (forbidden(st, feedId) && Feeds.owner(f) != me.id) throw new ApiError(10019, "comments are closed on this feed");
        String content = str(in, "content") == null ? "" : str(in, "content");
        for (String w : st.blockedWords) if (content.contains(w)) throw new ApiError(10099, "the comment contains a blocked word");
        long now = System.currentTimeMillis();
        int today = 0;
        for (JsonObject c : st.comments.values()) {
            if (lng(c, "userId", 0) != me.id) continue;
            if (now - lng(c, "createTime", 0) < MIN_GAP_MS) throw new ApiError(10007, "you are commenting too fast");
            if (now - lng(c, "createTime", 0) < 86_400_000L) today++;
        }
        if (today >= DAILY_CAP) throw new ApiError(10008, "comment limit reached for today");
        String id = String.valueOf(st.nextId());
        JsonObject cm = obj("commentId", id, "feedId", feedId, "userId", me.id, "content", content,
                "replyTo", lng(in, "replyTo", 0), "uuid", uuid, "createTime", now);
        if (in.has("touchUserDetailList")) cm.add("touchUserDetailList", in.get("touchUserDetailList"));
        JsonObject replied = str(in, "replyCommentId") == null ? null : st.comments.get(str(in, "replyCommentId"));
        if (replied != null) {
            String parent = str(replied, "parentCommentId") != null ? str(replied, "parentCommentId") : str(replied, "commentId");
            cm.addProperty("parentCommentId", parent);
            cm.addProperty("replyCommentId", str(replied, "commentId"));
            if (lng(in, "replyTo", 0) == 0) cm.addProperty("replyTo", lng(replied, "userId", 0));
        }
        st.comments.put(id, cm);
        Social.notify(st, Feeds.owner(f), Social.COMMENT, me.id, feedId, id, content);
        if (lng(cm, "replyTo", 0) != Feeds.owner(f)) Social.notify(st, lng(cm, "replyTo", 0), Social.REPLY, me.id, feedId, id, content);
        if (in.has("touchUserDetailList") && in.get("touchUserDetailList").isJsonArray())
            for (JsonElement e : in.getAsJsonArray("touchUserDetailList"))
                Social.notify(st, lng(e.getAsJsonObject(), "touchUserId", 0), Social.COMMENT_MENTION, me.id, feedId, id, content);
        return cm;
    }

    // ---- collections ----

    static boolean collectedBy(Store st, long user, String itemId) {
        for (JsonObject c : st.collected) if (lng(c, "owner", 0) == user && String.valueOf(itemId).equals(str(c, "itemId"))) return true;
        return false;
    }

    static JsonObject folder(Store st, String id) {
        JsonObject f = id == null ? null : st.folders.get(id);
        if (f == null) throw new ApiError(10015, "no such folder");
        return f;
    }

    private static JsonObject defaultFolder(Store st, long owner) {
        for (JsonObject f : st.folders.values()) if (lng(f, "owner", 0) == owner) return f;
        String id = String.valueOf(st.nextId());
        JsonObject f = obj("id", id, "owner", owner, "name", "default", "introduce", "", "showOpen", 1, "createTime", System.currentTimeMillis());
        st.folders.put(id, f);
        return f;
    }

    /** Feed ids in a folder, newest first, that the viewer may see. */
    private static List<JsonObject> folderFeeds(Store st, String folderId, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = st.collected.size() - 1; i >= 0; i--) {
            JsonObject c = st.collected.get(i);
            JsonObject f = st.feeds.get(str(c, "itemId"));
            if (folderId.equals(str(c, "folderId")) && f != null && Feeds.canSee(st, f, viewer)) l.add(f);
        }
        return l;
    }

    private static JsonObject folderDetail(Store st, JsonObject fo, long viewer, long next) {
        List<JsonObject> feeds = folderFeeds(st, str(fo, "id"), viewer);
        List<JsonObject> page = slice(feeds, next, PAGE);
        Store.User owner = st.users.get(lng(fo, "owner", 0));
        return obj("id", str(fo, "id"), "collectName", str(fo, "name"), "collectIntroduce", str(fo, "introduce"),
                "showOpen", lng(fo, "showOpen", 1), "number", feeds.size(), "next", nextOf(feeds.size(), next, page.size()),
                "feedList", Feeds.views(st, page, viewer), "user", owner == null ? null : Accounts.brief(st, owner, viewer),
                "whetherCollect", collectedAlbum(st, viewer, str(fo, "id")), "shareConfigInfos", new JsonArray());
    }

    private static boolean collectedAlbum(Store st, long viewer, String folderId) {
        for (JsonObject x : st.collected)
            if (lng(x, "owner", 0) == viewer && lng(x, "category", 0) == ALBUM && folderId.equals(str(x, "itemId"))) return true;
        return false;
    }

    private static JsonObject photosBean(Store st, String id, String name, List<JsonObject> feeds, int showOpen) {
        JsonArray photos = new JsonArray();
        for (JsonObject f : slice(feeds, 0, 4)) {
            JsonArray ph = f.getAsJsonArray("feedPhotos");
            String key = ph.size() > 0 ? str(ph.get(0).getAsJsonObject(), "photo")
                    : Feeds.isVideo(f) ? str(f.getAsJsonObject("feedVod"), "cover") : null;
            photos.add(obj("feedType", lng(f, "feedType", 0), "photo", key, "photoUrl", Feeds.mediaUrl(st, key)));
        }
        return obj("id", id, "name", name, "photoNum", feeds.size(), "photos", photos, "showOpen", showOpen);
    }

    /** Collects the items (feeds into a folder of the user's, the default one when none is named; else albums, i.e.
     * other users' folders, places or brands) as the app's CollectionFeedRequest names them: folder in id, items in itemIds. */
    private static JsonObject collect(Store st, Store.User me, Call c, int category, String folderId, List<String> items) {
        boolean first = true;
        for (JsonObject x : st.collected) if (lng(x, "owner", 0) == me.id) first = false;
        if (items.isEmpty()) throw new ApiError(10003, "nothing to collect");
        for (String itemId : items) {
            if (category == FAVORITES) {
                Feeds.feed(st, itemId);
                String fid = folderId != null ? folderId : str(defaultFolder(st, me.id), "id");
                if (lng(folder(st, fid), "owner", 0) != me.id) throw new ApiError(10003, "not your folder");
                uncollect(st, me.id, category, itemId, fid);
                st.collected.add(obj("owner", me.id, "category", category, "folderId", fid, "itemId", itemId, "ts", System.currentTimeMillis()));
            } else {
                if (category == ALBUM) folder(st, itemId);
                uncollect(st, me.id, category, itemId, null);
                JsonObject x = obj("owner", me.id, "category", category, "itemId", itemId, "ts", System.currentTimeMillis());
                if (c.objectParam("simpleFeedPlace") != null) x.add("place", c.objectParam("simpleFeedPlace"));
                st.collected.add(x);
            }
        }
        return obj("feedId", items.get(0), "fromUserId", me.id, "isFirstTime", first);
    }

    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    private static int uncollect(Store st, long owner, int category, String itemId, String folderId) {
        int before = st.collected.size();
        st.collected.removeIf(x -> lng(x, "owner", 0) == owner && lng(x, "category", 0) == category
                && String.valueOf(itemId).equals(str(x, "itemId")) && (folderId == null || folderId.equals(str(x, "folderId"))));
        return before - st.collected.size();
    }

    static void register(FlowServer s) {
        Store st = s.store;

        s.post("/_test/blockedWords", c -> {
            for (JsonElement e : c.arrayParam("words")) st.blockedWords.add(e.getAsString());
            return arr(st.blockedWords);
        });
        s.post("/feed/comment/v2", c -> {
            try {
                JsonObject cm = add(st, c.me(), c.req);
                return obj("ret", str(cm, "commentId"), "uuid", str(cm, "uuid"));
            } catch (ApiError refusal) {
                // A refusal names the comment by the uuid the app sent, as a SimpleUUIDResponse does.
                refusal.data = obj("uuid", str(c.req, "uuid"));
                throw refusal;
            }
        });
        s.post("/feed/batchComment", c -> {
            Store.User me = c.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.arrayParam("batchComment")) {
                try {
                    out.add(view(st, add(st, me, e.getAsJsonObject()), me.id));
                } catch (ApiError err) {
                    JsonObject failed = e.getAsJsonObject().deepCopy();
                    failed.addProperty("errCode", err.code);
                    out.add(failed);
                }
            }
            return obj("commentInfoList", out);
        });
        s.post("/feed/comment/list2", c -> {
            Feeds.feed(st, c.param("feedId"));
            return page(st, c.param("feedId"), c.intParam("page", 1), c.meId(), c.param("commentId"));
        });
        s.post("/feed/comment/getSubset", c -> {
            long limit = c.longParam("limitCommentTime", 0);
            JsonArray out = new JsonArray();
            for (JsonObject r : replies(st, c.param("commentId")))
                if (limit <= 0 || lng(r, "createTime", 0) / 1000 < limit) out.add(view(st, r, c.meId()));
            return obj("list", out);
        });
        s.post("/feed/commentLike", c -> {
            Store.User me = c.me();
            JsonObject cm = st.comments.get(c.param("commentId"));
            if (cm == null) throw new ApiError(10016, "this comment no longer exists");
            if (st.commentVotes.put(me.id + ":" + c.param("commentId"), 1) == null)
                Social.notify(st, lng(cm, "userId", 0), Social.COMMENT_LIKE, me.id, str(cm, "feedId"), c.param("commentId"), null);
            return null;
        });
        s.post("/feed/commentDislike", c -> {
            Store.User me = c.me();
            if (!st.comments.containsKey(c.param("commentId"))) throw new ApiError(10016, "this comment no longer exists");
            st.commentVotes.remove(me.id + ":" + c.param("commentId"));
            return null;
        });
        s.post("/feed/delcomment", c -> {
            Store.User me = c.me();
            JsonObject cm = st.comments.get(c.param("commentId"));
            if (cm == null) throw new ApiError(10016, "this comment no longer exists");
            JsonObject f = st.feeds.get(str(cm, "feedId"));
            if (lng(cm, "userId", 0) != me.id && (f == null || Feeds.owner(f) != me.id))
                throw new ApiError(10003, "only the author or the feed owner may delete a comment");
            st.comments.remove(c.param("commentId"));
            for (JsonObject r : replies(st, c.param("commentId"))) st.comments.remove(str(r, "commentId"));
            return null;
        });
        s.get("/feed/forbid/comment/{feedId}", c -> ret(forbidden(st, c.param("feedId"))));

        // ---- collections ----
        s.post("/feed/collect/save", c -> collect(st, c.me(), c, c.intParam("category", FAVORITES), c.param("id"), strings(c.arrayParam("itemIds"))));
        s.post("/feed/collect", c -> collect(st, c.me(), c, FAVORITES, null, java.util.Collections.singletonList(c.param("feedId"))));
        s.post("/feed/collect/cancel/batch", c -> {
            Store.User me = c.me();
            int n = 0;
            int cat = c.intParam("category", FAVORITES);
            // the items leave the named folder, or every folder (and any other category's list) when none is named
            for (String item : strings(c.arrayParam("itemIds"))) n += uncollect(st, me.id, cat, item, cat == FAVORITES ? c.param("id") : null);
            return ret(String.valueOf(n));
        });
        s.post("/feed/collect/cancel", c -> {
            uncollect(st, c.me().id, c.intParam("category", FAVORITES), c.param("id"), null);
            return null;
        });
        s.post("/feed/creat/collect/folder", c -> {
            Store.User me = c.me();
            if (c.param("name") == null || c.param("name").isEmpty()) throw new ApiError(10003, "a folder needs a name");
            String id = String.valueOf(st.nextId());
            JsonObject f = obj("id", id, "owner", me.id, "name", c.param("name"), "introduce", c.param("collectIntroduce"),
                    "showOpen", c.intParam("showOpen", 1), "createTime", System.currentTimeMillis());
            st.folders.put(id, f);
            return folderDetail(st, f, me.id, 0);
        });
        s.post("/feed/collect/update/folder", c -> {
            JsonObject f = folder(st, c.param("id"));
            if (lng(f, "owner", 0) != c.me().id) throw new ApiError(10003, "not your folder");
            if (c.param("name") != null) f.addProperty("name", c.param("name"));
            if (c.param("collectIntroduce") != null) f.addProperty("introduce", c.param("collectIntroduce"));
            if (c.param("showOpen") != null) f.addProperty("showOpen", c.intParam("showOpen", 1));
            return null;
        });
        s.get("/feed/collect/folder/delete/{folderId}", c -> {
            JsonObject f = folder(st, c.param("folderId"));
            if (lng(f, "owner", 0) != c.me().id) throw new ApiError(10003, "not your folder");
            st.folders.remove(c.param("folderId"));
            st.collected.removeIf(x -> c.param("folderId").equals(str(x, "folderId")));
            return null;
        });
        s.post("/feed/collect/folder/detail", c -> {
            JsonObject f = folder(st, c.param("id"));
            long viewer = c.meId();
            if (lng(f, "showOpen", 1) == 0 && lng(f, "owner", 0) != viewer) throw new ApiError(10015, "this folder is private");
            return folderDetail(st, f, viewer, c.longParam("next", 0));
        });
        s.post("/feed/collect/list", c -> {
            Store.User me = c.me();
            JsonArray cats = new JsonArray();
            int total = 0;
            for (int cat = FAVORITES; cat <= ALBUM; cat++) {
                int n = 0;
                if (cat == FAVORITES) {
                    for (JsonObject f : st.folders.values()) if (lng(f, "owner", 0) == me.id) n++;
                } else {
                    for (JsonObject x : st.collected) if (lng(x, "owner", 0) == me.id && lng(x, "category", 0) == cat) n++;
                }
                total += n;
                cats.add(obj("category", cat, "categoryNumber", n));
            }
            return obj("collectCategoryList", cats, "num", total);
        });
        s.post("/feed/collect/category/list", c -> {
            long user = c.longParam("userId", 0) != 0 ? c.longParam("userId", 0) : c.me().id;
            long viewer = c.meId();
            int cat = c.intParam("category", FAVORITES);
            JsonArray out = new JsonArray();
            if (cat == FAVORITES) {
                for (JsonObject f : st.folders.values())
                    if (lng(f, "owner", 0) == user && (user == viewer || lng(f, "showOpen", 1) == 1))
                        out.add(photosBean(st, str(f, "id"), str(f, "name"), folderFeeds(st, str(f, "id"), viewer), (int) lng(f, "showOpen", 1)));
            } else {
                Set<String> seen = new LinkedHashSet<>();
                for (int i = st.collected.size() - 1; i >= 0; i--) {
                    JsonObject x = st.collected.get(i);
                    if (lng(x, "owner", 0) != user || lng(x, "category", 0) != cat || !seen.add(str(x, "itemId"))) continue;
                    String id = str(x, "itemId");
                    List<JsonObject> feeds = new ArrayList<>();
                    String name = id;
                    if (cat == PLACE) {
                        feeds = Feeds.placeFeeds(st, id, viewer);
                        JsonObject p = x.has("place") ? x.getAsJsonObject("place") : st.places.get(id);
                        if (p != null) name = str(p, "name");
                    } else if (cat == BRAND) {
                        for (JsonObject b : st.brands.values()) if (id.equals(str(b, "brandId"))) name = str(b, "brandName");
                    } else if (st.folders.containsKey(id)) {
                        feeds = folderFeeds(st, id, viewer);
                        name = str(st.folders.get(id), "name");
                    }
                    out.add(photosBean(st, id, name, feeds, 1));
                }
            }
            return obj("collectFolderList", out, "total", out.size());
        });
        s.post("/feed/userCollections", c -> {
            Store.User me = c.me();
            List<JsonObject> l = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (int i = st.collected.size() - 1; i >= 0; i--) {
                JsonObject x = st.collected.get(i);
                JsonObject f = st.feeds.get(str(x, "itemId"));
                if (lng(x, "owner", 0) == me.id && lng(x, "category", 0) == FAVORITES && f != null
                        && Feeds.canSee(st, f, me.id) && seen.add(str(x, "itemId"))) l.add(f);
            }
            long next = c.longParam("next", 0);
            List<JsonObject> page = slice(l, next, c.intParam("num", PAGE));
            return obj("feedList", Feeds.views(st, page, me.id), "next", nextOf(l.size(), next, page.size()), "total", l.size());
        });
    }
}
