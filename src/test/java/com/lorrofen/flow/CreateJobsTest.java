package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.schema.activity.OutSideSchemaAgentActivity;
import com.lorrofen.flow.tool.activity.AddMusicWithFeedActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.FeedMorePictureFilterActivity;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraTabType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.CameraToolTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Jobs 42-51: the camera tool, editing, publishing, upload and download. */
public class CreateJobsTest extends JobTestBase {

    @Test
    public void cameraDeepLinkOpensTheCameraToolWhichClosesWithoutTheArEngine() throws Exception {
        signUp("13800000101", "Cam");

        Intent camera = openCameraLink();

        CameraToolTabActivity tool = Robolectric.buildActivity(CameraToolTabActivity.class, camera).setup().get();
        assertTrue(tool.isFinishing());
    }

    @Test
    public void cameraDeepLinkResumesTheSavedDraft() throws Exception {
        signUp("13800000102", "Dra");
        SendFeedInfoData draft = picturePost("draft text");
        app.getSharedPreferences("preview_feed_user_draft", Context.MODE_PRIVATE).edit()
                .putBoolean("key_preview_feed_user_draft_flag", true)
                .putString("key_preview_feed_user_draft", JsonUtils.getPlainGson().toJson(draft)).commit();

        Intent composer = openCameraLink(NewSendFeedPreviewActivity.class);

        assertTrue(composer.getStringExtra("key_send_feed_info").contains("draft text"));
    }

    @Test
    public void pictureEditorNextOpensTheComposer() throws Exception {
        signUp("13800000103", "Ed");
        SendFeedInfoData info = picturePost(null);
        info.setCropPicturePaths(info.getAfterHandlePaths());
        Intent intent = new Intent(app, FeedMorePictureFilterActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(info));
        FeedMorePictureFilterActivity editor = Robolectric.buildActivity(FeedMorePictureFilterActivity.class, intent).setup().get();

        editor.findViewById(R.id.text_next_step).performClick();

        // Without the GL filter engine no filtered bitmap is rendered, so the composer gets no picture.
        Intent composer = startedActivity(NewSendFeedPreviewActivity.class, 10000);
        assertTrue(composer.getStringExtra("key_send_feed_info").contains("\"afterHandlePaths\":[]"));
    }

