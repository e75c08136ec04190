package com.lorrofen.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.baidu.searchbox.abtest.AbTestManager;
import com.lorrofen.flow.feed.video.FeedVideoDetailActivity;
import com.lorrofen.flow.feed.video.fragment.FeedMainTabSingleVideoFragment;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity.FromPageType;
import com.lorrofen.flow.video.activity.HotVideoActivity;
import com.lorrofen.flow.video.activity.VideoAfterLookActivity;
import com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 17 (video tab), 19 (video feed detail pager) and 22 (hot videos, watch-later list); the player engine (MediaPlayer) is their edge. */
public class VideoJobsTest extends JobTestBase {

    /** Robolectric's MediaPlayer knows no media unless told: here every source is a 10 s clip that decodes nothing. */
    @Before
    public void anyVideoIsAClip() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @Test
    public void watchLaterListShowsSavedVideo() throws Exception {
        UserInfoDataEntity author = signUp("13800000011", "author");
        JsonObject vod = new JsonObject();
        vod.addProperty("videoPath", "http://127.0.0.1/v.mp4");
        vod.addProperty("cover", "http://127.0.0.1/v.jpg");
        JsonObject post = new JsonObject();
        post.addProperty("content", "long ride");
        post.add("sendPostFeedVod", vod);
        String feedId = callAs(author, "/feed/v2/sendPost", post).getAsJsonObject("feedInfo").get("id").getAsString();
        UserInfoDataEntity viewer = signUp("13800000012", "viewer");
        JsonObject later = new JsonObject();
        later.addProperty("feedId", feedId);
        callAs(viewer, "/feed/longVideoAfterView", later);

        Activity page = open();
        runUntil("the empty tip hidden by a loaded list", () -> page.findViewById(R.id.text_none_video_tip).getVisibility() == View.GONE, 10_000);
        assertEquals(View.VISIBLE, ((VideoAfterLookActivity) page).getTitleBar().getRightText().getVisibility());
    }

