package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.ItemCommentView;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

/**
 * Jobs 20 and 21: comment on a feed (list, post, reply, delete) and the photo viewer's avatar like.
 * A tall screen: the comment page's stand-in layout stacks the input bar's views (about 620dp), so the
 * list gets room for a few rows only above 1000dp.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class CommentJobsTest extends JobTestBase {

    private Activity page;

    /** ClickUtils keeps the time of the last accepted tap in a static, which outlives a test's clock (each test's starts anew). */
    @Before
    public void forgetTheLastTap() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
    }

    @Test
    public void postedCommentIsListedAndStored() throws Exception {
        String feedId = feedWithComment();
        openComments(feedId);
        send("nice one");
        runUntil("the comment on the server", () -> comments(feedId).toString().contains("nice one"), 10_000);
        runUntil("the comment in the list", () -> shows(page.getWindow().getDecorView(), "nice one"), 5_000);
    }

    @Test
    public void replyToCommentGoesUnderIt() throws Exception {
        String feedId = feedWithComment();
        String first = comments(feedId).get(0).getAsJsonObject().get("commentId").getAsString();
        openComments(feedId);
        input().getBottomInputItemView().getEditTextInput().setText("me too");
        textView(page.getWindow().getDecorView(), "first!").performClick();
        input().getBottomInputItemView().getTextSendAction().performClick();
        runUntil("the reply under the comment", () -> {
            JsonArray subs = comments(feedId).get(0).getAsJsonObject().getAsJsonObject("subsetComment").getAsJsonArray("subsetList");
            return subs.size() == 1 && subs.toString().contains("me too");
        }, 10_000);
        assertEquals(first, comments(feedId).get(0).getAsJsonObject().get("commentId").getAsString());
    }

    /** Three comments listed, two of them just written here: Delete on the long-pressed middle one removes that one. */
    @Test
    public void longPressedCommentIsDeleted() throws Exception {
        String feedId = feedWithComment();
        openComments(feedId);
        send("one");
        runUntil("the first comment sent", () -> comments(feedId).size() == 2 && shows(page.getWindow().getDecorView(), "one"), 10_000);
        Thread.sleep(Comments_MIN_GAP_MS);
        send("two");

        // At once, before the list has laid out the row just added above it.
        textView(page.getWindow().getDecorView(), "one").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_delete_button).performClick();

        runUntil("only the long-pressed comment gone from the server", () -> contents(comments(feedId)).equals("[two, first!]"), 10_000);
        runUntil("the other new comment still listed", () -> shows(page.getWindow().getDecorView(), "two"), 5_000);
    }

    /** A reply sent too soon after a comment is refused by the server: its row goes, and the page stays usable. */
    @Test
    public void refusedReplyLeavesThePageWorking() throws Exception {
        String feedId = feedWithComment();
        openComments(feedId);
        send("one");
        runUntil("the comment sent", () -> comments(feedId).size() == 2 && shows(page.getWindow().getDecorView(), "one"), 10_000);

        input().getBottomInputItemView().getEditTextInput().setText("me too");
        textView(page.getWindow().getDecorView(), "first!").performClick();
        input().getBottomInputItemView().getTextSendAction().performClick();

        runUntil("the refusal shown", () -> "you are commenting too fast".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        runUntil("the refused reply gone", () -> !shows(page.getWindow().getDecorView(), "me too"), 5_000);
        Thread.sleep(Comments_MIN_GAP_MS);
        send("two");
        runUntil("a later comment stored", () -> contents(comments(feedId)).equals("[two, one, first!]"), 10_000);
    }

    @Test
    public void emojiSwitchOpensThePanelOfEmoji() throws Exception {
        openComments(feedWithComment());
        input().getBottomInputItemView().getImageInputSwitch().performClick();
        runUntil("the emoji in the panel", () -> shows(input(), "\uD83D\uDE00"), 5_000);
    }

    @Test
    public void doubleTapOnAvatarPreviewLikesIt() throws Exception {
        UserInfoDataEntity owner = signUp("13800000003", "owner");
        UserInfoDataEntity viewer = signUp("13800000004", "viewer");
        // as UserProfilePresenter.previewAvatar builds it
        PreviewPhotoBean bean = PreviewPhotoBean.builder().avatarKey("avatar/" + owner.getUserId() + "/1.jpg")
                .targetUserId(owner.getUserId()).canPraise(true).forbidZoomOut(true).style(1)
                .imageList(Collections.singletonList("http://127.0.0.1/a.jpg")).build();
        PreviewPhotoActivity.start(Robolectric.setupActivity(FragmentActivity.class), bean);
        page = Robolectric.buildActivity(PreviewPhotoActivity.class, nextStartedActivity(5_000)).setup().get();
        runUntil("the photo shown", () -> page.findViewById(R.id.iv_photo) != null, 5_000);
        JsonObject like = new JsonObject();
        like.addProperty("avatarPath", bean.getAvatarKey());
        like.addProperty("targetUserId", owner.getUserId());
        boolean before = callAs(viewer, "/user/head/check/like", like).get("data").getAsBoolean();
        View photo = page.findViewById(R.id.iv_photo);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{0, 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t + at, t + at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t + at, t + at + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        runUntil("the avatar liked on the server", () -> {
            try {
                return callAs(viewer, "/user/head/check/like", like).get("data").getAsBoolean() != before;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10_000);
    }

    /** Two comments by writers with avatars: each row loads its own writer's avatar, whose address arrives after both rows are bound. */
    @Test
    public void eachCommentRowShowsItsWritersAvatar() throws Exception {
        String feedId = feedWithComment();
        callAs(author, "/user/modifyProfile/v1", avatar("avatar/author.jpg"));
        UserInfoDataEntity other = signUp("13800000005", "other");
        callAs(other, "/user/modifyProfile/v1", avatar("avatar/other.jpg"));
        JsonObject comment = new JsonObject();
        comment.addProperty("feedId", feedId);
        comment.addProperty("content", "second!");
        callAs(other, "/feed/comment/v2", comment);
        openComments(feedId);
        runUntil("each row's avatar", () -> avatarOf("first!").contains("author.jpg") && avatarOf("second!").contains("other.jpg"), 10_000);
    }

    private static JsonObject avatar(String path) {
        JsonObject profile = new JsonObject();
        profile.addProperty("avatarPath", path);
        return profile;
    }

    /** The address Glide loads (or last loaded) into the avatar of the comment row showing text, as its request holds it. */
    private String avatarOf(String text) {
        View row = textView(page.getWindow().getDecorView(), text);
        while (row != null && !(row instanceof ItemCommentView)) row = (View) row.getParent();
        Object request = row == null ? null : ((ItemCommentView) row).getImageUserAvatar().getTag();
        return request == null ? "" : String.valueOf((Object) ReflectionHelpers.getField(request, "model"));
    }

    // ---- shared steps ----

    private UserInfoDataEntity author;

    /** Another user's text feed with one comment of theirs; then the viewer signs up. */
    private String feedWithComment() throws Exception {
        author = signUp("13800000001", "author");
        JsonObject post = new JsonObject();
        post.addProperty("content", "my day");
        String feedId = callAs(author, "/feed/v2/sendPost", post).getAsJsonObject("feedInfo").get("id").getAsString();
        JsonObject comment = new JsonObject();
        comment.addProperty("feedId", feedId);
        comment.addProperty("content", "first!");
        callAs(author, "/feed/comment/v2", comment);
        signUp("13800000002", "viewer");
        return feedId;
    }

    /** Opens the comment page the way a recommend-feed page does, from a fragment of its own. */
    private void openComments(String feedId) throws Exception {
        JsonObject feed = call("GET", "/feed/myfeed/" + author.getUserId() + "/" + feedId, null);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment list = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(list, "list").commitNow();
        CommentPageActivity.start(list, JsonUtils.getPlainGson().fromJson(feed, ItemFeedDataEntity.class), false,
                FeedPageType.RECOMMEND, false, false, null);
        Intent intent = nextStartedActivity(5_000);
        page = Robolectric.buildActivity(CommentPageActivity.class, intent).setup().get();
        runUntil("the feed's comment listed", () -> shows(page.getWindow().getDecorView(), "first!"), 10_000);
    }

    private KeyboardWithEmojiPanelLayout input() {
        return page.findViewById(R.id.keyboardWithEmojiPanelLayout);
    }

    private void send(String text) {
        input().getBottomInputItemView().getEditTextInput().setText(text);
        input().getBottomInputItemView().getTextSendAction().performClick();
    }

    /** The stand-in's least gap between two comments of one user (Comments.MIN_GAP_MS), and a little more. */
    private static final long Comments_MIN_GAP_MS = 3_200;

    private static String contents(JsonArray comments) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < comments.size(); i++) out.add(comments.get(i).getAsJsonObject().get("content").getAsString());
        return out.toString();
    }

    private JsonArray comments(String feedId) {
        try {
            JsonObject request = new JsonObject();
            request.addProperty("feedId", feedId);
            return call("POST", "/feed/comment/list2", request).getAsJsonArray("list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean shows(View root, String text) {
        return textView(root, text) != null;
    }

    static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** A call to the stand-in as the given user; the envelope's data. */
    JsonObject callAs(UserInfoDataEntity user, String path, JsonObject request) throws Exception {
        return dataOf(callAs(user.getUserId(), "POST", path, request));
    }

    /** Offline, two comments wait to be sent: Delete on one of them leaves the other listed. */
    @Test
    public void deletingOneWaitingCommentKeepsTheOther() throws Exception {
        String feedId = feedWithComment();
        openComments(feedId);
        server.stop();
        send("one");
        send("two");
        runUntil("both comments listed", () -> shows(page.getWindow().getDecorView(), "one") && shows(page.getWindow().getDecorView(), "two"), 5_000);

        textView(page.getWindow().getDecorView(), "two").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_delete_button).performClick();

        runUntil("the deleted comment gone", () -> !shows(page.getWindow().getDecorView(), "two"), 5_000);
        assertTrue(shows(page.getWindow().getDecorView(), "one"));
        assertTrue(shows(page.getWindow().getDecorView(), "first!"));
    }

    /** Offline, a comment waits to be sent: a send that fails as the network comes back keeps it for the next one. */
    @Test
    public void waitingCommentOutlivesAFailedSendAndGoesOutLater() throws Exception {
        String feedId = feedWithComment();
        openComments(feedId);
        int port = server.port();
        server.stop();
        send("still here");
        runUntil("the comment listed", () -> shows(page.getWindow().getDecorView(), "still here"), 5_000);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(2_000);
        server.start(port);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        runUntil("the comment on the server", () -> comments(feedId).toString().contains("still here"), 10_000);
    }
}