    @Test
    public void videoEditorOpensOnTheClipWithItsTools() throws Exception {
        signUp("13800000104", "Vid");
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        info.getVideoClipInfoData().setVideoLocalPath(pictureFile("clip.mp4"));
        Intent intent = new Intent(app, FeedVideoEditActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(info));

        FeedVideoEditActivity editor = Robolectric.buildActivity(FeedVideoEditActivity.class, intent).setup().get();

        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_video_edit_next_step).getVisibility());
    }

    @Test
    public void pickedMusicIsKeptAndItsDownloadFailsWithoutTheStorageHost() throws Exception {
        signUp("13800000105", "Mu");
        JsonObject music = new JsonObject();
        music.addProperty("musicName", "Rain Song");
        music.addProperty("singer", "Ann");
        call("POST", "/_test/music", music);
        Intent intent = new Intent(app, AddMusicWithFeedActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(picturePost(null)));
        AddMusicWithFeedActivity screen = Robolectric.buildActivity(AddMusicWithFeedActivity.class, intent).setup().get();
        View[] row = new View[1];
        runUntil("the hot music", () -> (row[0] = find(screen.getWindow().getDecorView(), "Rain Song")) != null, 10000);
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        RecyclerView list = (RecyclerView) row[0].getParent();

        row[0].performClick();
        runUntil("the confirm row", () -> list.getAdapter().getItemCount() == 2, 5000);
        list.scrollToPosition(1);
        runUntil("the confirm row on screen", () -> list.findViewHolderForAdapterPosition(1) != null, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        runUntil("the failure toast", () -> app.getString(R.string.http_request_failed).equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("Rain Song", FlowApplication.getSharedPreferenceProvider().getMusicHistoryRecordDataProvider()
                .getMusicHistoryRecordList().get(0).getMusicName());
    }

    @Test
    public void publishQueuesThePostAndOpensTheFollowTab() throws Exception {
        signUp("13800000106", "Pub");
        Intent intent = new Intent(app, NewSendFeedPreviewActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(picturePost("Hello there")));
        NewSendFeedPreviewActivity composer = Robolectric.buildActivity(NewSendFeedPreviewActivity.class, intent).setup().get();

        composer.findViewById(R.id.text_send_submit).performClick();

        Intent main = startedActivity(MainTabActivity.class, 5000);
        assertEquals(MainTabType.FOLLOW.getTabName(), main.getStringExtra("key_current_tab"));
        ItemPrepareSendFeedData queued = FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList().getFirst();
        assertEquals("Hello there", queued.getContent());
        assertEquals(1, queued.getSendPostPhotos().size());
        assertTrue(composer.isFinishing());
    }

    @Test
    public void videoPostIsRefusedUntilTheClipIsGenerated() throws Exception {
        signUp("13800000107", "Vo");
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        info.getVideoClipInfoData().setVideoLocalPath(pictureFile("clip.mp4"));
        Intent intent = new Intent(app, NewSendFeedPreviewActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(info));
        NewSendFeedPreviewActivity composer = Robolectric.buildActivity(NewSendFeedPreviewActivity.class, intent).setup().get();

        composer.findViewById(R.id.text_send_submit).performClick();

        runUntil("the refusal", () -> app.getString(R.string.video_cant_send_toast).equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertTrue(FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList().isEmpty());
        assertFalse(composer.isFinishing());
    }

    @Test
    public void liveTabOpensTheAnchorScreenWhichStartsALiveUpToThePusher() throws Exception {
        long star = signUp("13800000108", "Star").getUserId();
        JsonObject grant = new JsonObject();
        grant.addProperty("userId", star);
        grant.addProperty("authority", LiveIdentityType.LIVE_PERMISSION_SUCCESS.getTypeValue());
        call("POST", "/_test/liveAuthority", grant);
        FragmentActivity host = openLiveTab();

        host.findViewById(R.id.text_start_live_button).performClick();

        runUntil("the live to start", () -> host.findViewById(R.id.view_prepare_start_live).getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, host.findViewById(R.id.tabLayout).getVisibility());
        JsonObject online = new JsonObject();
        online.addProperty("starId", star);
        assertTrue(call("POST", "/live/getStarOnline", online).get("ret").getAsBoolean());
    }

    @Test
    public void liveStartRefusedByTheServerKeepsTheAnchorOnThePrepareView() throws Exception {
        signUp("13800000109", "NoLive");
        FragmentActivity host = openLiveTab();

        host.findViewById(R.id.text_start_live_button).performClick();

        runUntil("the refusal", () -> "no live authority".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(View.VISIBLE, host.findViewById(R.id.view_prepare_start_live).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tabLayout).getVisibility());
    }

    /** The camera tool opened on its live tab, for a user whose stored live identity allows it. */
    private FragmentActivity openLiveTab() throws Exception {
        // What the follow tab's live identity check stores from the server's answer.
        FlowApplication.getSharedPreferenceProvider().getLiveDataProvider().setLiveIdentityType(LiveIdentityType.LIVE_PERMISSION_SUCCESS);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // CameraToolTabActivity closes without the AR engine, so its tab fragment gets a plain host.
        Intent intent = new Intent(app, FragmentActivity.class).putExtra("key_current_tab", CameraTabType.LIVE.getTabName());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CameraToolTabFragment()).commit();
        runUntil("the anchor screen", () -> host.findViewById(R.id.text_start_live_button) != null
                && host.findViewById(R.id.view_prepare_start_live).getVisibility() == View.VISIBLE, 5000);
        return host;
    }

    private Intent openCameraLink(Class<? extends Activity>... target) throws Exception {
        Robolectric.buildActivity(OutSideSchemaAgentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("flowlocal://camera"))).setup();
        // The tabs replay the link in onCreate (their resume needs the IM engine).
        Robolectric.buildActivity(MainTabActivity.class, startedActivity(MainTabActivity.class, 5000)).create();
        return startedActivity(target.length > 0 ? target[0] : CameraToolTabActivity.class, 5000);
    }

    private SendFeedInfoData picturePost(String text) throws Exception {
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.PICTURE);
        ItemPictureInfo picture = new ItemPictureInfo();
        picture.setOriginFilePath(pictureFile("a.png"));
        picture.setFilePath(picture.getOriginFilePath());
        info.setAfterHandlePaths(Collections.singletonList(picture));
        info.setSendFeedComment(text);
        return info;
    }

    /** The first activity of that class the app starts, passing over the others it starts first. */
    private Intent startedActivity(Class<?> type, long timeoutMs) throws InterruptedException {
        Intent[] found = new Intent[1];
        runUntil(type.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (className(i).equals(type.getName())) found[0] = i;
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private String pictureFile(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
