package com.lorrofen.flow;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.live.activity.LiveAudienceClientActivity;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Jobs 40, 60, 61: chat and live. The NetEase IM SDK (NIM) cannot start under Robolectric, so each
 * test goes as far as the app's first call into it.
 */
public class ChatLiveJobsTest extends JobTestBase {

    @Test
    public void chatPageGetsItsServerConfigThenTurnsToTheImSdk() throws Exception {
        UserInfoDataEntity friend = signUp("13800000501", "Mo");
        signUp("13800000502", "Ned");
        Intent open = new Intent(app, ChatPageActivity.class)
                .putExtra("key_target_user_profile_data", new Gson().toJson(friend));
        try {
            Robolectric.buildActivity(ChatPageActivity.class, open).setup();
            runUntil("the IM SDK call", () -> false, 10000);
        } catch (RuntimeException edge) { // the IM answers as absent here: its first call fails
            // the chatPrepare2 answer arrived; its callback is where the page turns to NIM
            assertTrue(trace(edge), trace(edge).contains("ChatPageFragment.lambda$loadData"));
        }
    }

    @Test
    public void liveRoomAsksTheImChatRoomFirst() {
        Intent open = new Intent(app, LiveAudienceClientActivity.class)
                .putExtra(LiveAudienceClientActivity.KEY_START_ID, "1").putExtra(LiveAudienceClientActivity.KEY_ROOM_ID, "2");
        try {
            Robolectric.buildActivity(LiveAudienceClientActivity.class, open).setup();
            fail("the audience page should have reached the IM chat room");
        } catch (RuntimeException edge) { // the IM answers as absent here: its first call fails
            assertTrue(trace(edge), trace(edge).contains("LiveMessageManager.enterChatRoom"));
        }
    }

    private static String trace(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
