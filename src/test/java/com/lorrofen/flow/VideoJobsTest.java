package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.video.activity.VideoAfterLookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 22 (watch-later list). Jobs 17 and 19 have no test yet (see the report). */
public class VideoJobsTest extends JobTestBase {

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

    /** Opens the watch-later list as the settings entry does. */
    private Activity open() throws Exception {
        VideoAfterLookActivity.launch(Robolectric.setupActivity(FragmentActivity.class));
        return Robolectric.buildActivity(VideoAfterLookActivity.class, nextStartedActivity(5_000)).setup().get();
    }

    private JsonObject callAs(UserInfoDataEntity user, String path, JsonObject request) throws Exception {
        return dataOf(callAs(user.getUserId(), "POST", path, request));
    }
}
