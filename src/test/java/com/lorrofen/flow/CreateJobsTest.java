package com.lorrofen.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.filterutils.util.FilePathChecker;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.main.MainTabType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.mediaplayer.MusicPlayService;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.schema.activity.OutSideSchemaAgentActivity;
import com.lorrofen.flow.tool.activity.AddMusicWithFeedActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.FeedMorePictureFilterActivity;
import com.lorrofen.flow.tool.activity.FeedPictureEffectActivity;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.adapter.FeedVideoFilterAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.tool.fragment.CaptureVideoFragment;
import com.lorrofen.flow.tool.fragment.PhotoAlbumFragment;
import com.lorrofen.flow.tool.fragment.TakePictureFragment;
import com.lorrofen.flow.tool.publish.SendFeedHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.widget.brand.DragTagViewGroup;
import com.lorrofen.flow.widget.brand.TagView;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Jobs 42-51: the camera tool, editing, publishing, upload and download. */
public class CreateJobsTest extends JobTestBase {

    @Test
    public void cameraDeepLinkOpensTheCameraToolOnItsTabs() throws Exception {
        signUp("13800000101", "Cam");

        Intent camera = openCameraLink();

        CameraToolTabActivity tool = Robolectric.buildActivity(CameraToolTabActivity.class, camera).setup().get();
        assertFalse(tool.isFinishing());
        for (int title : new int[]{R.string.text_photo_album, R.string.text_take_picture, R.string.text_video})
            assertNotNull(find(tool.findViewById(R.id.tabLayout), app.getString(title)));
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
    public void videoEditorOpensOnTheClipWithItsTools() throws Exception {
        signUp("13800000104", "Vid");
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        info.getVideoClipInfoData().setVideoLocalPath(pictureFile("clip.mp4"));
        Intent intent = new Intent(app, FeedVideoEditActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(info));

        FeedVideoEditActivity editor = Robolectric.buildActivity(FeedVideoEditActivity.class, intent).setup().get();

        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_video_edit_next_step).getVisibility());
    }

    /** A drag on the video filter strip that starts on a filter takes the touch from it (a cancel): no filter is picked. */
    @Test
    public void draggingTheVideoFilterStripPicksNoFilter() throws Exception {
        signUp("13800000118", "Fil");
        RecyclerView strip = videoFilterStripWithSoda();

        // The strip takes a drag over from the filter under the finger: the filter gets a down, then a cancel.
        View soda = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item_pre_filter);
        soda.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        soda.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        FeedVideoFilterAdapter filters = (FeedVideoFilterAdapter) strip.getAdapter();
        assertTrue(filters.getItem(0).isSelected());
        assertFalse(filters.getItem(1).isSelected());
    }

    /** A tapped filter not yet downloaded is fetched, unpacked and applied: it shows downloaded, and the next step carries its picture. */
    @Test
    public void aTappedVideoFilterIsDownloadedUnpackedAndApplied() throws Exception {
        signUp("13800000119", "Sod");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("soda.png"));
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stand-in's storage serves its files at /{key}; its music bank keeps a file there under the music's id.
        JsonObject file = new JsonObject();
        file.addProperty("musicId", "soda.zip");
        file.addProperty("audio", Base64.getEncoder().encodeToString(zip.toByteArray()));
        call("POST", "/_test/music", file);
        RecyclerView strip = videoFilterStripWithSoda();

        View soda = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item_pre_filter);
        soda.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        soda.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0, 0, 0));

        FeedVideoFilterAdapter filters = (FeedVideoFilterAdapter) strip.getAdapter();
        runUntil("Soda downloaded", () -> filters.getItem(1).getState() == 2, 10000);
        assertTrue(filters.getItem(1).isSelected());
        strip.getRootView().findViewById(R.id.text_video_edit_next_step).performClick();
        SendFeedInfoData sent = JsonUtils.getPlainGson().fromJson(startedActivity(NewSendFeedPreviewActivity.class, 5000)
                .getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        String picture = sent.getVideoClipInfoData().getFilterItemModel().getFilterImagePath();
        assertTrue(picture.endsWith("soda.png") && new File(picture).isFile());
    }

    /** Opens the video editor on its filter strip, listing the original picture and Soda (from /soda.zip), with Soda on screen. */
    private RecyclerView videoFilterStripWithSoda() throws Exception {
        new File(FilePathChecker.getCacheDirectory(app), "filter").mkdirs();
        FlowApplication.getHomePageDataProvider().saveFilterDataList("{\"filter\":{\"data\":{\"filter\":[{\"list\":"
                + "[{\"name\":\"Soda\",\"params\":\"soda\",\"file\":\"" + baseUrl + "/soda.zip\"}]}]}}}");
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        info.getVideoClipInfoData().setVideoLocalPath(pictureFile("clip.mp4"));
        Intent intent = new Intent(app, FeedVideoEditActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(info));
        RuntimeEnvironment.setQualifiers("h1200dp"); // a screen tall enough for the filter strip under the preview
        FeedVideoEditActivity editor = Robolectric.buildActivity(FeedVideoEditActivity.class, intent).setup().get();
        ((View) find(editor.getWindow().getDecorView(), app.getString(R.string.text_filter)).getParent()).performClick();
        RecyclerView strip = editor.findViewById(R.id.recyclerView_video_filter);
        runUntil("the filters on the strip", () -> strip.getAdapter().getItemCount() == 2, 5000);
        strip.scrollToPosition(1);
        runUntil("Soda on the strip", () -> strip.findViewHolderForAdapterPosition(1) != null, 5000);
        return strip;
    }

    @Test
    public void pickedMusicIsKeptDownloadedAndGoesOnToThePictureEffects() throws Exception {
        signUp("13800000105", "Mu");
        JsonObject music = new JsonObject();
        music.addProperty("musicName", "Rain Song");
        music.addProperty("singer", "Ann");
        music.addProperty("audio", Base64.getEncoder().encodeToString(new byte[]{4, 5, 6}));
        call("POST", "/_test/music", music);
        pickHotMusic("Rain Song");

        // The music file comes from the stand-in's storage, and the picture effect screen gets it with the post.
        Intent effects = startedActivity(FeedPictureEffectActivity.class, 20000);
        String path = JsonUtils.getPlainGson().fromJson(effects.getStringExtra("key_send_feed_info"), SendFeedInfoData.class).getDownloadMusicFilePath();
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(Paths.get(path)));
        assertEquals("Rain Song", FlowApplication.getSharedPreferenceProvider().getMusicHistoryRecordDataProvider()
                .getMusicHistoryRecordList().get(0).getMusicName());
    }

    /** A music whose file the bank lacks (its storage answers 404) is not taken: the pick fails instead of going on with the error page. */
    @Test
    public void musicWhoseFileIsMissingFailsInsteadOfGoingOn() throws Exception {
        signUp("13800000108", "Mi");
        JsonObject music = new JsonObject();
        music.addProperty("musicName", "Lost Song");
        call("POST", "/_test/music", music);
        pickHotMusic("Lost Song");

        runUntil("the failure toast", () -> app.getString(R.string.http_request_failed).equals(ShadowToast.getTextOfLatestToast()), 20000);
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
            assertFalse(className(started).equals(FeedPictureEffectActivity.class.getName()));
    }

    /** Opens the music page of a picture post and picks the hot music of that name, then its confirm row. */
    private void pickHotMusic(String name) throws Exception {
        Intent intent = new Intent(app, AddMusicWithFeedActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(picturePost(null)));
        AddMusicWithFeedActivity screen = Robolectric.buildActivity(AddMusicWithFeedActivity.class, intent).setup().get();
        View[] row = new View[1];
        runUntil("the hot music", () -> (row[0] = find(screen.getWindow().getDecorView(), name)) != null, 10000);
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        RecyclerView list = (RecyclerView) row[0].getParent();
        row[0].performClick();
        runUntil("the confirm row", () -> list.getAdapter().getItemCount() == 2, 5000);
        list.scrollToPosition(1);
        runUntil("the confirm row on screen", () -> list.findViewHolderForAdapterPosition(1) != null, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    /** A track played again while its address is still looked up stops: the late address starts nothing. */
    @Test
    public void musicPlayedAgainWhileItsAddressIsLookedUpStaysStopped() throws Exception {
        signUp("13800000107", "Mo");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MusicServiceHelper.play("rain-song", OssFileServerType.MUSIC);
        MusicServiceHelper.play("rain-song", OssFileServerType.MUSIC);

        // Like Android, the host hands both commands to the one running service.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class).create();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; )
            service.withIntent(command).startCommand(0, 1);

        settle(3000);
        assertFalse(MusicServiceHelper.isPlaying());
    }

    @Test
    public void twoAlbumPicturesArePostedAndShowOnTheFollowTabAndTheProfile() throws Exception {
        long author = signUp("13800000106", "Pub").getUserId();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        List<String> pictures = Arrays.asList(pictureFile(new File(camera, "IMG_1.png")), pictureFile(new File(camera, "IMG_2.png")));
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
        CameraToolTabActivity tool = openTool(R.string.text_photo_album);
        RecyclerView list = tab(tool, PhotoAlbumFragment.class).getView().findViewById(R.id.recyclerView_photo_album);
        runUntil("the album", () -> list.getAdapter().getItemCount() == 2, 10000);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(cell, i);
            cell.itemView.findViewById(R.id.text_expand_select).performClick();
        }
        tool.findViewById(R.id.text_next_step).performClick();
        Activity editor = Robolectric.buildActivity(FeedMorePictureFilterActivity.class, startedActivity(FeedMorePictureFilterActivity.class, 5000)).setup().get();
        editor.findViewById(R.id.text_next_step).performClick();

        // The editor hands both picked pictures to the composer, where the user writes the text and sends.
        Intent composing = startedActivity(NewSendFeedPreviewActivity.class, 10000);
        List<String> sent = new ArrayList<>();
        for (ItemPictureInfo picture : JsonUtils.getPlainGson().fromJson(composing.getStringExtra("key_send_feed_info"), SendFeedInfoData.class).getAfterHandlePaths())
            sent.add(picture.getOriginFilePath());
        Collections.sort(sent);
        assertEquals(pictures, sent);
        NewSendFeedPreviewActivity composer = Robolectric.buildActivity(NewSendFeedPreviewActivity.class, composing).setup().get();
        runUntil("the text field", () -> composer.findViewById(R.id.edit_send_feed_content) != null, 5000);
        ((EditText) composer.findViewById(R.id.edit_send_feed_content)).setText("Hello there");
        composer.findViewById(R.id.text_send_submit).performClick();

        Intent main = startedActivity(MainTabActivity.class, 5000);
        assertEquals(MainTabType.FOLLOW.getTabName(), main.getStringExtra("key_current_tab"));
        ItemPrepareSendFeedData queued = FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList().getFirst();
        assertEquals("Hello there", queued.getContent());
        assertEquals(2, queued.getSendPostPhotos().size());
        assertTrue(composer.isFinishing());

        // Back on the tabs, the follow tab's sending row uploads both pictures and sends the post with their keys.
        mainTabs.newIntent(main);
        runUntil("the post to be sent", () -> FlowApplication.getPrepareSendFeedDataProvider().getPrepareSendFeedDataList().isEmpty(), 30000);
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", author);
        JsonArray photos = call("POST", "/feed/userPhoto/v2", mine).getAsJsonArray("photoList").get(0).getAsJsonObject().getAsJsonArray("feedPhotos");
        assertEquals(2, photos.size());
        for (JsonElement photo : photos)
            try (InputStream stored = new URL(baseUrl + "/" + photo.getAsJsonObject().get("photo").getAsString()).openStream()) {
                assertTrue(stored.read() >= 0);
            }

        // A follower finds it on the follow tab, and on the author's profile as a post of several pictures.
        long fan = signUp("13800000116", "Fan").getUserId();
        JsonObject follow = new JsonObject();
        follow.addProperty("toUser", author);
        callAs(fan, "POST", "/relation/follow", follow);
        MainTabActivity fansTabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        runUntil("the post on the follow tab", () -> find(fansTabs.findViewById(R.id.recyclerView_feed_follow), "Hello there") != null, 15000);
        RuntimeEnvironment.setQualifiers("h1200dp"); // a screen tall enough for the picture wall under the header
        UserProfileActivity.start(app, author);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, startedActivity(UserProfileActivity.class, 5000)).setup().get();
        runUntil("the post on the profile", () -> findView(profile.getWindow().getDecorView(), v -> v.getId() == R.id.image_feed_more_pic && v.isShown()) != null, 15000);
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

    /** A posted video saved to the album is copied into the camera folder as an .mp4, which the gallery lists as a video (it had no extension). */
    @Test
    public void videoSavedToTheAlbumIsCopiedAsAnMp4() throws Exception {
        FlowApplication.getSettingPageDataProvider().setTakeOutWatermark(true);
        new File(PathConfig.cameraPath).mkdirs();
        SendFeedInfoData info = new SendFeedInfoData(ItemMedia.MediaType.VIDEO);
        info.getVideoClipInfoData().setVideoLocalPath(pictureFile("clip.mp4"));

        new SendFeedHelper(null).processVideo(info, "Vo");

        String[] saved = new File(PathConfig.cameraPath).list();
        assertTrue(Arrays.toString(saved), saved.length == 1 && saved[0].endsWith(".mp4"));
    }

    /** The composer's presenters find their screen from a view; one under nested theme overlays finds it too. */
    @Test
    public void aViewUnderNestedThemeWrappersFindsTheComposer() throws Exception {
        signUp("13800000155", "Wra");
        Intent intent = new Intent(app, NewSendFeedPreviewActivity.class).putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(picturePost(null)));
        NewSendFeedPreviewActivity composer = Robolectric.buildActivity(NewSendFeedPreviewActivity.class, intent).setup().get();

        View view = new View(new ContextThemeWrapper(new ContextThemeWrapper(composer, android.R.style.ThemeOverlay_Material), android.R.style.ThemeOverlay_Material_Dark));

        assertSame(composer, ContextHolder.getActivityFromView(view));
    }

    /** A brand tag's outlined line is drawn in white with its 10% black shadow showing 1dp below it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlinedBrandTagShowsItsShadowOneDpBelowTheWhiteLine() {
        DragTagViewGroup group = new DragTagViewGroup(app);
        group.setTagText("Acme");
        group.setTagType(0);
        View tag = group.findViewById(R.id.tag_left);
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tag.layout(0, 0, tag.getMeasuredWidth(), tag.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(tag.getWidth(), tag.getHeight(), Bitmap.Config.ARGB_8888);
        tag.draw(new Canvas(bitmap));

        // The tail's flat run is the 2dp white line at 9dp; its shadow lies at 10dp, so 10.5dp shows only the shadow.
        float dp = app.getResources().getDisplayMetrics().density;
        int x = tag.getWidth() - (int) (12 * dp);
        assertEquals(Color.WHITE, bitmap.getPixel(x, (int) (8.5f * dp)));
        assertEquals(0x1A, Color.alpha(bitmap.getPixel(x, (int) (10.5f * dp))), 2);
    }

    /** A VIP brand tag (style 1) writes its name at 16dp and takes its width from that size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vipBrandTagMeasuresItsNameAtSixteenDp() {
        DragTagViewGroup group = new DragTagViewGroup(app);
        group.setTagText("Acme");
        group.setTagType(1);
        TagView tag = group.findViewById(R.id.tag_left);
        tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(tag.dp2px(16f));
        assertEquals((int) (paint.measureText("Acme") + tag.dp2px(20)), tag.getMeasuredWidth());
    }

    /** A video's bitrate goes into the post in megabytes, the same where the device's locale writes a decimal comma. */
    @Test
    public void videoBitrateInMegabytesIsTheSameUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5f, FormatUtils.toMegabytes(1572864), 0f);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void liveTabOpensTheAnchorScreenWhichStartsALiveUpToThePusher() throws Exception {
        long star = signUp("13800000108", "Star").getUserId();
        FragmentActivity host = openLiveTab(star);

        host.findViewById(R.id.text_start_live_button).performClick();

        runUntil("the live to start", () -> host.findViewById(R.id.view_prepare_start_live).getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, host.findViewById(R.id.tabLayout).getVisibility());
        JsonObject online = new JsonObject();
        online.addProperty("starId", star);
        assertTrue(call("POST", "/live/getStarOnline", online).get("ret").getAsBoolean());
    }

    @Test
    public void liveStartRefusedByTheServerKeepsTheAnchorOnThePrepareView() throws Exception {
        long star = signUp("13800000109", "NoLive").getUserId();
        FragmentActivity host = openLiveTab(star);
        // The authority is withdrawn after the main tabs fetched it.
        setLiveAuthority(star, LiveIdentityType.LIVE_NON);

        host.findViewById(R.id.text_start_live_button).performClick();

        runUntil("the refusal", () -> "no live authority".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(View.VISIBLE, host.findViewById(R.id.view_prepare_start_live).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void anchorWhoHasLivePermissionCanStartALive() throws Exception {
        long star = signUp("13800000117", "Has").getUserId();
        FragmentActivity host = openLiveTab(star, LiveIdentityType.LIVE_HAS_PERMISSION);
        assertEquals(View.VISIBLE, host.findViewById(R.id.live_surface_view).getVisibility());

        host.findViewById(R.id.text_start_live_button).performClick();

        runUntil("the live to start", () -> host.findViewById(R.id.view_prepare_start_live).getVisibility() == View.GONE, 10000);
    }

    @Test
    public void albumListsTheDevicesPicturesAndAPickedOneOpensThePreview() throws Exception {
        signUp("13800000110", "Alb");
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        String picture = pictureFile(new File(camera, "IMG_1.png"));
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
        PhotoAlbumFragment album = tab(openTool(R.string.text_photo_album), PhotoAlbumFragment.class);
        RecyclerView list = album.getView().findViewById(R.id.recyclerView_photo_album);

        runUntil("the album", () -> list.getAdapter().getItemCount() == 1, 10000);
        assertEquals(app.getString(R.string.gallery), ((TextView) album.getView().findViewById(R.id.text_album_bucket_choose)).getText().toString());
        RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(cell, 0);
        cell.itemView.performClick();

        Intent preview = startedActivity(PreviewPhotoActivity.class, 5000);
        assertTrue(preview.getStringExtra("key_preview_photo").contains(picture));
    }

    @Test
    public void photoTabStartsTheCameraWhoseShutterGivesNoPictureHere() throws Exception {
        signUp("13800000111", "Pho");
        TakePictureFragment photo = tab(openTool(R.string.text_take_picture), TakePictureFragment.class);
        CameraView camera = photo.getView().findViewById(R.id.camera_view);
        runUntil("the camera to start", camera::isStarted, 5000);

        photo.getView().findViewById(R.id.image_take_photo).performClick();

        // No camera device: no frame opens the preview (the mask stays) and the shutter hands nothing to the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, photo.getView().findViewById(R.id.image_capture_blur).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void videoTabStartsTheRecorderOnItsPreview() throws Exception {
        signUp("13800000112", "Rec");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        CaptureVideoFragment video = tab(openTool(R.string.text_video), CaptureVideoFragment.class);

        // The recorder (RecordManager over the engine stand-in) gets its preview and the blur mask goes.
        runUntil("the recorder's preview", () -> video.getView().findViewById(R.id.image_capture_blur).getVisibility() == View.GONE, 5000);
        assertEquals(1, ((ViewGroup) video.getView().findViewById(R.id.fl_capture_preview)).getChildCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingAPictureFromTheSharePanelDownloadsItFromTheStorageHost() throws Exception {
        long me = signUp("13800000113", "Sav").getUserId();
        JsonObject upload = new JsonObject();
        upload.addProperty("mediaList", "{\"/sdcard/cake.jpg\": 2}");
        // The key the app's own upload gets for the picture it posts, and the bytes its BOS client puts there.
        JsonObject issued = dataOf(callAs(me, "POST", "/feed/v2/getBosInfo", upload)).getAsJsonArray("data").get(0).getAsJsonObject();
        String key = issued.get("objKey").getAsString();
        HttpURLConnection put = (HttpURLConnection) new URL(baseUrl + "/v1/" + issued.get("bucket").getAsString() + "/" + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(new byte[]{7, 8, 9});
        }
        assertEquals(200, put.getResponseCode());
        JsonArray photos = new JsonArray();
        JsonObject photo = new JsonObject();
        photo.addProperty("photo", key);
        photos.add(photo);
        JsonObject post = new JsonObject();
        post.addProperty("content", "My cake");
        post.addProperty("feedType", 1);
        post.add("sendPostPhotos", photos);
        String feedId = dataOf(callAs(me, "POST", "/feed/v2/sendPost", post)).getAsJsonObject("feedInfo").get("id").getAsString();
        ItemFeedDetailActivity.startItemFeedDetailById(app, feedId, FeedPageType.MESSAGE);
        Activity detail = Robolectric.buildActivity(ItemFeedDetailActivity.class, nextStartedActivity(5000)).setup().get();
        runUntil("the author's share button", () -> detail.findViewById(R.id.right_button).hasOnClickListeners(), 15000);

        detail.findViewById(R.id.right_button).performClick();
        runUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_row_2) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_row_2).performClick();

        // FileDownloader's service downloads the stand-in's copy to the path the app chose, and the app says it is saved.
        runUntil("the saved toast", () -> app.getString(R.string.text_save_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(Paths.get(PathConfig.imageCachePath + key + ".jpg")));
    }

    /** A feed picture saved before goes from its kept copy into the gallery, and the app closes the gallery's stream (it left it open). */
    @Test
    public void savingAKeptFeedPictureClosesTheGalleryStream() throws Exception {
        pictureFile(new File(PathConfig.cameraPath, "cake.jpg"));
        boolean[] closed = {false};
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"),
                new ByteArrayOutputStream() { @Override public void close() { closed[0] = true; } });

        UserUtils.saveFeedImage(baseUrl + "/photo/cake.jpg", null);

        runUntil("the saved toast", () -> app.getString(R.string.text_save_success).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue("the gallery's stream is closed", closed[0]);
    }

    /** The device's media index as MediaStore.Files serves it: a row per picture file under DCIM. */
    public static class MediaIndex extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
            for (File folder : folders == null ? new File[0] : folders)
                for (File file : folder.listFiles())
                    rows.addRow(new Object[]{rows.getCount() + 1, file.getAbsolutePath(), file.lastModified() / 1000, 1, "image/png", file.getName()});
            return rows;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The camera tool opened on its live tab, for a user the server lets go live. */
    private FragmentActivity openLiveTab(long userId) throws Exception {
        return openLiveTab(userId, LiveIdentityType.LIVE_PERMISSION_SUCCESS);
    }

    private FragmentActivity openLiveTab(long userId, LiveIdentityType authority) throws Exception {
        setLiveAuthority(userId, authority);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = openTool(R.string.text_live);
        runUntil("the anchor screen", () -> host.findViewById(R.id.text_start_live_button) != null
                && host.findViewById(R.id.view_prepare_start_live).getVisibility() == View.VISIBLE, 5000);
        return host;
    }

    private void setLiveAuthority(long userId, LiveIdentityType authority) throws Exception {
        JsonObject grant = new JsonObject();
        grant.addProperty("userId", userId);
        grant.addProperty("authority", authority.getTypeValue());
        call("POST", "/_test/liveAuthority", grant);
    }

    /** The main tabs that opened the camera tool. */
    private ActivityController<MainTabActivity> mainTabs;

    /** The camera tool as the main tabs' camera button opens it, on the tab whose title the user taps. */
    private CameraToolTabActivity openTool(int tabTitle) throws Exception {
        mainTabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = mainTabs.get();
        // The tool shows its live tab by the live identity that the main tabs fetch.
        runUntil("the live identity", () -> FlowApplication.getSharedPreferenceProvider().getLiveDataProvider().getLiveIdentityType() != null, 5000);
        main.findViewById(R.id.image_camera).performClick();
        CameraToolTabActivity tool = Robolectric.buildActivity(CameraToolTabActivity.class, startedActivity(CameraToolTabActivity.class, 5000)).setup().get();
        find(tool.findViewById(R.id.tabLayout), app.getString(tabTitle)).performClick();
        return tool;
    }

    /** The tool's tab of that class, once its view is made. */
    private <T extends Fragment> T tab(FragmentActivity host, Class<T> type) throws InterruptedException {
        List<T> found = new ArrayList<>();
        runUntil("the " + type.getSimpleName() + " tab", () -> {
            for (Fragment tool : host.getSupportFragmentManager().getFragments())
                for (Fragment f : tool.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            return !found.isEmpty();
        }, 5000);
        return found.get(0);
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
        return findView(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private String pictureFile(String name) throws Exception {
        return pictureFile(new File(app.getCacheDir(), name));
    }

    private String pictureFile(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void aGoodsLinkRecognisedWithoutPicturesOpensTheGoodsChooser() throws Exception {
        signUp("13800000154", "Goo");
        JsonObject brand = new JsonObject();
        brand.addProperty("brandName", "Acme");
        call("POST", "/_test/brand", brand);
        Class<com.lorrofen.flow.tool.activity.RecognitionAddGoodsActivity> type = com.lorrofen.flow.tool.activity.RecognitionAddGoodsActivity.class;
        Activity page = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();

        // The user pastes a shop link naming the brand and taps recognise; the server's goods item has no pictures.
        ((EditText) page.findViewById(R.id.edit_goods_url)).setText("https://shop.example/Acme-anvil");
        page.findViewById(R.id.button_goods_recognition).performClick();

        runUntil("the goods chooser", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_goods_title) != null, 10000);
        assertEquals("Acme", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_goods_title)).getText().toString());
        assertFalse(page.isFinishing());
    }
}
