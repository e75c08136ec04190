package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.fragment.RecommendStaggeredFragment;
import com.lorrofen.flow.utils.EmojiUtils;
import com.lorrofen.flow.widget.keyboard.mvp.CommentEmojiHelper;
import com.daltanex.videoplayer.video.base.FlowVideoPlayer;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs 14-16 of "Main feeds and feed detail": the follow, recommend and city tabs of the main screen, each opened by a
 * tap on its tab, list a post another user made; without the location permission the city tab asks for it instead.
 */
public class HomeJobsTest extends JobTestBase {

    @Test
    public void followTabListsThePostOfAFollowedUser() throws Exception {
        UserInfoDataEntity bob = signUp("13900000061", "Bob");
        post(bob, "Bob's cake", null);
        UserInfoDataEntity cat = signUp("13900000068", "Cat");
        post(cat, "Cat's kite", null);
        UserInfoDataEntity ann = signUp("13900000062", "Ann");
        for (UserInfoDataEntity followed : new UserInfoDataEntity[]{bob, cat})
            assertTrue(callAs(ann.getUserId(), "POST", "/relation/follow", obj("toUser", followed.getUserId())).get("ok").getAsBoolean());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        PullRecyclerView list = main.findViewById(R.id.recyclerView_feed_follow);
        runUntil("the newer post in the follow list", () -> textIn(list, "Cat's kite"), 15000);
        assertTrue("the post's text is on screen", findText(list, "Cat's kite").getGlobalVisibleRect(new Rect()));
        list.getRecyclerView().smoothScrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
        runUntil("the older post in the follow list", () -> textIn(list, "Bob's cake"), 5000);
        assertFalse("no comment keyboard over the list", main.findViewById(R.id.keyboardWithEmojiPanelLayout).isShown());
    }

    /** When a swipe ends with a followed user's post over half in view, a quick-comment row with the viewer's used
     * shortcut emoji shows under it; here only one was ever used (and no emoji config came), so the row has that one
     * alone. A phone's screen: the default one can't hold the post's picture half in view, a tall one leaves the list
     * nothing to swipe (the app looks for posts in view only when a scroll ends). */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void followTabShowsTheOneUsedShortcutEmojiUnderAPost() throws Exception {
        UserInfoDataEntity bob = signUp("13900000069", "Bob");
        post(bob, "Bob's boat", null);
        UserInfoDataEntity ann = signUp("13900000070", "Ann");
        assertTrue(callAs(ann.getUserId(), "POST", "/relation/follow", obj("toUser", bob.getUserId())).get("ok").getAsBoolean());
        EmojiUtils.recordCommentShortcuts("\uD83D\uDC4D"); // Ann once sent a thumbs-up comment
        CommentEmojiHelper.setCommentShortcutEmojiList(null); // as the app's launch (SplashLauncher) does
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        PullRecyclerView list = main.findViewById(R.id.recyclerView_feed_follow);
        runUntil("the post in the follow list", () -> textIn(list, "Bob's boat"), 15000);
        list.getRecyclerView().smoothScrollBy(0, 300);
        runUntil("the shortcut emoji under the post", () -> textIn(list, "\uD83D\uDC4D"), 10000);
        ViewGroup row = list.findViewById(R.id.view_top_3_emoji);
        assertFalse("no second or third emoji", row.getChildAt(1).isShown() || row.getChildAt(2).isShown());
    }

