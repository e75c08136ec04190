/*
 * Stand-in for the backend's configuration, start-up and bookkeeping endpoints: /user/boot, /user/dau,
 * /user/settings/get, /user/appconfig/emoji, /ad/getSplashAD, /banner/app/getBanners,
 * /user/version/getVersion, /admin/app/shutdown (shutdown.example), /feed/startup/page,
 * /feed/newUser/page, reports and statistics, VIP items and orders (unpaid until a test marks one
 * paid), rankings, activities and live rooms; plus the /_test/... calls that seed that state.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.FlowServer.ApiError;
import static server.FlowServer.arr;
import static server.FlowServer.lng;
import static server.FlowServer.obj;
import static server.FlowServer.ret;
import static server.FlowServer.slice;
import static server.FlowServer.str;

final class Misc {

    static final int PAGE = 20;
    static final long VIP_DAY_MS = 86_400_000L;

    private Misc() {
    }

    private static void log(Store st, String type, FlowServer.Call c) {
        JsonObject e = c.req.deepCopy();
        e.addProperty("type", type);
        e.addProperty("by", c.meId());
        e.addProperty("ts", System.currentTimeMillis());
        st.events.add(e);
    }

    /** The rank rows: users by the likes their visible feeds got, most first. */
    static List<JsonObject> likeRanks(Store st, long viewer, String channel) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.User u : st.users.values()) {
            int likes = 0;
            JsonObject top = null;
            for (JsonObject f : Feeds.byOwner(st, u.id, 0)) {
                if (channel != null && lng(f, "customChannelId", 0) != Long.parseLong(channel)) continue;
                int n = Feeds.likeCount(st, f);
                likes += n;
                if (top == null || n > Feeds.likeCount(st, top)) top = f;
            }
            if (likes > 0)
                rows.add(obj("likeCount", likes, "likeCountStr", String.valueOf(likes), "simplePersonDetail", Accounts.brief(st, u, viewer),
                        "talentCount", likes, "talentStr", String.valueOf(likes), "topFeedId", top == null ? null : str(top, "feedId")));
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "likeCount", 0)).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        return rows;
    }

    /** The rank row of a user, or null. */
    static JsonObject rowOf(List<JsonObject> rows, long userId) {
        for (JsonObject r : rows) if (lng(r.getAsJsonObject("simplePersonDetail"), "userId", 0) == userId) return r;
        return null;
    }

    /** The CelebrityShareConfig list of a user's place in a rank. */
    static JsonArray celebrityShare(Store st, Store.User u, JsonObject mine) {
        JsonArray a = new JsonArray();
        // one entry per channel: 1 WeChat, 2 moments, 3 QQ, 4 QZone, 5 Weibo
        for (int ch = 1; ch <= 5; ch++)
            a.add(obj("shareChannel", String.valueOf(ch), "celebrityUserId", u.id, "celebrityPhoto", u.avatarPath,
                "celebrityPhotoUrl", Feeds.mediaUrl(st, u.avatarPath), "shareTitle", u.nickName, "description", mine == null ? "" : "No. " + lng(mine, "rank", 0) + ", " + lng(mine, "likeCount", 0) + " likes",
                "shareUrl", "http://www.feedshare.example/share?userId=" + u.id));
        return a;
    }

    private static JsonObject rankPage(Store st, FlowServer.Call c, int size) {
        String channel = c.intParam("channelId", 0) > 0 ? String.valueOf(c.intParam("channelId", 0)) : null;
        List<JsonObject> rows = likeRanks(st, c.meId(), channel);
        int page = Math.max(1, c.intParam("page", 1));
        JsonObject mine = rowOf(rows, c.meId());
        return obj("requestTag", c.param("tag"), "page", page, "pageSize", size, "totalCount", rows.size(),
                "feedLikeRanks", arr(slice(rows, (long) (page - 1) * size, size)), "userResult", mine,
                "feedId", mine == null ? null : mine.get("topFeedId"));
    }

    static void register(FlowServer s) {
        Store st = s.store;

        // ---- start-up ----
        s.post("/user/boot", c -> {
            log(st, "boot", c);
            return null;
        });
        s.post("/user/dau", c -> {
            c.me();
            log(st, "dau", c);
            return null;
        });
        s.post("/user/leave", c -> {
            log(st, "leave", c);
            return null;
        });
        s.post("/user/regrecord", c -> {
            log(st, "regrecord", c);
            return null;
        });
        s.post("/user/report/appKeepAlive", c -> {
            c.me();
            log(st, "keepAlive", c);
            return null;
        });
        s.post("/user/report/appPushDevice", c -> {
            c.me();
            log(st, "pushDevice", c);
            return null;
        });
        s.post("/user/userInstallApps", c -> {
            log(st, "installApps", c);
            return ret(true);
        });
        s.post("/user/report/crashLog", c -> {
            log(st, "crashLog", c);
            return ret(true);
        });
        s.post("/user/settings/get", c -> {
            Store.User u = c.meOrNull();
            JsonObject settings = obj("forbidDownload", u == null ? 0 : u.forbidDownload, "forbidInNearby", u == null ? 0 : u.forbidInNearby);
            if (u != null)
                for (String k : new String[]{"privacyHidePhone", "forbidComment", "foldStrangerChat", "strangerChatTime"})
                    if (u.settings.containsKey(k)) settings.addProperty(k, Long.parseLong(u.settings.get(k)));
            return obj("appConfig", st.appConfig, "userSettings", settings);
        });
        s.post("/user/appconfig/emoji", c -> obj("emojiInfoList", st.emojis));
        s.post("/ad/getSplashAD", c -> {
            long now = System.currentTimeMillis() / 1000; // the app's ad dates are in seconds
            JsonArray ads = new JsonArray();
            for (JsonObject ad : st.splashAds)
                if (lng(ad, "startDate", 0) <= now && (lng(ad, "endDate", 0) == 0 || now < lng(ad, "endDate", 0))) ads.add(ad);
            return obj("splashAds", ads, "adRequestStepSeconds", 600);
        });
        s.get("/banner/app/getBanners", c -> {
            long now = System.currentTimeMillis();
            double lat = c.doubleParam("latitude", 0), lng = c.doubleParam("longitude", 0);
            JsonArray out = new JsonArray();
            for (JsonObject b : st.banners) {
                if (lng(b, "golineAt", 0) > now || (lng(b, "downlineAt", 0) != 0 && lng(b, "downlineAt", 0) <= now)) continue;
                if (b.has("radiusKm") && FlowServer.km(lat, lng, FlowServer.dbl(b, "latitude", 0), FlowServer.dbl(b, "longitude", 0))
                        > FlowServer.dbl(b, "radiusKm", 0)) continue;
                out.add(b);
            }
            return obj("banners", out, "bannerRequestStepSeconds", 600);
        });
        s.get("/user/version/getVersion", c -> st.version);
        s.get("/admin/app/shutdown", c -> {
            c.extra.addProperty("code", 0);
            c.extra.addProperty("errmsg", "success");
            return st.shutdown != null ? st.shutdown : obj("shutdown", false);
        });
        s.post("/feed/startup/page", c -> {
            String ab = c.param("flowshipinAB");
            String schema = st.startupSchemas.getOrDefault(ab, st.startupSchemas.get("*"));
            return schema == null ? null : obj("schema", schema);
        });
        s.post("/feed/newUser/page", c -> {
            String ab = c.param("flowshipinAB");
            String schema = st.startupSchemas.getOrDefault("newUser:" + ab, st.startupSchemas.get("newUser:*"));
            return schema == null ? null : obj("schema", schema);
        });

        // ---- seeding for tests ----
        s.post("/_test/splashAd", c -> {
            JsonObject ad = c.req.deepCopy();
            if (!ad.has("adId")) ad.addProperty("adId", st.nextKey("ad"));
            st.splashAds.add(ad);
            return ad;
        });
        s.post("/_test/banner", c -> {
            JsonObject b = c.req.deepCopy();
            if (!b.has("busId")) b.addProperty("busId", st.nextKey("banner"));
            st.banners.add(b);
            return b;
        });
        s.post("/_test/version", c -> st.version = c.req.deepCopy());
        s.post("/_test/shutdown", c -> st.shutdown = obj("shutdown", Boolean.parseBoolean(c.param("shutdown")), "image", c.param("image")));
        s.post("/_test/appConfig", c -> st.appConfig = c.req.deepCopy());
        s.post("/_test/emoji", c -> st.emojis = c.arrayParam("emojiInfoList"));
        s.post("/_test/channels", c -> {
            if (c.req.has("channels")) st.channels = c.arrayParam("channels");
            if (c.req.has("longVideoChannels")) st.longVideoChannels = c.arrayParam("longVideoChannels");
            return obj("channels", st.channels, "longVideoChannels", st.longVideoChannels);
        });
        s.post("/_test/startupSchema", c -> {
            String key = (c.param("newUser") != null && Boolean.parseBoolean(c.param("newUser")) ? "newUser:" : "")
                    + (c.param("flowshipinAB") == null ? "*" : c.param("flowshipinAB"));
            st.startupSchemas.put(key, c.param("schema"));
            return obj("key", key, "schema", c.param("schema"));
        });
        s.post("/_test/vipItem", c -> {
            JsonObject v = c.req.deepCopy();
            if (!v.has("id")) v.addProperty("id", st.nextKey("vip"));
            st.vipItems.put(str(v, "id"), v);
            return v;
        });
        s.post("/_test/markPaid", c -> {
            JsonObject o = st.orders.get(c.param("outTradeNo"));
            if (o == null) throw new ApiError(404, "no such order");
            if (!"SUCCESS".equals(str(o, "tradeState"))) {
                o.addProperty("tradeState", "SUCCESS");
                Store.User u = st.users.get(lng(o, "userId", 0));
                JsonObject item = st.vipItems.get(str(o, "vipItemId"));
                long days = item == null ? 30 : lng(item, "days", 30);
                if (u != null) u.vipEndMs = Math.max(u.vipEndMs, System.currentTimeMillis()) + days * VIP_DAY_MS;
            }
            return o;
        });
        s.post("/_test/foreverForbid", c -> {
            Accounts.user(st, c.longParam("userId", 0)).isForeverForbid = c.intParam("forbid", 1);
            return null;
        });
        s.post("/_test/liveAuthority", c -> {
            st.liveAuthority.put(c.longParam("userId", 0), c.intParam("authority", 1));
            return null;
        });
        s.get("/_test/events", c -> arr(st.events));
        s.get("/_test/reports", c -> arr(st.reports));
        s.get("/_test/orders", c -> arr(st.orders.values()));

        // ---- reports and statistics ----
        FlowServer.Handler report = c -> {
            JsonObject r = c.req.deepCopy();
            r.addProperty("reportId", st.nextId());
            r.addProperty("by", c.meId());
            st.reports.add(r);
            return obj("data", "report received (#" + st.reports.size() + ")");
        };
        s.post("/user/v1/accusation", c -> {
            c.me();
            return report.handle(c);
        });
        s.post("/cms/v1/accusation", report);
        s.post("/user/chat/report", c -> {
            c.me();
            report.handle(c);
            return ret(true);
        });
        s.post("/statistics/report", c -> {
            log(st, "statistics", c);
            return null;
        });
        s.post("/feed/v1/statis", c -> {
            log(st, "feedStatistics", c);
            return null;
        });

        // ---- VIP and orders ----
        s.post("/vip/getAllVIPItems", c -> {
            c.me();
            return arr(st.vipItems.values());
        });
        s.get("/vip/getBuyVipActivityResult", c -> {
            Store.User me = c.me();
            boolean bought = false;
            for (JsonObject o : st.orders.values()) if (lng(o, "userId", 0) == me.id && "SUCCESS".equals(str(o, "tradeState"))) bought = true;
            JsonObject item = bought || st.vipItems.isEmpty() ? null : st.vipItems.values().iterator().next();
            return obj("mallActivity", item == null ? null : obj("imgPath", str(item, "imgPath"), "jumpSchema", str(item, "jumpSchema")));
        });
        FlowServer.Handler order = c -> {
            Store.User me = c.me();
            JsonObject item = st.vipItems.get(c.param("vipItemId"));
            if (item == null) throw new ApiError(10020, "no such VIP item");
            String no = "FLOW" + st.nextId();
            long fee = c.longParam("totalFee", lng(item, "price", 0));
            if (fee != lng(item, "price", fee)) throw new ApiError(10021, "the price does not match the item");
            st.orders.put(no, obj("outTradeNo", no, "userId", me.id, "vipItemId", c.param("vipItemId"), "totalFee", fee, "tradeState", "NOTPAY"));
            return no;
        };
        s.post("/vip/order/wechat/unified_order", c -> {
            String no = (String) order.handle(c);
            return obj("success", 1, "outTradeNo", no, "result", obj("prepayId", no, "nonceStr", Store.token()));
        });
        s.post("/vip/order/alipay/unified_order", c -> {
            String no = (String) order.handle(c);
            return obj("success", 1, "alipayResponse", obj("outTradeNo", no,
                    "body", "out_trade_no=" + no + "&total_fee=" + str(st.orders.get(no), "totalFee")));
        });
        s.get("/vip/order/wechat/pay_order_query", c -> {
            JsonObject o = st.orders.get(c.param("outTradeNoP"));
            if (o == null || lng(o, "userId", 0) != c.me().id) throw new ApiError(10022, "no such order");
            return obj("tradeState", str(o, "tradeState"));
        });

        // ---- ranks and activities ----
        s.post("/reco/feedlikerank", c -> rankPage(st, c, PAGE));
        s.post("/reco/user/talentRankList", c -> rankPage(st, c, PAGE));
        s.post("/activity/halloween/rank", c -> rankPage(st, c, PAGE));
        s.post("/reco/redranktop", c -> rankPage(st, c, 3));
        s.get("/reco/user/talentOverview", c -> rankPage(st, c, 3));
        s.get("/activity/pick/rank", c -> arr(slice(likeRanks(st, c.meId(), null), 0, PAGE)));
        s.post("/reco/feedlikerankchannels", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.channels) a.add(obj("id", e.getAsJsonObject().get("id"), "tag", e.getAsJsonObject().get("name"), "name", e.getAsJsonObject().get("name")));
            return obj("channels", a);
        });
        FlowServer.Handler tags = c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.channels) a.add(e.getAsJsonObject().get("name"));
            return obj("tags", a, "helpRankState", 0);
        };
        s.post("/reco/feedlikeranktags", tags);
        s.post("/activity/halloween/getRankTags", tags);
        s.get("/reco/user/talentTagList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.channels) a.add(obj("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name"), "sort", a.size()));
            return obj("channels", a);
        });
        s.get("/feed/achievementShare", c -> {
            Store.User u = Accounts.user(st, c.longParam("userId", 0));
            JsonObject mine = rowOf(likeRanks(st, c.meId(), null), u.id);
            return obj("celebrityShareConfigList", celebrityShare(st, u, mine));
        });
        s.get("/feed/celebrityShare", c -> {
            Store.User u = Accounts.user(st, c.longParam("celebrityUserId", 0));
            String channel = c.intParam("channelId", 0) > 0 ? String.valueOf(c.intParam("channelId", 0)) : null;
            JsonObject mine = rowOf(likeRanks(st, c.meId(), channel), u.id);
            return obj("celebrityShareConfigList", celebrityShare(st, u, mine));
        });
        s.post("/activity/halloween/page", c -> {
            List<JsonObject> l = Feeds.visible(st, c.meId());
            List<JsonObject> hot = new ArrayList<>(l);
            hot.sort(Comparator.comparingInt((JsonObject f) -> Feeds.likeCount(st, f)).reversed());
            return obj("showType", 0, "hotFeeds", Feeds.views(st, slice(hot, 0, 6), c.meId()),
                    "feeds", Feeds.views(st, slice(l, Feeds.offset(c.intParam("page", 1), PAGE), PAGE), c.meId()));
        });
        // An editor's pick: the feed is shown with its "selected" flag set.
        s.post("/_test/pick", c -> {
            st.feeds.get(c.param("feedId")).addProperty("selected", true);
            return null;
        });
        s.post("/activity/drawing/drawingPhotoFeeds", c -> {
            long before = c.longParam("nextTimestamp", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Feeds.visible(st, c.meId())) if (before <= 0 || lng(f, "createdTime", 0) < before) l.add(f);
            List<JsonObject> page = slice(l, 0, PAGE);
            long next = l.size() > page.size() ? lng(page.get(page.size() - 1), "createdTime", 0) : 0;
            return obj("feeds", Feeds.views(st, page, c.meId()), "nextTimestamp", next);
        });

        // ---- H5 (FrontEndService posts to the @Url its page gives; these are the stand-in's own paths for it) ----
        s.post("/h5/pushOptions/get", c -> {
            JsonObject o = st.pushOptions.get(c.me().id);
            JsonObject out = obj("pushCommentType", 1, "pushFollowType", 1, "pushImType", 1, "pushLikeType", 1, "pushCommentLikeType", 1);
            if (o != null) for (String k : o.keySet()) out.add(k, o.get(k));
            return out;
        });
        s.post("/h5/pushOptions/update", c -> {
            String key = c.param("optionKey");
            if (key == null || !key.startsWith("push")) throw new ApiError(10003, "unknown option");
            st.pushOptions.computeIfAbsent(c.me().id, k -> new JsonObject()).addProperty(key, c.longParam("optionValue", 0));
            return ret(true);
        });
        s.post("/h5/feedback", c -> {
            c.me();
            log(st, "feedback", c);
            return ret(true);
        });
        s.post("/h5/rankStarShare", c -> {
            Store.User u = Accounts.user(st, c.longParam("userId", c.me().id));
            String channel = c.intParam("channelId", 0) > 0 ? String.valueOf(c.intParam("channelId", 0)) : null;
            JsonObject mine = rowOf(likeRanks(st, c.meId(), channel), u.id);
            return obj("nickname", u.nickName, "flowId", u.nickId, "avatarPath", u.avatarPath, "tab", c.param("tab"),
                    "likeNum", mine == null ? 0 : lng(mine, "likeCount", 0));
        });
        s.post("/h5/userAchievementShare", c -> {
            Store.User me = c.me();
            JsonArray photos = new JsonArray();
            for (JsonObject f : Feeds.byOwner(st, me.id, me.id))
                for (JsonElement p : f.getAsJsonArray("feedPhotos")) if (photos.size() < 9) photos.add(str(p.getAsJsonObject(), "photo"));
            return obj("nickId", me.nickId, "nikeName", me.nickName, "avatarPath", me.avatarPath, "feedPhotoList", photos);
        });

        // ---- live rooms ----
        s.post("/live/getLiveAuthority", c -> ret(st.liveAuthority.getOrDefault(c.me().id, 0)));
        s.post("/live/startLive", c -> {
            Store.User me = c.me();
            if (st.liveAuthority.getOrDefault(me.id, 0) <= 0) throw new ApiError(10023, "no live authority");
            String roomId = String.valueOf(st.nextId());
            st.rooms.put(roomId, obj("roomId", roomId, "starId", me.id, "showId", st.nextKey("show"), "live", true,
                    "startTs", System.currentTimeMillis(), "heartTs", System.currentTimeMillis(), "lat", c.doubleParam("lat", 0),
                    "lon", c.doubleParam("lon", 0), "likes", 0, "viewers", new JsonArray(), "views", 0));
            return obj("roomId", roomId, "showId", str(st.rooms.get(roomId), "showId"));
        });
        s.post("/live/setLiveHeart", c -> {
            JsonObject r = room(st, c.param("roomId"));
            r.addProperty("heartTs", System.currentTimeMillis());
            return ret(true);
        });
        s.post("/live/endLive", c -> {
            JsonObject r = room(st, c.param("roomId"));
            if (lng(r, "starId", 0) != c.me().id) throw new ApiError(10003, "not your room");
            r.addProperty("live", false);
            return obj("viewCount", lng(r, "views", 0));
        });
        s.post("/live/joinRoom", c -> {
            Store.User me = c.me();
            JsonObject r = room(st, c.param("roomId"));
            JsonArray viewers = r.getAsJsonArray("viewers");
            if (!viewers.contains(new com.google.gson.JsonPrimitive(me.id))) {
                viewers.add(me.id);
                r.addProperty("views", lng(r, "views", 0) + 1);
            }
            Store.User star = st.users.get(lng(r, "starId", 0));
            JsonObject starInfo = Accounts.brief(st, star, me.id);
            starInfo.addProperty("id", star.id);
            return obj("isLive", live(r) ? 1 : 0, "isFollow", st.following(me.id, star.id) ? 1 : 0, "isStar", star.id == me.id ? 1 : 0,
                    "roomId", str(r, "roomId"), "pullStreamUrl", "rtmp://live.example/flow/" + str(r, "roomId"), "starId", star.id,
                    "starInfo", starInfo, "userId", me.id, "likeCount", lng(r, "likes", 0),
                    "showId", str(r, "showId"), "isMute", me.isForeverForbid, "onlineCount", viewers.size());
        });
        s.post("/live/leaveRoom", c -> ret(room(st, c.param("roomId")).getAsJsonArray("viewers").remove(new com.google.gson.JsonPrimitive(c.me().id))));
        s.post("/live/like", c -> {
            JsonObject r = room(st, c.param("roomId"));
            r.addProperty("likes", lng(r, "likes", 0) + 1);
            return ret(true);
        });
        s.post("/live/shareBack", c -> ret(live(room(st, c.param("roomId")))));
        s.post("/live/muteForever", c -> {
            JsonObject r = room(st, c.param("roomId"));
            if (lng(r, "starId", 0) != c.me().id) throw new ApiError(10003, "not your room");
            Accounts.user(st, c.longParam("target", 0)).isForeverForbid = 1;
            return ret(true);
        });
        s.post("/live/report", c -> {
            report.handle(c);
            return ret("reported");
        });
        s.post("/live/share", c -> {
            JsonObject channels = new JsonObject();
            for (String ch : new String[]{"qq", "weibo", "weChat", "qqZone", "weChatMoment", "copyUrl"})
                channels.add(ch, obj("shareUrl", "http://www.feedshare.example/share?liveStarId=" + c.longParam("starId", 0), "starId", c.longParam("starId", 0)));
            return obj("shareConfig", channels);
        });
        s.post("/live/getStarOnline", c -> {
            for (JsonObject r : st.rooms.values()) if (lng(r, "starId", 0) == c.longParam("starId", 0) && live(r)) return ret(true);
            return ret(false);
        });
        s.post("/live/getStreamUrl", c -> {
            JsonObject r = room(st, c.param("roomId"));
            return obj("pullStreamUrl", "rtmp://live.example/flow/" + str(r, "roomId"),
                    "pushStreamUrl", "rtmp://push.live.example/flow/" + str(r, "roomId"), "starId", lng(r, "starId", 0));
        });
        FlowServer.Handler followLives = c -> {
            Store.User me = c.me();
            boolean nearby = c.req.has("lat");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : st.rooms.values())
                if (live(r) && (nearby || st.following(me.id, lng(r, "starId", 0)))) l.add(r);
            if (nearby) l.sort(Comparator.comparingDouble(r -> FlowServer.km(c.doubleParam("lat", 0), c.doubleParam("lon", 0),
                    FlowServer.dbl(r, "lat", 0), FlowServer.dbl(r, "lon", 0))));
            JsonArray a = new JsonArray();
            for (JsonObject r : l)
                a.add(obj("roomId", str(r, "roomId"), "starId", lng(r, "starId", 0), "onlineCount", r.getAsJsonArray("viewers").size(),
                        "starInfo", Accounts.brief(st, st.users.get(lng(r, "starId", 0)), me.id)));
            return obj("followLiveStar", a);
        };
        s.post("/live/followList", followLives);
        s.post("/live/nearbyList", followLives);
    }

    private static JsonObject room(Store st, String id) {
        JsonObject r = id == null ? null : st.rooms.get(id);
        if (r == null) throw new ApiError(10024, "no such live room");
        return r;
    }

    /** A room is live until it ends or its heartbeat is older than a minute. */
    private static boolean live(JsonObject r) {
        return r.get("live").getAsBoolean() && System.currentTimeMillis() - lng(r, "heartTs", 0) < 60_000L;
    }
}
