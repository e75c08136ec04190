package com.lorrofen.flow;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.live.activity.LiveAudienceClientActivity;
import com.lorrofen.flow.userprofile.activity.ChatPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        Robolectric.buildActivity(ChatPageActivity.class, open).setup();
        // the chatPrepare2 answer arrived; its callback is where the page asks NIM for the history
        runUntil("the history asked of the IM", () -> AbsentIm.ASKED.contains("MsgService.queryMessageListEx"), 10000);
    }

    @Test
    public void liveRoomAsksTheImChatRoomFirst() {
        Intent open = new Intent(app, LiveAudienceClientActivity.class)
                .putExtra(LiveAudienceClientActivity.KEY_START_ID, "1").putExtra(LiveAudienceClientActivity.KEY_ROOM_ID, "2");
        Robolectric.buildActivity(LiveAudienceClientActivity.class, open).setup();
        assertTrue(AbsentIm.ASKED.toString(), AbsentIm.ASKED.contains("ChatRoomService.enterChatRoom"));
    }
}
