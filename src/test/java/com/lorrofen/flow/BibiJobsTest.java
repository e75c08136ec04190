package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.bibi.activity.ItemSchoolBibiFeedDetailActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiChooseRoleActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiMainActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiSendFeedActivity;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Jobs 62-63: the campus board (BiBi). */
public class BibiJobsTest extends JobTestBase {

    /** A tall screen: the comment input bar's stand-in layout stacks its views (about 370dp). */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void schoolmatesPostOpensFromTheBoardAndTakesAComment() throws Exception {
        JsonObject school = call("POST", "/_test/school", schoolNamed("North High"));
        long mate = signUp("13800000202", "Gus").getUserId();
        long me = signUp("13800000201", "Fay").getUserId(); // the app's stored user
        for (long id : new long[]{me, mate}) callAs(id, "POST", "/user/modifySchool", withSchool(school));
        JsonObject role = new JsonObject();
        role.addProperty("role", 1);
        callAs(mate, "POST", "/beep/user/choose", role);
        JsonObject post = new JsonObject();
        post.addProperty("beepContent", "Library opens late today");
        JsonObject published = callAs(mate, "POST", "/beep/feed/publish", post);
        assertEquals("200", published.get("errCode").getAsString());
        String feedId = dataOf(published).getAsJsonObject("feed").get("id").getAsString();
        Activity board = Robolectric.buildActivity(SchoolBibiMainActivity.class).setup().get();

        runUntil("the schoolmate's post", () -> textIn(board.getWindow().getDecorView(), "Library opens late today"), 10000);

        findView(board.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Library opens late today")).performClick();
        Intent started = nextStartedActivity(5000);
        assertEquals(ItemSchoolBibiFeedDetailActivity.class.getName(), className(started));
        ItemSchoolBibiFeedDetailActivity detail = Robolectric.buildActivity(ItemSchoolBibiFeedDetailActivity.class, started).setup().get();
        runUntil("the post on its page", () -> textIn(detail.getWindow().getDecorView(), "Library opens late today"), 10000);
        KeyboardWithEmojiPanelLayout input = detail.findViewById(R.id.keyboardWithEmojiPanelLayout);
        input.getBottomInputItemView().getEditTextInput().setText("Until ten?");
        input.getBottomInputItemView().getTextSendAction().performClick();
        runUntil("the comment on the server", () -> detail(me, feedId).contains("Until ten?"), 10000);
    }

    @Test
    public void userWithoutASchoolIsAskedToAddOne() throws Exception {
        signUp("13800000205", "Jay");
        Activity board = Robolectric.buildActivity(SchoolBibiMainActivity.class).setup().get();

        TextView tip = board.findViewById(R.id.text_none_tip);
        runUntil("the no-school tip", () -> app.getString(R.string.text_none_school_bibi_tip).equals(tip.getText().toString()), 10000);
        assertEquals(View.VISIBLE, board.findViewById(R.id.text_fill_in_school).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.pullRecyclerView).getVisibility());
    }

    @Test
    public void newUserPicksARoleAndPostsFromTheBoard() throws Exception {
        JsonObject school = call("POST", "/_test/school", schoolNamed("South High"));
        long me = signUp("13800000204", "Ivy").getUserId();
        JsonObject profile = withSchool(school);
        profile.addProperty("avatarPath", "avatar/ivy.jpg"); // the role the page shows takes the user's avatar
        callAs(me, "POST", "/user/modifyProfile/v1", profile);
        Activity board = Robolectric.buildActivity(SchoolBibiMainActivity.class).setup().get();
        board.findViewById(R.id.image_anonymous_send).performClick();
        SchoolBibiSendFeedActivity send = Robolectric.buildActivity(SchoolBibiSendFeedActivity.class, nextStartedActivity(5000)).setup().get();
        TextView poster = send.findViewById(R.id.text_user_name);
        runUntil("the poster's role", () -> poster.getText().length() > 0, 5000);

        poster.performClick();
        Intent toChoose = nextStartedActivity(5000);
        SchoolBibiChooseRoleActivity choose = Robolectric.buildActivity(SchoolBibiChooseRoleActivity.class, toChoose).setup().get();
        TextView nick = choose.findViewById(R.id.text_anonymous_name);
        choose.findViewById(R.id.checkbox_anonymous_role).performClick();
        runUntil("a random nickname", () -> nick.getText().length() > 0, 5000);
        String nickName = nick.getText().toString();
        choose.getTitleBar().getRightText().performClick();
        runUntil("the anonymous role on the server", () -> chooseInfo(me).contains("\"role\":2"), 5000);
        shadowOf(send).receiveResult(toChoose, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals(nickName, poster.getText().toString());

        editIn(send.getWindow().getDecorView()).setText("Lost a blue umbrella");
        send.getTitleBar().getRightText().performClick();

        runUntil("the post on the board under the nickname", () -> board(me).contains("Lost a blue umbrella") && board(me).contains(nickName), 5000);
        runUntil("the page to close", send::isFinishing, 5000);
    }

    private String chooseInfo(long me) {
        try {
            return callAs(me, "GET", "/beep/user/getChooseInfo", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String detail(long me, String feedId) {
        JsonObject request = new JsonObject();
        request.addProperty("feedId", feedId);
        try {
            return callAs(me, "POST", "/beep/feed/detail", request).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String board(long me) {
        try {
            return callAs(me, "POST", "/beep/feed/main", new JsonObject()).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static JsonObject schoolNamed(String name) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        return s;
    }

    private static JsonObject withSchool(JsonObject school) {
        JsonObject r = new JsonObject();
        r.add("schoolInfo", school);
        return r;
    }

    static boolean textIn(View view, String text) {
        return findView(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }
}
