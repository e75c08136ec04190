package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrofen.flow.collect.activity.CreateNewFavoritesActivity;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.room.recommend.RecChannelFeedDatabase;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.converter.FeedDataConverter;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.activity.FeedTotalLikeInfoActivity;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.utils.ReportSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * Jobs 18, 29, 30 of "Main feeds and feed detail": the picture-feed detail with a like, collecting into a folder, the report
 * sheet. The home tabs (jobs 14-16) are in HomeJobsTest.
 */
public class FeedJobsTest extends JobTestBase {

    /** The detail shows the post's text; a like reaches the server, and the like total then opens the page of likers. */
    @Test
    public void detailShowsTheFeedAndALikeListsTheLiker() throws Exception {
        UserInfoDataEntity bob = signUp("13900000031", "Bob");
        String feedId = post(bob, "Bob's cake");
        UserInfoDataEntity ann = signUp("13900000032", "Ann");
        ItemFeedDetailActivity.startItemFeedDetailById(app, feedId, FeedPageType.MESSAGE);
        Activity detail = Robolectric.buildActivity(ItemFeedDetailActivity.class, nextStartedActivity(5000)).setup().get();
        RecyclerView list = ((PullRecyclerView) detail.findViewById(R.id.pullRecyclerView)).getRecyclerView();
        runUntil("the post's text below its picture", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return textIn(detail.getWindow().getDecorView(), "Bob's cake");
        }, 15000);

        detail.findViewById(R.id.text_feed_like_count).performClick();

