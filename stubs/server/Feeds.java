/*
 * Stand-in for the backend's feed endpoints (FeedService, HomeFeedService, MusicService and the
 * feed parts of SubjectService): upload credentials and media keys, posting, detail, like and
 * dislike, privacy and deletion, the follow, recommend, city and video feeds, watch-later, places,
 * music, topics, brands and feed search. A feed is kept as the JSON the app sent, plus its owner,
 * time and flags; counts and per-viewer flags are computed when it is shown.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.FlowServer.ApiError;
import static server.FlowServer.Call;
import static server.FlowServer.arr;
import static server.FlowServer.dbl;
import static server.FlowServer.lng;
import static server.FlowServer.nextOf;
import static server.FlowServer.obj;
import static server.FlowServer.ret;
import static server.FlowServer.slice;
import static server.FlowServer.str;

final class Feeds {

    static final int PAGE = 20;

    private Feeds() {
    }

    /** The address where this server serves a stored key (Storage). */
    static String mediaUrl(Store st, String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : st.baseUrl + "/" + key;
    }

    static JsonObject feed(Store st, String id) {
        JsonObject f = id == null ? null : st.feeds.get(id);
        if (f == null || f.get("deleted").getAsBoolean()) throw new ApiError(10011, "this feed does not exist");
        return f;
    }

    static long owner(JsonObject f) {
        return lng(f, "userId", 0);
    }

    static boolean canSee(Store st, JsonObject f, long viewer) {
        return !f.get("deleted").getAsBoolean() && (!f.get("privateShow").getAsBoolean() || owner(f) == viewer)
                && !st.blacks.contains(owner(f) + ":" + viewer);
    }

    /** Feeds the viewer may see, newest first. */
    static List<JsonObject> visible(Store st, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.feeds.values()) if (canSee(st, f, viewer)) l.add(f);
        l.sort(Comparator.comparingLong((JsonObject f) -> lng(f, "createdTime", 0)).reversed());
        return l;
    }

    static int likeCount(Store st, JsonObject f) {
        return likers(st, str(f, "feedId")).size();
    }

    static int commentCount(Store st, String feedId) {
        int n = 0;
        for (JsonObject c : st.comments.values()) if (feedId.equals(str(c, "feedId"))) n++;
        return n;
    }

    /** Ids of the users who liked a feed, newest like first. */
    static List<Long> likers(Store st, String feedId) {
        List<String> keys = new ArrayList<>();
        for (String k : st.feedLikes) if (k.endsWith(":" + feedId)) keys.add(k);
        keys.sort(Comparator.comparingLong((String k) -> st.feedLikeTimes.getOrDefault(k, 0L)).reversed());
        List<Long> ids = new ArrayList<>();
        for (String k : keys) ids.add(Long.parseLong(k.split(":")[0]));
        return ids;
    }

    /** ItemFeedDataEntity as the viewer sees it. */
    static JsonObject view(Store st, JsonObject f, long viewer) {
        JsonObject o = f.deepCopy();
        String id = str(f, "feedId");
        Store.User u = st.users.get(owner(f));
        List<Long> likers = likers(st, id);
        JsonArray latest = new JsonArray();
        for (Long l : slice(likers, 0, 3)) {
            Store.User x = st.users.get(l);
            latest.add(obj("userId", l, "avatarPath", x.avatarPath, "vipFlag", x.vip() ? 1 : 0));
        }
        o.add("likes", obj("total", likers.size(), "list", arr(likers)));
        o.add("likesLatest3", latest);
        JsonArray shown = new JsonArray();
        for (JsonElement e : Comments.page(st, id, 1, viewer, null).getAsJsonArray("list")) if (shown.size() < 3) shown.add(e);
        o.add("comments", obj("total", commentCount(st, id), "list", shown));
        o.addProperty("feedLikeFlag", likers.contains(viewer));
        o.addProperty("followRelation", st.relation(viewer, owner(f)));
        o.addProperty("feedCollectFlag", Comments.collectedBy(st, viewer, id));
        o.addProperty("shareCount", st.shareCounts.getOrDefault(id, 0));
        JsonArray sizes = new JsonArray();
        for (JsonElement p : f.getAsJsonArray("feedPhotos")) sizes.add(obj("width", p.getAsJsonObject().get("width"), "height", p.getAsJsonObject().get("height")));
        o.add("feedWidthAndHeightInfoList", sizes);
        if (u != null) {
            o.addProperty("nickName", u.nickName);
            o.addProperty("nickId", u.nickId);
            o.addProperty("gender", u.gender);
            o.addProperty("avatarPath", u.avatarPath);
            o.addProperty("fans", st.followersOf(u.id).size());
            o.addProperty("userVipFlag", u.vip() ? 1 : 0);
            o.addProperty("vipLv", u.vip() ? 1 : 0);
            o.addProperty("userOfficialFlag", 0);
            o.addProperty("forbidDownload", u.forbidDownload == 1);
            if (u.schoolInfo != null && (u.privacySchool == 0 || viewer == u.id)) o.add("ownerSchoolInfo", Accounts.schoolSimple(u));
            Store.User me = st.users.get(viewer);
            if (me != null && me.located && f.has("postLatitude"))
                o.addProperty("distance", FlowServer.km(me.lat, me.lng, dbl(f, "postLatitude", 0), dbl(f, "postLongitude", 0)));
        }
        for (String k : new String[]{"deleted", "customChannelId", "feedPlaceInfo", "postLatitude", "postLongitude"}) o.remove(k);
        return o;
    }

    static JsonArray views(Store st, List<JsonObject> l, long viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject f : l) a.add(view(st, f, viewer));
        return a;
    }

    static List<JsonObject> byOwner(Store st, long owner, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, viewer)) if (owner(f) == owner) l.add(f);
        return l;
    }

    static boolean isVideo(JsonObject f) {
        return f.has("feedVod") && f.get("feedVod").isJsonObject();
    }

    /** Offset of a 1-based page (page 0 is read as the first). */
    static long offset(int page, int size) {
        return (long) Math.max(0, page - 1) * size;
    }

    private static void checkKey(Store st, String key, long me) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return;
        Long ownerId = st.mediaKeys.get(key);
        if (ownerId == null || ownerId != me) throw new ApiError(10010, "unknown media key: " + key);
    }

    /** Reco candidates: visible feeds of others the user has neither disliked nor been shown. */
    static List<JsonObject> reco(Store st, long me, int channelId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, me)) {
            String id = str(f, "feedId");
            if (owner(f) == me || st.feedDislikes.contains(me + ":" + id) || st.exposures.contains(me + ":" + id)) continue;
            if (channelId > 0 && lng(f, "customChannelId", 0) != channelId) continue;
            l.add(f);
        }
        return l;
    }

    static JsonObject detail(Store st, JsonObject f, long viewer) {
        return obj("feed", view(st, f, viewer), "commentList", Comments.page(st, str(f, "feedId"), 1, viewer, null));
    }

    static void register(FlowServer s) {
        Store st = s.store;

        // ---- upload and post ----
        // The storage host in bosUrl is this server: the app sends its BOS calls here (Storage).
        s.post("/feed/v2/getBosInfo", c -> {
            JsonObject media = new JsonParser().parse(c.param("mediaList")).getAsJsonObject();
            boolean avatarsOnly = media.size() > 0;
            for (Map.Entry<String, JsonElement> e : media.entrySet()) avatarsOnly &= e.getValue().getAsInt() == 1;
            // A registrant uploads its avatar before /user/register: the app has no account yet and signs as user 0.
            String auth = c.header("Authentication");
            long owner = avatarsOnly && auth != null && auth.startsWith("0.") ? 0 : c.me().id;
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonElement> e : media.entrySet()) {
                int type = e.getValue().getAsInt();
                String bucket = type == 1 ? "flow-avatar" : type == 4 || type == 5 ? "flow-feed-video"
                        : type == 6 ? "flow-crash-log" : "flow-feed-image";
                String path = e.getKey();
                String ext = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "";
                String key = bucket.substring(5) + "/" + owner + "/" + st.nextId() + ext;
                st.mediaKeys.put(key, owner);
                data.add(obj("localPath", path, "bosUrl", mediaUrl(st, key),
                        "objKey", key, "bucket", bucket));
            }
            return obj("data", data, "expiration", System.currentTimeMillis() + 30 * 60_000L,
                    "accessKeyId", Store.token(), "secretAccessKey", Store.token(), "sessionToken", Store.token());
        });
        s.post("/feed/v2/sendPost", c -> {
            Store.User me = c.me();
            if (me.isForeverForbid == 1) throw new ApiError(999, "this account is muted");
            JsonArray photos = new JsonArray();
            for (JsonElement e : c.arrayParam("sendPostPhotos")) {
                JsonObject p = e.getAsJsonObject();
                checkKey(st, str(p, "photo"), me.id);
                JsonObject q = new JsonObject();
                FlowServer.copy(p, q, "photo", "width", "height");
                if (p.has("brands")) q.add("feedBrands", p.get("brands"));
                photos.add(q);
            }
            JsonObject vod = c.objectParam("sendPostFeedVod");
            if (vod != null) {
                checkKey(st, str(vod, "videoPath"), me.id);
                checkKey(st, str(vod, "cover"), me.id);
            }
            if (photos.size() == 0 && vod == null && (c.param("content") == null || c.param("content").isEmpty()))
                throw new ApiError(10003, "empty post");
            JsonArray goods = new JsonArray();
            for (JsonElement e : c.arrayParam("goodsList")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(obj("id", str(g, "goodsId"), "goodsTitle", str(g, "goodsTitle"), "imageUrls", arr(java.util.Arrays.asList(str(g, "imgUrl")))));
            }
            String id = String.valueOf(st.nextId());
            JsonObject f = obj("feedId", id, "userId", me.id, "feedType", c.intParam("feedType", vod != null ? 2 : 1),
                    "content", c.param("content"), "title", c.param("title"), "feedPhotos", photos, "feedVod", vod,
                    "topics", c.arrayParam("topics"), "touchUserDetailList", c.arrayParam("touchUserDetailList"), "goods", goods,
                    "customChannelId", c.intParam("customChannelId", 0), "createdTime", System.currentTimeMillis(),
                    "privateShow", false, "deleted", false);
            JsonObject place = c.objectParam("simpleFeedPlace");
            if (place != null) {
                f.add("feedPlaceInfo", place);
                f.addProperty("placeId", str(place, "id"));
                f.addProperty("placeName", str(place, "name"));
                if (str(place, "id") != null) st.places.putIfAbsent(str(place, "id"), place);
            }
            JsonObject device = c.objectParam("feedPostDeviceInfo");
            if (device != null && device.has("postLatitude")) {
                f.add("postLatitude", device.get("postLatitude"));
                f.add("postLongitude", device.get("postLongitude"));
            }
            String musicId = vod == null ? null : str(vod, "musicId");
            if (musicId != null && st.musics.containsKey(musicId)) f.add("music", st.musics.get(musicId));
            for (JsonElement t : c.arrayParam("topics")) st.topics.putIfAbsent(t.getAsString(), obj("topicName", t.getAsString()));
            st.feeds.put(id, f);
            for (JsonElement e : c.arrayParam("touchUserDetailList"))
                Social.notify(st, lng(e.getAsJsonObject(), "touchUserId", 0), Social.MENTION, me.id, id, null, c.param("content"));
            return obj("feedInfo", obj("id", id));
        });
        s.post("/feed/uploadVideoPath", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            if (owner(f) != me.id) throw new ApiError(10003, "not your feed");
            checkKey(st, c.param("videoPath"), me.id);
            if (isVideo(f)) f.getAsJsonObject("feedVod").addProperty("videoPath", c.param("videoPath"));
            return null;
        });

        // ---- one feed ----
        s.get("/feed/v2/detail/{feedId}", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            if (!canSee(st, f, c.meId())) throw new ApiError(10011, "this feed is private");
            return detail(st, f, c.meId());
        });
        s.get("/feed/myfeed/{curUserId}/{feedId}", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            long viewer = c.meId() != 0 ? c.meId() : c.longParam("curUserId", 0);
            if (!canSee(st, f, viewer)) throw new ApiError(10011, "this feed is private");
            return view(st, f, viewer);
        });
        s.get("/feed/isFeedValid/{feedId}", c -> {
            JsonObject f = st.feeds.get(c.param("feedId"));
            return ret(f != null && canSee(st, f, c.meId()));
        });
        s.post("/feed/like", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            String k = me.id + ":" + str(f, "feedId");
            if (st.feedLikes.add(k)) {
                st.feedLikeTimes.put(k, System.currentTimeMillis());
                Social.notify(st, owner(f), Social.LIKE, me.id, str(f, "feedId"), null, null);
            }
            return obj("coverLikeFlag", true);
        });
        s.post("/feed/dislike", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            st.feedLikes.remove(me.id + ":" + str(f, "feedId"));
            return null;
        });
        s.get("/feed/V1/likes/{feedId}/{loginUserId}", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            List<Long> keys = likers(st, str(f, "feedId"));
            int num = c.intParam("num", PAGE);
            long next = c.longParam("next", 0);
            List<JsonObject> users = new ArrayList<>();
            for (Long k : slice(keys, next, num))
                users.add(Accounts.brief(st, st.users.get(k), c.meId() != 0 ? c.meId() : c.longParam("loginUserId", 0)));
            return obj("userList", arr(users), "next", nextOf(keys.size(), next, users.size()));
        });
        s.post("/feed/private", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            if (owner(f) != me.id) throw new ApiError(10003, "not your feed");
            f.addProperty("privateShow", c.intParam("privateShow", 0) == 1);
            f.addProperty("privateShowTime", System.currentTimeMillis());
            return obj("privateShow", f.get("privateShow").getAsBoolean(), "privateShowTime", System.currentTimeMillis());
        });
        s.post("/feed/delmyfeed", c -> {
            Store.User me = c.me();
            JsonObject f = feed(st, c.param("feedId"));
            if (owner(f) != me.id) throw new ApiError(10003, "not your feed");
            f.addProperty("deleted", true);
            return null;
        });
        s.get("/feed/share", c -> {
            JsonObject f = feed(st, c.param("feedId"));
            long me = c.meId();
            Boolean special = st.follows.containsKey(me) ? st.follows.get(me).get(owner(f)) : null;
            String url = "http://www.feedshare.example/share?feedId=" + str(f, "feedId");
            JsonArray ph = f.getAsJsonArray("feedPhotos");
            String pic = ph.size() > 0 ? str(ph.get(0).getAsJsonObject(), "photo") : isVideo(f) ? str(f.getAsJsonObject("feedVod"), "cover") : null;
            JsonArray list = new JsonArray();
            // one entry per channel: 1 WeChat, 2 moments, 3 QQ, 4 QZone, 5 Weibo, 6 copy link (its title is the text copied),
            // 7 save to the album (a video's feedPhoto is its video's key, which the app downloads)
            for (int ch = 1; ch <= 7; ch++)
                list.add(obj("shareChannel", ch, "enable", true, "shareUrl", url, "shareTitle", ch == 6 ? url : str(f, "title"), "description", str(f, "content"),
                        "feedId", str(f, "feedId"), "feedPhoto", ch == 7 && isVideo(f) ? str(f.getAsJsonObject("feedVod"), "videoPath") : pic,
                        "likeNum", likeCount(st, f), "musicFeed", f.has("music") ? 1 : 0));
            return obj("feedCollected", Comments.collectedBy(st, me, str(f, "feedId")),
                    "specialFollowRelation", Boolean.TRUE.equals(special) ? 1 : 0, "feedShareConfigList", list);
        });
        s.post("/feed/shareOut", c -> {
            String id = str(feed(st, c.param("feedId")), "feedId");
            st.shareCounts.merge(id, 1, Integer::sum);
            return obj("shareTotal", st.shareCounts.get(id));
        });

        // ---- per-user lists ----
        s.post("/feed/userVideo", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : byOwner(st, c.longParam("userId", 0), c.meId())) if (isVideo(f)) l.add(f);
            return obj("feedList", views(st, slice(l, offset(c.intParam("page", 1), PAGE), PAGE), c.meId()), "total", l.size());
        });
        s.post("/feed/userPhoto/v2", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : byOwner(st, c.longParam("userId", 0), c.meId())) if (!isVideo(f)) l.add(f);
            List<JsonObject> page = slice(l, offset(c.intParam("page", 1), PAGE), PAGE);
            boolean more = offset(c.intParam("page", 1), PAGE) + page.size() < l.size();
            return obj("photoList", views(st, page, c.meId()), "next", more ? Math.max(1, c.intParam("page", 1)) + 1 : 0, "total", l.size());
        });

        // ---- home feeds ----
        s.post("/feed/myfollowAndNullFeed/v2", c -> {
            Store.User me = c.me();
            List<Long> follows = st.followingsOf(me.id);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : visible(st, me.id)) if (follows.contains(owner(f))) l.add(f);
            int page = Math.max(1, c.intParam("page", 1));
            List<JsonObject> items = slice(l, offset(page, PAGE), PAGE);
            JsonObject list = obj("list", views(st, items, me.id), "mefollow", follows.size(),
                    "next", offset(page, PAGE) + items.size() < l.size() ? page + 1 : 0, "totalLikes", 0);
            JsonObject o = obj("feedList", list, "isNullFollow", follows.isEmpty() ? 1 : 0, "showStyle", c.intParam("showStyle", 0));
            if (follows.isEmpty())
                o.add("recoFeeds", obj("page", page, "recoTime", System.currentTimeMillis(), "feeds",
                        arr(java.util.Arrays.asList(obj("rowType", 1, "hasVodFeed", false, "feeds", views(st, slice(reco(st, me.id, 0), 0, PAGE), me.id))))));
            return o;
        });
        FlowServer.Handler recoPage = c -> {
            Store.User me = c.me();
            int channel = c.intParam("channelId", 0);
            List<JsonObject> l = slice(reco(st, me.id, channel), 0, 10);
            JsonArray rows = new JsonArray();
            for (JsonObject f : l) rows.add(obj("rowType", 1, "hasVodFeed", isVideo(f), "feeds", views(st, java.util.Arrays.asList(f), me.id)));
            for (JsonObject f : l) st.exposures.add(me.id + ":" + str(f, "feedId"));
            return obj("recoTimestamp", System.currentTimeMillis(), "reqChannelId", channel, "rows", rows);
        };
        s.post("/reco/recommend/getRecoPage", recoPage);
        s.post("/reco/singleFeed/recommendFeeds", recoPage);
        s.post("/reco/recommend/mixed", c -> {
            Store.User me = c.me();
            List<JsonObject> l = reco(st, me.id, 0);
            List<JsonObject> photos = new ArrayList<>(), vods = new ArrayList<>();
            for (JsonObject f : l) (isVideo(f) ? vods : photos).add(f);
            List<JsonObject> page = slice(photos, offset(c.intParam("page", 1), PAGE), PAGE);
            return obj("list", views(st, page, me.id), "vodList", views(st, slice(vods, 0, 4), me.id),
                    "selectionTotal", photos.size(), "noneData", l.isEmpty() ? 1 : 0);
        });
        FlowServer.Handler channels = c -> {
            Store.User me = c.meOrNull();
            List<JsonElement> l = new ArrayList<>();
            st.channels.forEach(l::add);
            List<Integer> order = me == null ? null : st.channelOrders.get(me.id);
            if (order != null) l.sort(Comparator.comparingInt(ch -> {
                int i = order.indexOf(ch.getAsJsonObject().get("id").getAsInt());
                return i < 0 ? Integer.MAX_VALUE : i;
            }));
            return obj("channels", arr(l), "defaultDisChannelId", l.isEmpty() ? 0 : l.get(0).getAsJsonObject().get("id").getAsInt());
        };
        s.post("/reco/recommend/getRecoChannels", channels);
        s.post("/reco/recommend/getVideoChannels", channels);
        s.post("/reco/recommend/getLongVideoChannels", c -> obj("channels", st.longVideoChannels,
                "defaultDisChannelId", st.longVideoChannels.size() == 0 ? 0 : st.longVideoChannels.get(0).getAsJsonObject().get("id").getAsInt()));
        s.post("/reco/recommend/setChannelsOrder", c -> {
            List<Integer> order = new ArrayList<>();
            for (JsonElement e : c.arrayParam("channels"))
                order.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsInt() : e.getAsInt());
            st.channelOrders.put(c.me().id, order);
            return ret(order.toString());
        });
        s.post("/reco/recommend/exposure", c -> {
            Store.User me = c.me();
            for (JsonElement e : c.arrayParam("feedIds")) st.exposures.add(me.id + ":" + e.getAsString());
            return null;
        });
        s.get("/reco/recommend/getInnerPage", c -> {
            long me = c.meId();
            JsonObject f = feed(st, c.param("feedId"));
            JsonArray out = new JsonArray();
            for (JsonObject g : visible(st, me)) {
                if (g == f || !isVideo(g)) continue;
                boolean related = owner(g) == owner(f) || g.get("topics").toString().equals(f.get("topics").toString())
                        && g.getAsJsonArray("topics").size() > 0;
                if (related && out.size() < PAGE) out.add(detail(st, g, me));
            }
            return out;
        });
        s.post("/reco/recommend/getVideoPage", c -> {
            Store.User me = c.me();
            JsonArray out = new JsonArray();
            for (JsonObject f : reco(st, me.id, 0)) if (isVideo(f) && out.size() < 10) out.add(detail(st, f, me.id));
            return out;
        });
        s.post("/reco/nearBy/v1", c -> {
            long me = c.meId() != 0 ? c.meId() : c.longParam("curUserId", 0);
            double lat = c.doubleParam("latitude", 0), lon = c.doubleParam("longitude", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : visible(st, me)) {
                Store.User u = st.users.get(owner(f));
                if (f.has("postLatitude") && (u == null || u.forbidInNearby == 0)) l.add(f);
            }
            l.sort(Comparator.comparingDouble(f -> FlowServer.km(lat, lon, dbl(f, "postLatitude", 0), dbl(f, "postLongitude", 0))));
            return obj("feedList", views(st, slice(l, offset(c.intParam("pageNo", 1), PAGE), PAGE), me), "total", l.size(),
                    "onlineRecoUserList", new JsonArray(), "showCreateTime", true);
        });

        // ---- video lists and watch later ----
        FlowServer.Handler videos = c -> {
            long me = c.meId() != 0 ? c.meId() : c.longParam("userId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : visible(st, me))
                if (isVideo(f) && !st.feedDislikes.contains(me + ":" + str(f, "feedId"))
                        && (c.intParam("channelId", 0) <= 0 || lng(f, "customChannelId", 0) == c.intParam("channelId", 0))
                        && !str(f, "feedId").equals(c.param("videoId"))) l.add(f);
            int page = Math.max(1, c.intParam("page", 1));
            return obj("feeds", obj("list", views(st, slice(l, offset(page, PAGE), PAGE), me), "selectionTotal", l.size(),
                    "page", page, "total", l.size()));
        };
        s.post("/feed/getHotVideoList", videos);
        s.post("/feed/getRecoVideoList", videos);
        s.post("/reco/vodRecommend", videos);
        s.post("/feed/dislikeLongVideo", c -> st.feedDislikes.add(c.me().id + ":" + c.param("feedId")) ? null : null);
        s.post("/feed/cancelDislikeLongVideo", c -> st.feedDislikes.remove(c.me().id + ":" + c.param("feedId")) ? null : null);
        s.post("/feed/updateUserVideoState", c -> {
            Store.User me = c.me();
            st.videoStates.put(me.id + ":" + c.param("feedId"), obj("progress", c.longParam("progress", 0), "state", c.intParam("state", 0)));
            return null;
        });
        s.post("/feed/longVideoAfterView", c -> {
            List<String> l = st.watchLater.computeIfAbsent(c.me().id, k -> new ArrayList<>());
            List<String> ids = new ArrayList<>();
            if (c.param("feedId") != null) ids.add(c.param("feedId"));
            for (JsonElement e : c.arrayParam("feedIds")) ids.add(e.getAsString());
            for (String id : ids) {
                feed(st, id);
                l.remove(id);
                l.add(0, id);
            }
            return null;
        });
        s.post("/feed/longVideoAfterViewDel", c -> {
            List<String> l = st.watchLater.computeIfAbsent(c.me().id, k -> new ArrayList<>());
            l.remove(c.param("feedId"));
            for (JsonElement e : c.arrayParam("feedIds")) l.remove(e.getAsString());
            return null;
        });
        s.post("/feed/longVideoList", c -> {
            Store.User me = c.me();
            List<JsonObject> l = new ArrayList<>();
            for (String id : st.watchLater.getOrDefault(me.id, new ArrayList<>())) {
                JsonObject f = st.feeds.get(id);
                if (f != null && canSee(st, f, me.id)) l.add(f);
            }
            int page = Math.max(1, c.intParam("page", 1));
            return obj("feeds", obj("list", views(st, slice(l, offset(page, PAGE), PAGE), me.id), "page", page, "total", l.size()));
        });

        // ---- places ----
        FlowServer.Handler placeSearch = c -> {
            String k = c.param("keyword") == null ? "" : c.param("keyword");
            double lat = c.doubleParam("latitude", 0), lon = c.doubleParam("longitude", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.places.values())
                if (String.valueOf(str(p, "name")).contains(k) || String.valueOf(str(p, "address")).contains(k)) l.add(p);
            l.sort(Comparator.comparingDouble(p -> placeKm(p, lat, lon)));
            int page = Math.max(1, c.intParam("page", 1));
            return obj("feedPlaceInfos", arr(slice(l, offset(page, PAGE), PAGE)), "page", page);
        };
        s.post("/feed/v1/send/placesearch", placeSearch);
        s.post("/feed/v2/send/placesearch", placeSearch);
        s.post("/feed/v1/send/nearplace", c -> {
            double lat = c.doubleParam("latitude", 0), lon = c.doubleParam("longitude", 0);
            List<JsonObject> l = new ArrayList<>(st.places.values());
            l.sort(Comparator.comparingDouble(p -> placeKm(p, lat, lon)));
            return obj("feedPlaceInfos", arr(slice(l, 0, PAGE)));
        });
        s.post("/feed/place/nearbyWithFeeds", c -> {
            double lat = c.doubleParam("latitude", 0), lon = c.doubleParam("longitude", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.places.values()) if (!placeFeeds(st, str(p, "id"), c.meId()).isEmpty()) l.add(p);
            l.sort(Comparator.comparingDouble(p -> placeKm(p, lat, lon)));
            return arr(l);
        });
        s.post("/feed/place/feeds", c -> {
            String id = placeId(c);
            JsonObject p = st.places.get(id);
            if (p == null) throw new ApiError(10012, "no such place");
            List<JsonObject> newest = placeFeeds(st, id, c.meId());
            List<JsonObject> hot = new ArrayList<>(newest);
            hot.sort(Comparator.comparingInt((JsonObject f) -> likeCount(st, f)).reversed());
            List<JsonObject> people = new ArrayList<>();
            for (Store.User u : placeUsers(st, id, c.meId()))
                people.add(obj("userId", u.id, "userName", u.nickName, "avatar", u.avatarPath, "avatarUrl", mediaUrl(st, u.avatarPath), "vipFlag", u.vip() ? 1 : 0));
            int page = Math.max(1, c.intParam("page", 1));
            return obj("feedPlaceInfo", p, "hotFeeds", views(st, slice(hot, 0, 6), c.meId()),
                    "newFeeds", views(st, slice(newest, offset(page, PAGE), PAGE), c.meId()), "whoCome", arr(people),
                    "collectFlag", Comments.collectedBy(st, c.meId(), id) ? 1 : 0);
        });
        s.post("/feed/place/users", c -> {
            List<JsonObject> l = new ArrayList<>();
            for (Store.User u : placeUsers(st, c.param("placeId"), c.meId())) l.add(Social.card(st, u, c.meId()));
            return obj("users", arr(slice(l, offset(c.intParam("page", 1), PAGE), PAGE)));
        });
        s.post("/feed/share/place", c -> {
            JsonObject p = st.places.get(placeId(c));
            if (p == null) throw new ApiError(10012, "no such place");
            return arr(java.util.Arrays.asList(obj("id", str(p, "id"), "name", str(p, "name"), "shareTitle", str(p, "name"),
                    "description", str(p, "address"), "contentNum", placeFeeds(st, str(p, "id"), c.meId()).size(),
                    "shareUrl", "http://www.feedshare.example/share?placeId=" + str(p, "id"))));
        });
        s.post("/_test/place", c -> {
            JsonObject p = c.req.deepCopy();
            if (!p.has("id")) p.addProperty("id", st.nextKey("place"));
            st.places.put(str(p, "id"), p);
            return p;
        });

        // ---- music ----
        s.post("/_test/music", c -> {
            JsonObject m = c.req.deepCopy();
            if (!m.has("musicId")) m.addProperty("musicId", st.nextKey("music"));
            // The music file, as the music bank keeps it in storage under the music's id.
            if (m.has("audio")) st.objects.put(str(m, "musicId"), Base64.getDecoder().decode(m.remove("audio").getAsString()));
            st.musics.put(str(m, "musicId"), m);
            return m;
        });
        FlowServer.Handler musicSearch = c -> {
            String q = c.param("query") == null ? "" : c.param("query");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.musics.values())
                if (String.valueOf(str(m, "musicName")).contains(q) || String.valueOf(str(m, "singer")).contains(q)) l.add(m);
            l.sort(Comparator.comparingInt((JsonObject m) -> musicFeeds(st, str(m, "musicId"), 0).size()).reversed());
            int size = c.intParam("pageSize", PAGE);
            return obj("data", arr(slice(l, offset(c.intParam("pageNo", 1), size), size)), "total", l.size());
        };
        s.get("/musicbank/music", musicSearch);
        s.get("/musicbank/getHotMusics", musicSearch);
        s.get("/musicbank/music/{originMusicId}", c -> {
            JsonObject m = st.musics.get(c.param("originMusicId"));
            if (m == null) throw new ApiError(10013, "no such music");
            return m;
        });
        s.get("/musicbank/V1/music/{curUserId}/{originMusicId}", c -> {
            long me = c.meId() != 0 ? c.meId() : c.longParam("curUserId", 0);
            List<JsonObject> newest = musicFeeds(st, c.param("originMusicId"), me);
            List<JsonObject> hot = new ArrayList<>(newest);
            hot.sort(Comparator.comparingInt((JsonObject f) -> likeCount(st, f)).reversed());
            long off = offset(c.intParam("pageNo", 1), PAGE);
            return obj("hotFeedList", views(st, slice(hot, 0, 6), me), "newestFeedList", views(st, slice(newest, off, PAGE), me),
                    "total", newest.size());
        });
        s.get("/musicbank/user/{userId}", c -> {
            List<JsonObject> l = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject f : byOwner(st, c.longParam("userId", 0), c.meId()))
                if (f.has("music") && !seen.contains(str(f.getAsJsonObject("music"), "musicId"))) {
                    seen.add(str(f.getAsJsonObject("music"), "musicId"));
                    l.add(f.getAsJsonObject("music"));
                }
            long next = c.longParam("next", 0);
            List<JsonObject> page = slice(l, next, c.intParam("num", PAGE));
            return obj("list", arr(page), "next", nextOf(l.size(), next, page.size()), "total", l.size());
        });
        s.get("/musicbank/user/{curUserId}/{userId}/music/{musicId}", c -> {
            long me = c.meId() != 0 ? c.meId() : c.longParam("curUserId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : musicFeeds(st, c.param("musicId"), me)) if (owner(f) == c.longParam("userId", 0)) l.add(f);
            long next = c.longParam("next", 0);
            List<JsonObject> page = slice(l, next, c.intParam("num", PAGE));
            return obj("list", views(st, page, me), "next", nextOf(l.size(), next, page.size()), "total", l.size());
        });
        s.post("/musicbank/music/tick", c -> {
            c.me();
            st.beats.put(c.param("musicKey"), obj("musicKey", c.param("musicKey"), "audioBeats", c.req.get("audioBeats")));
            return null;
        });
        s.get("/musicbank/music/tick/{musicId}", c -> {
            JsonObject b = st.beats.get(c.param("musicId"));
            if (b == null) throw new ApiError(10013, "no beats for this music");
            return b;
        });
        s.get("/musicbank/music/tickcheck/{musicId}", c -> ret(st.beats.containsKey(c.param("musicId"))));

        // ---- topics, brands, search ----
        s.get("/topic/search", c -> {
            String q = c.param("query") == null ? "" : c.param("query");
            List<JsonObject> l = new ArrayList<>();
            for (String t : st.topics.keySet())
                if (t.contains(q)) l.add(obj("topicName", t, "count", topicFeeds(st, t, c.meId()).size()));
            return obj("query", q, "total", l.size(), "topicCountInfoList", arr(slice(l, offset(c.intParam("pageNo", 1), PAGE), PAGE)));
        });
        s.get("/topic/v2/detail", c -> {
            String t = c.param("topicName");
            List<JsonObject> newest = topicFeeds(st, t, c.meId());
            List<JsonObject> hot = new ArrayList<>(newest);
            hot.sort(Comparator.comparingInt((JsonObject f) -> likeCount(st, f)).reversed());
            List<JsonObject> page = slice(c.intParam("pageType", 0) == 1 ? hot : newest, offset(c.intParam("pageNo", 1), PAGE), PAGE);
            // A config entry is one share channel's settings (the app switches on its shareChannel); a topic users made by posting has none.
            JsonObject cfg = st.topics.get(t);
            JsonArray cfgs = cfg != null && cfg.has("shareChannel") ? arr(java.util.Arrays.asList(cfg)) : new JsonArray();
            return obj("total", newest.size(), "topicConfigInfo", cfgs, "feedList", views(st, page, c.meId()),
                    "feeds", views(st, page, c.meId()), "hotFeedList", views(st, slice(hot, 0, 6), c.meId()),
                    "newestFeedList", views(st, page, c.meId()));
        });
        s.post("/_test/brand", c -> {
            JsonObject b = c.req.deepCopy();
            if (!b.has("brandId")) b.addProperty("brandId", st.nextId());
            st.brands.put(str(b, "brandName"), b);
            return b;
        });
        s.get("/feed/brand/search", c -> {
            String q = c.param("query") == null ? "" : c.param("query");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : st.brands.values())
                if (String.valueOf(str(b, "brandName")).contains(q)) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("total", brandFeeds(st, str(b, "brandName"), c.meId()).size());
                    l.add(o);
                }
            return obj("brandInfoList", arr(slice(l, offset(c.intParam("pageNo", 1), PAGE), PAGE)), "query", q);
        });
        s.post("/feed/brand/detail/v2", c -> {
            JsonObject b = st.brands.get(c.param("brandName"));
            if (b == null) throw new ApiError(10014, "no such brand");
            JsonObject o = b.deepCopy();
            o.addProperty("total", brandFeeds(st, c.param("brandName"), c.meId()).size());
            o.addProperty("collectFlag", Comments.collectedBy(st, c.meId(), str(b, "brandId")) ? 1 : 0);
            return o;
        });
        s.post("/feed/brand/list/v2", c -> {
            List<JsonObject> l = brandFeeds(st, c.param("brandName"), c.meId());
            int size = c.intParam("pageSize", PAGE);
            // the brand page counts its pages from 0
            return obj("pageNo", c.intParam("pageNo", 0), "total", l.size(), "feedList", views(st, slice(l, offset(c.intParam("pageNo", 0) + 1, size), size), c.meId()));
        });
        s.post("/feed/analysisClipBoard", c -> {
            String text = c.param("clipBoard") == null ? "" : c.param("clipBoard");
            for (JsonObject b : st.brands.values())
                if (text.contains(String.valueOf(str(b, "brandName")))) return obj("goods", obj("goodsTitle", str(b, "brandName"), "goodsId", str(b, "brandId")));
            return obj();
        });
        s.get("/feed/search", c -> {
            String q = c.param("query") == null ? "" : c.param("query");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : visible(st, c.meId()))
                if (!q.isEmpty() && (String.valueOf(str(f, "content")).contains(q) || String.valueOf(str(f, "title")).contains(q))) l.add(f);
            int size = c.intParam("pageSize", PAGE);
            return obj("total", l.size(), "feeds", views(st, slice(l, offset(c.intParam("pageNo", 1), size), size), c.meId()));
        });
    }

    private static String placeId(Call c) {
        if (c.param("placeId") != null) return c.param("placeId");
        JsonObject p = c.objectParam("simpleFeedPlace");
        return p == null ? null : str(p, "id");
    }

    private static double placeKm(JsonObject p, double lat, double lon) {
        JsonElement loc = p.get("location");
        if (loc == null || !loc.isJsonArray() || loc.getAsJsonArray().size() < 2)
            return FlowServer.km(lat, lon, dbl(p, "lat", 0), dbl(p, "lng", 0));
        // location is [longitude, latitude] as the AMap POIs give it
        return FlowServer.km(lat, lon, loc.getAsJsonArray().get(1).getAsDouble(), loc.getAsJsonArray().get(0).getAsDouble());
    }

    static List<JsonObject> placeFeeds(Store st, String placeId, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, viewer)) if (placeId != null && placeId.equals(str(f, "placeId"))) l.add(f);
        return l;
    }

    private static List<Store.User> placeUsers(Store st, String placeId, long viewer) {
        List<Store.User> l = new ArrayList<>();
        for (JsonObject f : placeFeeds(st, placeId, viewer)) {
            Store.User u = st.users.get(owner(f));
            if (u != null && !l.contains(u)) l.add(u);
        }
        return l;
    }

    private static List<JsonObject> musicFeeds(Store st, String musicId, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, viewer))
            if (f.has("music") && String.valueOf(musicId).equals(str(f.getAsJsonObject("music"), "musicId"))) l.add(f);
        return l;
    }

    static List<JsonObject> topicFeeds(Store st, String topic, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, viewer))
            for (JsonElement t : f.getAsJsonArray("topics")) if (t.getAsString().equals(topic)) l.add(f);
        return l;
    }

    private static List<JsonObject> brandFeeds(Store st, String brand, long viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : visible(st, viewer))
            if (brand != null && f.get("feedPhotos").toString().contains("\"" + brand + "\"")) l.add(f);
        return l;
    }
}
