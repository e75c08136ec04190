package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.main.activity.FindFriendActivity;
import com.lorrofen.flow.main.activity.NearActiveActivity;
import com.lorrofen.flow.nearbyschool.view.NearSchoolHomeActivity;
import com.lorrofen.flow.nearbyschool.view.NearSchoolActivity;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.userprofile.activity.BlackListUsersActivity;
import com.lorrofen.flow.userprofile.activity.FansPageActivity;
import com.lorrofen.flow.userprofile.activity.LookForFriendsActivity;
import com.lorrofen.flow.userprofile.activity.MyVisitorActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.activity.UserProfileEditorActivity;
import com.lorrofen.flow.userprofile.mvp.view.UserProfileEditorView;
import com.lorrofen.flow.utils.FollowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

/** Issue "Profiles, follows and people": jobs 31-39 and 41 of the catalog. */
public class ProfileJobsTest extends JobTestBase {

    @Test
    public void profileOfAnotherUserShowsItAndRecordsTheVisit() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobTheOther");
        Activity profile = open(() -> UserProfileActivity.start(app, bob));
        runUntil("the profile load, which the server records as my visit", () -> visitorsOf(bob).contains("\"userId\":" + me.getUserId()), 20000);
        runUntil("Bob's name in the header", () -> shows(profile, "BobTheOther"), 10000);
        // the counts have their words: the header's "Fans" label is shown
        assertTrue(findView(profile.getWindow().getDecorView(), v -> v instanceof TextView && app.getString(R.string.text_fans).contentEquals(((TextView) v).getText())).isShown());
    }

    @Test
    public void ownProfileOpensTheEditorWhichSaves() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "MeEditing");
        call("POST", "/_test/school", obj("name", "North High"));
        as(0, "/user/modifyProfile/v1", obj("avatarPath", "avatar/me.jpg")); // saving needs an avatar
        Activity profile = open(() -> UserProfileActivity.start(app, me.getUserId()));
        runUntil("own nick in the header", () -> shows(profile, "MeEditing"), 20000);
        // on one's own profile the follow button is the edit button
        assertTrue(profile.findViewById(R.id.layout_follow_relation).performClick());
        Activity editor = open(() -> { });
        assertTrue(editor instanceof UserProfileEditorActivity);
        runUntil("own nick in the editor", () -> shows(editor, "MeEditing"), 20000);
        ((TextView) editor.findViewById(R.id.user_sign_edit_content)).setText("Out hiking");
        // School: its page, "Tap to fill in", the search finds the school, a tap and "not graduated"
        editor.findViewById(R.id.item_user_school).performClick();
        Activity schoolPage = open(() -> { });
        schoolPage.findViewById(R.id.container_school_name).performClick();
        Activity search = open(() -> { });
        ((TextView) search.findViewById(R.id.school_edit_search)).setText("North");
        runUntil("the school in the search", () -> shows(search, "North High"), 10000);
        View cell = findView(search.findViewById(R.id.school_search_recycle_view), v -> v.getId() == R.id.layout_school_cell);
        int[] at = new int[2];
        cell.getLocationOnScreen(at);
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        assertTrue(search.isFinishing());
        // each page gets the result of the page it started, as Android hands it back
        shadowOf(schoolPage).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(shows(schoolPage, "North High"));
        // the device's back key hands the school to the editor
        schoolPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        schoolPage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(schoolPage.isFinishing());
        shadowOf(editor).receiveResult(schoolPage.getIntent(), shadowOf(schoolPage).getResultCode(), shadowOf(schoolPage).getResultIntent());
        assertTrue(shows(editor, "North High"));
        findView(editor.getWindow().getDecorView(), v -> v instanceof TextView && app.getString(R.string.text_save).contentEquals(((TextView) v).getText())).performClick();
        runUntil("the signature and school on the server", () -> read("/user/V1/get?uid=" + me.getUserId()).contains("Out hiking")
                && read("/user/V1/get?uid=" + me.getUserId()).contains("North High"), 10000);
        runUntil("the editor to close", editor::isFinishing, 5000);
        runUntil("the school on my profile", () -> shows(profile, "North High"), 10000);
    }

    @Test
    public void editorBackAsksAndDiscardClosesWithoutSaving() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "MeUndecided");
        Activity editor = open(() -> UserProfileEditorActivity.start(app));
        runUntil("own nick in the editor", () -> shows(editor, "MeUndecided"), 20000);
        ((TextView) editor.findViewById(R.id.user_sign_edit_content)).setText("Out hiking");
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // "Discard your changes?": "Keep editing" stays, "Discard" drops the sign and closes
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Keep editing", ((TextView) question.findViewById(R.id.button_negative)).getText().toString());
        TextView discard = question.findViewById(R.id.button_positive);
        assertEquals("Discard", discard.getText().toString());
        discard.performClick();
        assertTrue(editor.isFinishing());
        assertFalse(read("/user/V1/get?uid=" + me.getUserId()).contains("Out hiking"));
    }

    @Test
    public void editorRegionPickerListsProvinces() throws Exception {
        signUp("13800000001", "MeMoving");
        Activity editor = open(() -> UserProfileEditorActivity.start(app));
        runUntil("own nick in the editor", () -> shows(editor, "MeMoving"), 20000);
        ((UserProfileEditorView) editor.findViewById(R.id.item_user_area)).getUserTextContent().performClick();
        NumberPicker provinces = findView(editor.getWindow().getDecorView(), v -> v instanceof NumberPicker && v.isShown());
        assertTrue(Arrays.asList(provinces.getDisplayedValues()).containsAll(Arrays.asList("Beijing", "Guangdong", "Hong Kong")));
    }

    @Test
    public void fansListShowsAFollower() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobFan");
        as(bob, "/relation/follow", obj("toUser", me.getUserId()));
        Activity fans = open(() -> FansPageActivity.start(app, me.getUserId()));
        runUntil("the fan in the list", () -> shows(fans, "BobFan"), 20000);
        // the row's follow button is a button beside the name, not a bar across the row
        View follow = fans.findViewById(R.id.layout_follow_button);
        assertTrue(follow.isShown() && follow.getWidth() > 0 && follow.getWidth() < ((View) follow.getParent()).getWidth() / 2);
    }

    /** A follow of a user the list already shows as followed (made from a screen that still offered it) keeps the
     * row followed: its button then asks to unfollow. */
    @Test
    public void fansListRowStaysFollowedWhenAFollowedFanIsFollowedAgain() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobFan");
        as(bob, "/relation/follow", obj("toUser", me.getUserId()));
        as(0, "/relation/follow", obj("toUser", bob));
        Activity fans = open(() -> FansPageActivity.start(app, me.getUserId()));
        runUntil("the fan in the list", () -> shows(fans, "BobFan"), 20000);

        boolean[] followed = new boolean[1];
        FollowManager.follow(bob, 1, ok -> followed[0] = ok);
        runUntil("the follow answered", () -> followed[0], 10000);

        fans.findViewById(R.id.layout_follow_button).performClick();
        String unfollow = app.getString(R.string.text_unbind_follow_tip);
        runUntil("the unfollow prompt", () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unfollow), 3000);
    }

    @Test
    public void findFriendsSchemeOpensTheContactsPage() throws Exception {
        signUp("13800000001", "Me");
        Activity find = open(() -> SchemeRouter.route(app, new SchemeInfo.SchemeBuilder("flowlocal://find_friends").build()));
        assertTrue(find instanceof FindFriendActivity);
        // the page lists the device's contacts (none here) when "show contacts" is tapped: the device is the edge
        assertTrue(find.findViewById(R.id.show_contact).performClick());
    }

    @Test
    public void lookForFriendsCardShowsAnotherUserAndALikeBothWaysIsMutual() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobCard");
        // Bob has already liked me on his own cards
        as(bob, "/reco/user/find/optCard", obj("optCardList", new JsonParser().parse("[{recoUserId:" + me.getUserId() + ",type:6}]")));
        Activity cards = open(() -> LookForFriendsActivity.start(app));
        runUntil("Bob's card", () -> shows(cards, "BobCard"), 20000);
        assertTrue(cards.findViewById(R.id.button_trigger_like).performClick());
        runUntil("Bob in my liked list", () -> mine("/reco/user/find/likeListV2").contains("\"userId\":" + bob), 20000);
        assertTrue(mine("/reco/user/find/bothLikeList").contains("\"userId\":" + bob));
        // the header's "liked" entry opens the list of the people I liked
        assertTrue(cards.findViewById(R.id.text_who_like_me).performClick());
        Activity liked = open(() -> { });
        runUntil("Bob in the liked page", () -> shows(liked, "BobCard"), 20000);
    }

    @Test
    public void nearbyOnlineListsEachLocatedUserOnceWithTheDistance() throws Exception {
        signUp("13800000001", "Me");
        as(0, "/user/location", obj("latitude", 31.2, "longitude", 121.5));
        long bob = other("13800000002", "BobNear"), cy = other("13800000003", "CyNear");
        as(bob, "/user/location", obj("latitude", 31.2, "longitude", 121.5));
        as(cy, "/user/location", obj("latitude", 31.21, "longitude", 121.5)); // 1.1 km north
        Activity near = open(() -> NearActiveActivity.start(app, 31.2, 121.5, 0));
        runUntil("both nearby users", () -> shows(near, "BobNear") && shows(near, "CyNear"), 20000);
        RecyclerView list = near.findViewById(R.id.recycle_view);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(shows(near, "1.1km"));
    }

    @Test
    public void schoolPageOpensForTheSchool() throws Exception {
        signUp("13800000001", "Me");
        JsonObject school = call("POST", "/_test/school", obj("name", "North High"));
        long bob = other("13800000002", "BobStudent");
        as(bob, "/user/modifySchool", obj("schoolInfo", school));
        Activity page = open(() -> NearSchoolActivity.start(app, null, true, null, school.get("id").getAsString(), "North High"));
        runUntil("the school page", () -> shows(page, "North High"), 20000);
    }

    @Test
    public void schoolFeedsSchemeOpensTheSchoolFeedWithItsTabs() throws Exception {
        JsonObject school = call("POST", "/_test/school", obj("name", "North High"));
        signUp("13800000001", "Me");
        as(0, "/user/modifySchool", obj("schoolInfo", school));
        Activity feeds = open(() -> SchemeRouter.route(app, new SchemeInfo.SchemeBuilder("flowlocal://school_feeds").build()));
        assertTrue(feeds instanceof NearSchoolHomeActivity);
        runUntil("the feed tabs", () -> shows(feeds, "My school") && shows(feeds, "All schools"), 20000);
    }

    @Test
    public void visitorsPageListsAVisitor() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobVisitor");
        as(bob, "/user/V1/get?uid=" + me.getUserId(), null);
        Activity visitors = open(() -> MyVisitorActivity.start(app));
        runUntil("the visitors page", () -> shows(visitors, "BobVisitor"), 20000);
    }

    @Test
    public void noticeSchemeOpensTheFollowNotice() throws Exception {
        UserInfoDataEntity me = signUp("13800000001", "Me");
        long bob = other("13800000002", "BobNotifier");
        as(bob, "/relation/follow", obj("toUser", me.getUserId()));
        Activity notices = open(() -> SchemeRouter.route(app, new SchemeInfo.SchemeBuilder("flowlocal://notice").build()));
        runUntil("the follow notice", () -> shows(notices, "BobNotifier"), 20000);
    }

    @Test
    public void blackListShowsBlockedUser() throws Exception {
        signUp("13800000001", "Me");
        long bob = other("13800000002", "BobBlocked");
        as(0, "/user/black/addBlackUser", obj("targetUserID", bob));
        Activity list = open(() -> BlackListUsersActivity.start(app));
        runUntil("the blocked user", () -> shows(list, "BobBlocked"), 20000);
    }

    @Test
    public void emptyBlackListShowsTheEmptyTip() throws Exception {
        signUp("13800000001", "Me");
        Activity list = open(() -> BlackListUsersActivity.start(app));
        runUntil("the list to give way to the empty tip", () -> list.findViewById(R.id.recyclerView_black_list).getVisibility() == View.GONE, 20000);
        assertTrue(list.findViewById(R.id.text_black_list_empty_tip).getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    private String visitorsOf(long user) {
        try {
            return as(user, "/user/visitUsers", new JsonObject()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String read(String path) {
        try {
            return as(0, path, null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String mine(String path) {
        try {
            return as(0, path, new JsonObject()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private long myId;

    /** Registers another user on the stand-in without logging the app in as them; returns the id. */
    private long other(String phone, String nick) throws Exception {
        String token = call("GET", "/_test/carrierToken?phone=" + phone, null).get("phoneAccessToken").getAsString();
        return call("POST", "/user/register", obj("phoneAccessToken", token, "nickName", nick, "gender", "2")).get("userId").getAsLong();
    }

    /** A call to the stand-in as the given user (0: the app's logged-in user). */
    private JsonObject as(long user, String path, JsonObject request) throws Exception {
        if (user == 0) user = FlowApplication.getUserInfoDataProvider().getUserInfoData().getUserId();
        return callAs(user, request == null ? "GET" : "POST", path, request);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /** Runs what the app does to open a screen and builds the activity it started. */
    private Activity open(Runnable start) throws Exception {
        start.run();
        Intent intent = nextStartedActivity(5000);
        return Robolectric.buildActivity(Class.forName(className(intent)).asSubclass(Activity.class), intent).setup().get();
    }

    /** Whether a shown TextView of the activity contains the text. */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