        runUntil("the like on the server", () -> likers(feedId).contains(String.valueOf(ann.getUserId())), 10000);
        runUntil("the like total", () -> detail.findViewById(R.id.text_like_total).isShown(), 5000);
        detail.findViewById(R.id.text_like_total).performClick();
        Activity likers = Robolectric.buildActivity(FeedTotalLikeInfoActivity.class, nextStartedActivity(5000)).setup().get();
        runUntil("the liker listed", () -> textIn(likers.getWindow().getDecorView(), "Ann"), 10000);
    }

    @Test
    public void collectSheetPutsTheFeedIntoTheChosenFolder() throws Exception {
        UserInfoDataEntity bob = signUp("13900000041", "Bob");
        String feedId = post(bob, "Bob's bike");
        UserInfoDataEntity ann = signUp("13900000042", "Ann");
        as(ann, "/feed/creat/collect/folder", obj("name", "Old"));
        String trips = as(ann, "/feed/creat/collect/folder", obj("name", "Trips")).get("id").getAsString();
        Activity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        CollectionDialogHelper.create().show(host, feedId);
        runUntil("the folder list", () -> ShadowDialog.getLatestDialog() != null && textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Trips"), 10000);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Trips");

        runUntil("the feed in the folder", () -> folder(ann, trips).contains(feedId), 10000);
    }

    @Test
    public void reportSheetFilesTheReport() throws Exception {
        UserInfoDataEntity bob = signUp("13900000051", "Bob");
        String feedId = post(bob, "Bob's rant");
        signUp("13900000052", "Ann");
        Activity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        ReportSheetDialog.configure(feedId, 1, bob.getUserId()).showReportSheet(host, ReportSheetDialog.createReportListForSource(feedId));
        String reason = app.getString(R.string.text_pron);
        runUntil("the sheet", () -> ShadowDialog.getLatestDialog() != null && textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reason), 5000);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reason);

        runUntil("the report on the server", () -> reports().contains(feedId), 10000);
    }

    /** A like lands in the recommend list's cache while that list caches a new page: both stay (the like once read the
     * cache, cleared it and wrote its copy back, losing the page saved in between). */
    @Test
    public void likeAndANewPageCachedMeanwhileBothStayInTheRecommendCache() throws Exception {
        UserInfoDataEntity ann = signUp("13900000071", "Ann");
        RecommendCacheManager cache = RecommendCacheManager.getInstance();
        cache.saveFeed(new FeedRoomEntity(1, FeedDataConverter.fromJson("[{\"feeds\":[{\"feedId\":\"cached-a\",\"likes\":{},\"likesLatest3\":[]}]}]")));
        runUntil("the first page cached", () -> cachedFeed("cached-a") != null, 5000);

        cache.updateLikes("cached-a", 1, ann);
        Thread.sleep(500); // the like has read the cache
        cache.saveFeed(new FeedRoomEntity(1, FeedDataConverter.fromJson("[{\"feeds\":[{\"feedId\":\"cached-b\"}]}]")));
        Thread.sleep(500); // the new page is saved

        runUntil("the like and the new page cached", () -> cachedFeed("cached-b") != null && cachedFeed("cached-a").getLikes().getTotal() == 1, 5000);
    }

    // ---- helpers ----

    /** The feed as the recommend cache holds it (null when no cached page has it). */
    private static ItemFeedDataEntity cachedFeed(String feedId) {
        for (FeedRoomEntity row : RecChannelFeedDatabase.getInstance().getRecChannelFeedDao().getAll())
            for (RecChannelFeedResponse.FeedData data : row.getFeedDataList())
                for (ItemFeedDataEntity feed : data.getFeeds())
                    if (feedId.equals(feed.getFeedId())) return feed;
        return null;
    }

    private String likers(String feedId) {
        try {
            return call("GET", "/feed/V1/likes/" + feedId + "/0", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String folder(UserInfoDataEntity user, String folderId) {
        try {
            return callAs(user.getUserId(), "POST", "/feed/collect/folder/detail", obj("id", folderId)).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String reports() {
        try {
            return call("GET", "/_test/reports", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
                if (v.hasOnClickListeners()) return v.performClick();
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The user posts a one-photo picture feed; returns its id. */
    private String post(UserInfoDataEntity user, String content) throws Exception {
        JsonArray photos = new JsonArray();
        photos.add(obj("photo", "https://img.example/1.jpg", "width", 600, "height", 800));
        JsonObject req = obj("content", content, "feedType", 1);
        req.add("sendPostPhotos", photos);
        return as(user, "/feed/v2/sendPost", req).getAsJsonObject("feedInfo").get("id").getAsString();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return o;
    }

    /** A call to the stand-in on behalf of another user than the app's (the seeding of their side). */
    private JsonObject as(UserInfoDataEntity user, String path, JsonObject request) throws Exception {
        JsonObject envelope = callAs(user.getUserId(), "POST", path, request);
        assertTrue(envelope.toString(), envelope.get("ok").getAsBoolean());
        return dataOf(envelope);
    }

    private static boolean textIn(View view, String text) {
        return findView(view, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** The user names a new folder, taps complete and leaves the page before the answer: the folder is made, the app goes on. */
    @Test
    public void newFolderIsMadeWhenItsPageIsLeftBeforeTheAnswer() throws Exception {
        UserInfoDataEntity ann = signUp("13900000061", "Ann");
        ActivityController<CreateNewFavoritesActivity> page = Robolectric.buildActivity(CreateNewFavoritesActivity.class).setup();
        ((EditText) page.get().findViewById(R.id.et_favorites_name)).setText("Hikes");
        page.get().getTitleBar().getRightText().performClick();
        page.pause().stop().destroy();

        runUntil("the folder on the server", () -> folders(ann).contains("Hikes"), 10000);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the answer reaches the left page
        }
    }

    /** Two fingers on a detail page's picture zoom it over the page: its placeholder takes its place, so the view below stays put. */
    @Test
    public void zoomedPictureLeavesItsPlaceholderWhereItWas() throws Exception {
        FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout column = new LinearLayout(page);
        column.setOrientation(LinearLayout.VERTICAL);
        View picture = new View(page), below = new View(page);
        for (View v : new View[]{new View(page), picture, below}) column.addView(v, new LinearLayout.LayoutParams(300, 100));
        page.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
        PinchZoomHelper zoom = new PinchZoomHelper(page, true);
        PinchZoomHelper.markZoomable(picture);
        zoom.setExcludedView(picture); // as the detail pages do with the pressed picture
        assertTrue(zoom.handleTouchEvent(pinchOn(picture), false));
        assertEquals(2, column.indexOfChild(below));
    }

    /** A pinch on the page gathers its pictures; one is then pressed and its row taken off the page: a pinch where it was zooms nothing. */
    @Test
    public void pinchWhereARemovedPictureWasZoomsNothing() throws Exception {
        FragmentActivity page = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout column = new LinearLayout(page);
        View picture = new View(page);
        column.addView(picture, new LinearLayout.LayoutParams(300, 100));
        page.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
        PinchZoomHelper zoom = new PinchZoomHelper(page, true);
        PinchZoomHelper.markZoomable(picture);
        MotionEvent pinch = pinchOn(picture);
        assertFalse(zoom.handleTouchEvent(pinch, false)); // no picture pressed yet
        zoom.setExcludedView(picture); // pressed, as the detail pages record it
        column.removeView(picture);
        assertFalse(zoom.handleTouchEvent(pinch, false));
    }

    /** A second finger comes down on the view, 100 px to the right of the first. */
    private static MotionEvent pinchOn(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            points[i].x = at[0] + 50 + 100 * i;
            points[i].y = at[1] + 50;
        }
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private String folders(UserInfoDataEntity user) {
        try {
            return callAs(user.getUserId(), "POST", "/feed/collect/category/list", new JsonObject()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