    /** A followed user's video at the top of the follow list, opened on mobile data, waits; once on Wi-Fi (where the app
     * plays videos by itself) a swipe up and back that comes to rest with the list at its top (its divider, header and
     * video rows in view) starts it. A phone whose screen holds the video in view below its author's header. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void followTabPlaysTheVideoInViewWhenASwipeEndsAtTheListTop() throws Exception {
        UserInfoDataEntity bob = signUp("13900000074", "Bob");
        JsonObject video = obj("content", "Bob's ride");
        video.add("sendPostFeedVod", obj("videoPath", "http://127.0.0.1/v.mp4", "cover", "http://127.0.0.1/v.jpg"));
        assertTrue(callAs(bob.getUserId(), "POST", "/feed/v2/sendPost", video).get("ok").getAsBoolean());
        UserInfoDataEntity ann = signUp("13900000075", "Ann");
        assertTrue(callAs(ann.getUserId(), "POST", "/relation/follow", obj("toUser", bob.getUserId())).get("ok").getAsBoolean());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        RecyclerView list = ((PullRecyclerView) main.findViewById(R.id.recyclerView_feed_follow)).getRecyclerView();
        runUntil("the video in the follow list", () -> textIn(list, "Bob's ride"), 15000);
        FlowVideoPlayer player = list.findViewById(R.id.feed_video_player);
        assertEquals("the video waits off Wi-Fi", FlowVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotEquals("the video still waits", FlowVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
    }

    @Test
    public void recommendTabListsAPostThatOpensItsDetail() throws Exception {
        String feedId = post(signUp("13900000063", "Bob"), "Bob's bike", null);
        signUp("13900000064", "Ann");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        openTab(main, R.string.text_recommend);
        runUntil("the post in the recommend list", () -> shown(main.findViewById(R.id.container_fragment_recommend), R.id.image_first_item), 15000);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.container_fragment_recommend).findViewById(R.id.image_first_item).performClick();

        Intent detail = nextStartedActivity(5000);
        assertEquals(FeedDetailListPageActivity.class.getName(), className(detail));
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains(feedId));
    }

    /** A follow from the header of a post opened on the recommend tab (whose exposure carries the channel) says so. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void followFromARecommendedPostsDetailSaysItSucceeded() throws Exception {
        post(signUp("13900000176", "Bob"), "Bob's bike", null);
        signUp("13900000177", "Ann");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        openTab(main, R.string.text_recommend);
        runUntil("the post in the recommend list", () -> shown(main.findViewById(R.id.container_fragment_recommend), R.id.image_first_item), 15000);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.container_fragment_recommend).findViewById(R.id.image_first_item).performClick();
        FeedDetailListPageActivity detail = Robolectric.buildActivity(FeedDetailListPageActivity.class, nextStartedActivity(5000)).setup().get();
        runUntil("the follow button", () -> shown(detail.getWindow().getDecorView(), R.id.layout_follow_button), 15000);
        // A small scroll records the post's exposure in the recommend channel.
        ((PullRecyclerView) detail.findViewById(R.id.recyclerView_feed_detail)).getRecyclerView().scrollBy(0, 5);

        detail.findViewById(R.id.layout_follow_button).performClick();

        runUntil("the follow toast", () -> app.getString(R.string.text_follow_success).equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /** A two-column channel page whose view is torn down and made again while the page itself stays (as a pager does
     * with pages leaving and re-entering its window) still hears the app's events: a post deleted from its share sheet
     * (RefreshProfileFeedEvent) leaves the rebuilt list. */
    @Test
    public void staggeredChannelWithARebuiltViewStillDropsADeletedPost() throws Exception {
        post(signUp("13900000171", "Bob"), "Bob's kite", null);
        UserInfoDataEntity cat = signUp("13900000173", "Cat");
        signUp("13900000172", "Ann");
        JsonArray channels = new JsonArray();
        channels.add(obj("id", 0, "name", "recommend", "showType", 1));
        JsonObject req = new JsonObject();
        req.add("channels", channels);
        call("POST", "/_test/channels", req);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        openTab(main, R.string.text_recommend);
        runUntil("the two-column page", () -> staggeredPage(main) != null, 15000);
        Fragment page = staggeredPage(main);
        runUntil("Bob's card", () -> cards(page) == 1, 15000);

        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        String catsFeed = post(cat, "Cat's cup", null);
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        runUntil("Cat's card alone in the rebuilt list", () -> cards(page) == 1 && textIn(page.getView(), "Cat"), 15000);
        EventBus.getDefault().post(new RefreshProfileFeedEvent(catsFeed));
        runUntil("the deleted post to leave the list", () -> cards(page) == 0, 1000);
    }

    /** The device's position comes from Android's LocationManager (here Robolectric's), which the AMap SDK reads;
     * the post's card shows its author (the staggered card has no text). */
    @Test
    public void cityTabListsAPostMadeNearby() throws Exception {
        JsonObject device = obj("postLatitude", 31.21, "postLongitude", 121.51);
        post(signUp("13900000065", "Bob"), "Bob's noodles", device);
        signUp("13900000066", "Ann");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        openTab(main, R.string.text_city);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        runUntil("the post in the city list", () -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.2);
            fix.setLongitude(121.5);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(fix);
            View author = main.findViewById(R.id.recyclerView).findViewById(R.id.text_user_name);
            return author != null && textIn(author, "Bob");
        }, 20000);
        // Delete and Retry are for the sender's own failed post only.
        assertFalse(main.findViewById(R.id.recyclerView).findViewById(R.id.text_delete_button).isShown());
    }

    @Test
    public void cityTabWithoutLocationPermissionAsksForIt() throws Exception {
        signUp("13900000067", "Ann");
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        openTab(main, R.string.text_city);

        runUntil("the location prompt", () -> main.findViewById(R.id.start_location_authority).isShown(), 10000);
    }

    // ---- helpers ----

    /** The user posts a one-photo picture feed (with the device's position when given); returns its id. */
    private String post(UserInfoDataEntity user, String content, JsonObject device) throws Exception {
        JsonArray photos = new JsonArray();
        photos.add(obj("photo", "https://img.example/1.jpg", "width", 600, "height", 800));
        JsonObject req = obj("content", content, "feedType", 1);
        req.add("sendPostPhotos", photos);
        if (device != null) req.add("feedPostDeviceInfo", device);
        JsonObject envelope = callAs(user.getUserId(), "POST", "/feed/v2/sendPost", req);
        return dataOf(envelope).getAsJsonObject("feedInfo").get("id").getAsString();
    }

    private static Fragment staggeredPage(MainTabActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                for (Fragment page : f.getChildFragmentManager().getFragments())
                    if (page instanceof RecommendStaggeredFragment) return page;
        return null;
    }

    private static int cards(Fragment page) {
        return page.getView() == null ? -1 : ((PullRecyclerView) page.getView().findViewById(R.id.recyclerView)).getRecyclerView().getChildCount();
    }

    /** Taps the main screen's tab with that title. */
    private void openTab(MainTabActivity main, int title) throws Exception {
        runUntil("the tabs", () -> textIn(main.findViewById(R.id.home_sliding_tab_layout), app.getString(title)), 10000);
        TextView tab = findText(main.findViewById(R.id.home_sliding_tab_layout), app.getString(title));
        ((View) tab.getParent()).performClick();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    private static boolean textIn(View view, String text) {
        TextView found = findText(view, text);
        return found != null && found.isShown();
    }

    private static TextView findText(View view, String text) {
        return findView(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    private static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }
}
