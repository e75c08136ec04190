package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.bibi.activity.SchoolBibiMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 62-63: the campus board (BiBi). */
public class BibiJobsTest extends MiscJobTestBase {

    @Test
    public void schoolBoardShowsASchoolmatesPost() throws Exception {
        JsonObject school = call("POST", "/_test/school", schoolNamed("North High"));
        long mate = signUp("13800000202", "Gus").getUserId();
        long me = signUp("13800000201", "Fay").getUserId(); // the app's stored user
        for (long id : new long[]{me, mate}) callAs(id, "POST", "/user/modifySchool", withSchool(school));
        JsonObject role = new JsonObject();
        role.addProperty("role", 1);
        callAs(mate, "POST", "/beep/user/choose", role);
        JsonObject post = new JsonObject();
        post.addProperty("beepContent", "Library opens late today");
        assertEquals("200", callAs(mate, "POST", "/beep/feed/publish", post).get("errCode").getAsString());
        Activity board = Robolectric.buildActivity(SchoolBibiMainActivity.class).setup().get();

        runUntil("the schoolmate's post", () -> textIn(board.getWindow().getDecorView(), "Library opens late today"), 10000);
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
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (textIn(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