    @Test
    public void emptyWatchLaterShowsTip() throws Exception {
        signUp("13800000013", "viewer");
        Activity page = open();
        runUntil("the manage toggle hidden by an empty load",
                () -> ((VideoAfterLookActivity) page).getTitleBar().getRightText().getVisibility() == View.GONE, 10_000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_none_video_tip).getVisibility());
    }

    /** Job 17: with the video experiment on (single-column pager), the video tab lists a posted video. */
    @Test
    public void videoTabListsAPostedVideo() throws Exception {
        UserInfoDataEntity author = signUp("13800000016", "Vic");
        JsonObject post = new JsonObject();
        post.addProperty("title", "Harbour run");
        post.add("sendPostFeedVod", clip());
        callAs(author, "/feed/v2/sendPost", post);
        UserInfoDataEntity viewer = signUp("13800000017", "viewer");
        viewer.setNewVersion(true);
        LoginManager.newInstance().saveUserInfo(viewer);
        AbTestManager.getInstance().getRawSwitch().put("flowshipinAB", 3);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        runUntil("the posted video in the video tab", () -> {
            Fragment tab = find(main.getSupportFragmentManager(), FeedMainTabSingleVideoFragment.class);
            return tab != null && tab.getView() != null && textIn(tab.getView(), "Harbour run");
        }, 15_000);
    }

    /** Job 19: a message about a video feed opens the video pager, which shows the feed; a like reaches the server. */
    @Test
    public void videoDetailShowsTheFeedAndALikeReachesTheServer() throws Exception {
        UserInfoDataEntity author = signUp("13800000014", "Vic");
        JsonObject post = new JsonObject();
        post.addProperty("title", "Harbour run");
        post.add("sendPostFeedVod", clip());
        String feedId = callAs(author, "/feed/v2/sendPost", post).getAsJsonObject("feedInfo").get("id").getAsString();
        UserInfoDataEntity viewer = signUp("13800000015", "viewer");

        FeedDetailListPageActivity.startFeedDetailList(app, app.getString(R.string.text_video), feedId, 0, FromPageType.ITEM_MESSAGE);
        Activity page = Robolectric.buildActivity(FeedVideoDetailActivity.class, nextStartedActivity(5_000)).setup().get();
        runUntil("the feed's title and author", () -> textIn(page.getWindow().getDecorView(), "Harbour run")
                && textIn(page.getWindow().getDecorView(), "Vic"), 15_000);

        TextView like = page.findViewById(R.id.text_feed_like_count);
        assertEquals(app.getString(R.string.text_click_like), like.getText().toString());

        like.performClick();
        runUntil("the like on the server", () -> likers(feedId).contains(String.valueOf(viewer.getUserId())), 10_000);
        assertEquals("1", like.getText().toString());
    }

    /** Job 22: the hot-video list of a channel (its deep link's page) lists a posted video, whose "more" opens its share sheet. */
    @Test
    public void hotVideoMoreOpensItsSheet() throws Exception {
        UserInfoDataEntity author = signUp("13800000018", "Vic");
        JsonObject post = new JsonObject();
        post.addProperty("title", "Harbour run");
        post.add("sendPostFeedVod", clip());
        callAs(author, "/feed/v2/sendPost", post);
        signUp("13800000019", "viewer");

        HotVideoActivity.launchForChannel(app, 0);
        Activity page = Robolectric.buildActivity(HotVideoActivity.class, nextStartedActivity(5_000)).setup().get();
        runUntil("the video's row", () -> page.findViewById(R.id.image_feed_more) != null && page.findViewById(R.id.image_feed_more).isShown(), 15_000);
        page.findViewById(R.id.image_feed_more).performClick();

        String copyLink = app.getString(R.string.text_copy_link);
        runUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), copyLink), 5_000);
    }

    /** Job 19: the author saves a video from its share panel's save row: with the watermark it fails here, with the watermark taken out in the settings it goes into the album. */
    @Test
    public void savingAVideoFromItsSharePanelPutsItInTheAlbum() throws Exception {
        UserInfoDataEntity author = signUp("13800000020", "Vic");
        JsonObject upload = new JsonObject();
        upload.addProperty("mediaList", "{\"/sdcard/ride.mp4\": 4}");
        JsonObject issued = callAs(author, "/feed/v2/getBosInfo", upload).getAsJsonArray("data").get(0).getAsJsonObject();
        HttpURLConnection put = (HttpURLConnection) new URL(baseUrl + "/v1/" + issued.get("bucket").getAsString() + "/" + issued.get("objKey").getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[]{4, 5, 6});
        }
        assertEquals(200, put.getResponseCode());
        JsonObject post = new JsonObject();
        post.addProperty("title", "Harbour run");
        post.add("sendPostFeedVod", clip());
        post.getAsJsonObject("sendPostFeedVod").addProperty("videoPath", issued.get("objKey").getAsString());
        String feedId = callAs(author, "/feed/v2/sendPost", post).getAsJsonObject("feedInfo").get("id").getAsString();
        assertTrue(new File(PathConfig.cameraPath).mkdirs());

        FeedDetailListPageActivity.startFeedDetailList(app, app.getString(R.string.text_video), feedId, 0, FromPageType.ITEM_MESSAGE);
        Activity page = Robolectric.buildActivity(FeedVideoDetailActivity.class, nextStartedActivity(5_000)).setup().get();
        runUntil("the share button", () -> page.findViewById(R.id.layout_dynamic_icon) != null && page.findViewById(R.id.layout_dynamic_icon).hasOnClickListeners(), 15_000);
        // With the watermark kept, the video is rendered again, which needs the device's encoder: the save reports its failure.
        for (boolean takeOutWatermark : new boolean[]{false, true}) {
            FlowApplication.getSettingPageDataProvider().setTakeOutWatermark(takeOutWatermark);
            page.findViewById(R.id.layout_dynamic_icon).performClick();
            runUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_row_2) != null, 5_000);
            ShadowDialog.getLatestDialog().findViewById(R.id.share_row_2).performClick();
            if (!takeOutWatermark) {
                runUntil("the failed toast", () -> app.getString(R.string.text_save_fail).equals(ShadowToast.getTextOfLatestToast()), 10_000);
                runUntil("the progress dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing(), 5_000);
                Thread.sleep(1_000); // the share button takes one tap a second
            }
        }

        // The share config's save entry (channel 7) names the video, which is downloaded and copied into the album.
        runUntil("the saved toast", () -> app.getString(R.string.text_save_success).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        runUntil("the progress dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing(), 5_000);
        File[] album = new File(PathConfig.cameraPath).listFiles();
        assertEquals(1, album.length);
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(album[0].toPath()));
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject clip() {
        JsonObject vod = new JsonObject();
        vod.addProperty("videoPath", "http://127.0.0.1/v.mp4");
        vod.addProperty("cover", "http://127.0.0.1/v.jpg");
        return vod;
    }

    private String likers(String feedId) {
        try {
            return call("GET", "/feed/V1/likes/" + feedId + "/0", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean textIn(View view, String text) {
        return findView(view, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** Opens the watch-later list as the settings entry does. */
    private Activity open() throws Exception {
        VideoAfterLookActivity.launch(Robolectric.setupActivity(FragmentActivity.class));
        return Robolectric.buildActivity(VideoAfterLookActivity.class, nextStartedActivity(5_000)).setup().get();
    }

    private JsonObject callAs(UserInfoDataEntity user, String path, JsonObject request) throws Exception {
        return dataOf(callAs(user.getUserId(), "POST", path, request));
    }

    /** Job 22: a video ticked in manage mode and then let go by leaving manage mode stays in the list when another is deleted by a long press. */
    @Test
    public void leavingManageModeKeepsTheTickedVideoOutOfALongPressDelete() throws Exception {
        UserInfoDataEntity author = signUp("13800000056", "author");
        String kept = postClip(author, "kept ride");
        String dropped = postClip(author, "dropped ride");
        UserInfoDataEntity viewer = signUp("13800000057", "viewer");
        for (String feedId : new String[]{kept, dropped}) {
            JsonObject later = new JsonObject();
            later.addProperty("feedId", feedId);
            callAs(viewer, "/feed/longVideoAfterView", later);
        }

        Activity page = open();
        View root = page.getWindow().getDecorView();
        runUntil("both saved videos listed", () -> textIn(root, "kept ride") && textIn(root, "dropped ride"), 10_000);
        TextView manage = ((VideoAfterLookActivity) page).getTitleBar().getRightText();
        tapUntilLabelled(manage, app.getString(R.string.text_cancel));
        runUntil("the checkboxes", () -> afterLookRow(root, "kept ride").getImageSelectCheckbox().isShown(), 5_000);
        afterLookRow(root, "kept ride").getImageSelectCheckbox().performClick();
        tapUntilLabelled(manage, app.getString(R.string.text_manage));
        runUntil("the checkboxes hidden", () -> !afterLookRow(root, "kept ride").getImageSelectCheckbox().isShown(), 5_000);

        afterLookRow(root, "dropped ride").performLongClick();
        runUntil("the long-pressed video deleted on the server", () -> !watchLater(viewer).contains("\"feedId\":\"" + dropped + "\""), 10_000);
        assertTrue("the let-go video was deleted too", watchLater(viewer).contains("\"feedId\":\"" + kept + "\""));
    }

    /** Posts a video feed with that text and returns its id. */
    private String postClip(UserInfoDataEntity author, String content) throws Exception {
        JsonObject post = new JsonObject();
        post.addProperty("content", content);
        post.add("sendPostFeedVod", clip());
        return callAs(author, "/feed/v2/sendPost", post).getAsJsonObject("feedInfo").get("id").getAsString();
    }

    private static ItemVideoAfterLookView afterLookRow(View root, String text) {
        return findView(root, v -> v instanceof ItemVideoAfterLookView && textIn(v, text));
    }

    /** Taps the manage toggle (it takes one tap a second) until it reads label: at most twice, as the toggle flips each tap. */
    private static void tapUntilLabelled(TextView manage, String label) throws InterruptedException {
        for (int i = 0; i < 2 && !label.contentEquals(manage.getText()); i++) {
            Thread.sleep(1_100);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
            manage.performClick();
        }
        assertEquals(label, manage.getText().toString());
    }

    private String watchLater(UserInfoDataEntity user) {
        try {
            return callAs(user.getUserId(), "POST", "/feed/longVideoList", new JsonObject()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
