package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.main.activity.LocationDetailActivity;
import com.lorrofen.flow.main.activity.NewStarRankDetailTabActivity;
import com.lorrofen.flow.main.activity.SimplePageActivity;
import com.lorrofen.flow.main.mvp.view.ItemDoubleFeedView;
import com.lorrofen.flow.search.activity.MusicFeedDetailActivity;
import com.lorrofen.flow.search.activity.SearchPageActivity;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.subject.adapter.FeedDetailGridItemAdapter;
import com.lorrofen.flow.subject.mvp.model.SubjectDetailPictureModel;
import com.lorrofen.flow.utils.SimplePageNavigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

/** Jobs 23-28: search, topic pages, ranks, music, place and brand pages. */
public class SearchJobsTest extends JobTestBase {

    /** The app keeps its current activity in a static; the previous test's app must not start this test's pages. */
    @Before
    public void forgetThePreviousAppsActivity() {
        ContextHolder.setActivity(null);
    }

    @Test
    public void searchFromTheRecommendTabShowsMatchingUsers() throws Exception {
        signUp("13800000231", "Zelda Quill");
        signUp("13800000232", "Ann");
        SearchPageActivity.start(app);
        Activity search = open(SearchPageActivity.class);
        EditText box = search.findViewById(R.id.edit_search);

        box.setText("Zelda");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) search.findViewById(R.id.common_view_pager_search)).setCurrentItem(1); // the User tab

        runUntil("the matching user", () -> textIn(search, "Zelda Quill"), 10000);
    }

    /** The search page's topic tab loads the next page of topics when scrolled to the end. */
    @Test
    public void topicSearchLoadsTheNextPageOnScroll() throws Exception {
        UserInfoDataEntity me = signUp("13800000233", "Uma");
        for (int i = 0; i < 25; i++) post(me, feed("Rainy day " + i, "rain" + i));
        SearchPageActivity.start(app);
        Activity search = open(SearchPageActivity.class);
        EditText box = search.findViewById(R.id.edit_search);

        box.setText("rain");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) search.findViewById(R.id.common_view_pager_search)).setCurrentItem(2); // the Topic tab
        RecyclerView[] list = new RecyclerView[1];
        runUntil("the first page of topics", () -> {
            list[0] = findView(search.getWindow().getDecorView(), v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof
                    com.lorrofen.flow.commonui.recyclerview.RecyclerViewAdapterWrapper && topicsIn((RecyclerView) v) >= 20);
            return list[0] != null;
        }, 10000);
        int firstPage = topicsIn(list[0]);

        runUntil("the second page of topics", () -> {
            list[0].scrollBy(0, 100000);
            return topicsIn(list[0]) > firstPage;
        }, 10000);
    }

    private static int topicsIn(RecyclerView list) {
        RecyclerView.Adapter topics = ((com.lorrofen.flow.commonui.recyclerview.RecyclerViewAdapterWrapper) list.getAdapter()).getWrappedAdapter();
        return topics instanceof com.lorrofen.flow.subject.adapter.AddSubjectAdapter ? topics.getItemCount() : 0;
    }

    @Test
    public void topicPageShowsTheTopicsFeeds() throws Exception {
        UserInfoDataEntity me = signUp("13800000241", "Bo");
        post(me, feed("Golden sunset at the pier", "sunset"));

        SubjectDetailActivity.startPageByName(app, "sunset");
        Activity page = open(SubjectDetailActivity.class);

        runUntil("the topic's feed", () -> textIn(page, "Golden sunset at the pier"), 10000);
        assertTrue("the card's text is on screen", findView(page.getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains("Golden sunset")).getGlobalVisibleRect(new Rect()));
    }

    /** On an activity page, a row of two hot feeds flags the editor's pick on the pick's own cell. */
    @Test
    public void activityPageFlagsThePickInItsOwnCellOfARowOfTwo() throws Exception {
        UserInfoDataEntity me = signUp("13800000242", "Pia");
        String liked = post(me, feed("Pumpkin lantern", null)).getAsJsonObject("feedInfo").get("id").getAsString();
        String picked = post(me, feed("Witch hat", null)).getAsJsonObject("feedInfo").get("id").getAsString();
        JsonObject like = new JsonObject();
        like.addProperty("feedId", liked);
        post("/feed/like", signUp("13800000243", "Fan"), like); // the liked feed leads the hot row, the pick comes second
        JsonObject pick = new JsonObject();
        pick.addProperty("feedId", picked);
        call("POST", "/_test/pick", pick);

        RuntimeEnvironment.setQualifiers("h1200dp"); // a screen tall enough for the feed list under the page's comment panel
        SubjectDetailActivity.startActivePage(app, "halloween", null);
        Activity page = open(SubjectDetailActivity.class);

        ItemDoubleFeedView[] row = new ItemDoubleFeedView[1];
        runUntil("the hot row of two", () -> (row[0] = findView(page.getWindow().getDecorView(), v -> v instanceof ItemDoubleFeedView)) != null, 10000);
        assertEquals(View.INVISIBLE, row[0].getImageFirstSelectionFlag().getVisibility());
        assertEquals(View.VISIBLE, row[0].getImageSecondSelectionFlag().getVisibility());
    }

    @Test
    public void likeRankListsTheMostLikedUsers() throws Exception {
        UserInfoDataEntity star = signUp("13800000251", "Starry Cat");
        String feedId = post(star, feed("Look at me", null)).getAsJsonObject("feedInfo").get("id").getAsString();
        UserInfoDataEntity fan = signUp("13800000252", "Fan");
        JsonObject like = new JsonObject();
        like.addProperty("feedId", feedId);
        post("/feed/like", fan, like);

        NewStarRankDetailTabActivity.Companion.launch(app);
        Activity ranks = open(NewStarRankDetailTabActivity.class);

        runUntil("the ranked user", () -> textIn(ranks, "Starry Cat"), 10000);
    }

    @Test
    public void musicPageShowsTheTrackAndItsFeeds() throws Exception {
        UserInfoDataEntity me = signUp("13800000261", "Cy");
        JsonObject music = new JsonObject();
        music.addProperty("musicName", "Night Drive");
        music.addProperty("singer", "Moon Band");
        String musicId = call("POST", "/_test/music", music).get("musicId").getAsString();
        JsonObject video = feed("Dancing tonight", null);
        JsonObject vod = new JsonObject();
        vod.addProperty("videoPath", "http://media.example/v.mp4");
        vod.addProperty("cover", "http://media.example/v.jpg");
        vod.addProperty("musicId", musicId);
        video.add("sendPostFeedVod", vod);
        post(me, video);

        MusicFeedDetailActivity.start(app, musicId);
        Activity page = open(MusicFeedDetailActivity.class);

        runUntil("the track and its feed count", () -> textIn(page, "Night Drive") && textIn(page, "1 pictures"), 10000);
    }

    @Test
    public void placePageShowsTheFeedsPostedThereAndWhoWasActive() throws Exception {
        UserInfoDataEntity ollie = signUp("13800000272", "Ollie");
        UserInfoDataEntity me = signUp("13800000271", "Di");
        JsonObject place = new JsonObject();
        place.addProperty("name", "Cafe Blue");
        place.addProperty("address", "1 Harbour Road");
        String placeId = call("POST", "/_test/place", place).get("id").getAsString();
        JsonObject there = feed("Coffee by the water", null);
        JsonObject photo = new JsonObject();
        photo.addProperty("photo", "http://media.example/coffee.jpg");
        there.add("sendPostPhotos", new JsonArray());
        there.getAsJsonArray("sendPostPhotos").add(photo);
        there.add("simpleFeedPlace", place.deepCopy());
        there.getAsJsonObject("simpleFeedPlace").addProperty("id", placeId);
        String feedId = post(me, there).getAsJsonObject("feedInfo").get("id").getAsString();
        post(me, feed("Somewhere else", null));
        JsonObject walk = feed("Sunset walk", null);
        walk.add("sendPostPhotos", there.get("sendPostPhotos"));
        walk.add("simpleFeedPlace", there.get("simpleFeedPlace"));
        String walkId = post(ollie, walk).getAsJsonObject("feedInfo").get("id").getAsString();

        LocationDetailActivity.startLocationDetail(placeId, "Cafe Blue");
        Activity page = open(LocationDetailActivity.class);

        runUntil("the place and both who were active there", () -> textIn(page, "1 Harbour Road") && textIn(page, "Di") && textIn(page, "Ollie"), 10000);
        // The feeds grid shows the posts made there as picture cells, and only those.
        RecyclerView grid = page.findViewById(R.id.recycle_view);
        runUntil("the posts' pictures in the grid", () -> pictureCells(grid).size() == 2, 10000);
        assertEquals(new HashSet<>(Arrays.asList(feedId, walkId)), new HashSet<>(pictureCells(grid)));
    }

    /** The feed ids of the picture cells the place grid has laid out. */
    private static List<String> pictureCells(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        FeedDetailGridItemAdapter adapter = (FeedDetailGridItemAdapter) grid.getAdapter();
        for (int i = 0; i < grid.getChildCount(); i++) {
            int position = grid.getChildAdapterPosition(grid.getChildAt(i)) - adapter.getHeaderLayoutCount();
            if (position >= 0 && position < adapter.getData().size() && adapter.getData().get(position) instanceof SubjectDetailPictureModel)
                ids.add(((SubjectDetailPictureModel) adapter.getData().get(position)).getFeedId());
        }
        return ids;
    }

    @Test
    public void brandPageShowsTheBrandAndThePostsTaggedWithIt() throws Exception {
        UserInfoDataEntity me = signUp("13800000281", "Ed");
        JsonObject brand = new JsonObject();
        brand.addProperty("brandName", "Acme");
        brand.addProperty("subName", "Anvils since 1949");
        call("POST", "/_test/brand", brand);
        JsonObject tag = new JsonObject();
        tag.addProperty("brandName", "Acme");
        JsonObject photo = new JsonObject();
        photo.addProperty("photo", "http://media.example/anvil.jpg");
        photo.add("brands", new JsonArray());
        photo.getAsJsonArray("brands").add(tag);
        JsonObject tagged = feed("My new anvil", null);
        tagged.add("sendPostPhotos", new JsonArray());
        tagged.getAsJsonArray("sendPostPhotos").add(photo);
        post(me, tagged);
        post(me, feed("Untagged lunch", null));

        SimplePageNavigator.openBrandFeedDetail("Acme");
        Activity page = open(SimplePageActivity.class);

        runUntil("the brand and its tagged post", () -> textIn(page, "Anvils since 1949") && textIn(page, "My new anvil"), 10000);
        assertFalse(textIn(page, "Untagged lunch"));
    }

    private <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = nextStartedActivity(5000);
        assertEquals(type.getName(), className(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static JsonObject feed(String content, String topic) {
        JsonObject f = new JsonObject();
        f.addProperty("content", content);
        f.addProperty("title", content);
        JsonArray topics = new JsonArray();
        if (topic != null) topics.add(topic);
        f.add("topics", topics);
        return f;
    }

    private JsonObject post(UserInfoDataEntity as, JsonObject feed) throws Exception {
        return post("/feed/v2/sendPost", as, feed);
    }

    /** A call to the stand-in as the given user (the app's Authentication header names the user first). */
    private JsonObject post(String path, UserInfoDataEntity as, JsonObject request) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authentication", as.getUserId() + ".test");
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        JsonObject body = new JsonObject();
        body.add("request", request);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static boolean textIn(Activity activity, String text) {
        return textIn(activity.getWindow().getDecorView(), text);
    }

    private static boolean textIn(View view, String text) {
        return findView(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /** In the composer's topic picker, a new search after scrolling to a second page lists the new search's topics alone. */
    @Test
    public void topicPickerShowsOnlyTheNewSearchAfterLoadingMore() throws Exception {
        UserInfoDataEntity me = signUp("13800000291", "Tia");
        for (int i = 0; i < 21; i++) post(me, feed("Sunny day " + i, "sun" + i));
        post(me, feed("Full moon", "moon"));
        java.io.File png = new java.io.File(app.getCacheDir(), "a.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.lorrofen.flow.tool.data.SendFeedInfoData info = new com.lorrofen.flow.tool.data.SendFeedInfoData(com.lorrofen.flow.data.model.tool.ItemMedia.MediaType.PICTURE);
        com.lorrofen.flow.data.model.tool.ItemPictureInfo picture = new com.lorrofen.flow.data.model.tool.ItemPictureInfo();
        picture.setOriginFilePath(png.getAbsolutePath());
        picture.setFilePath(png.getAbsolutePath());
        info.setAfterHandlePaths(java.util.Collections.singletonList(picture));
        Activity composer = Robolectric.buildActivity(com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity.class,
                new Intent(app, com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity.class).putExtra("key_send_feed_info", com.lorrofen.flow.common.json.JsonUtils.getPlainGson().toJson(info))).setup().get();
        runUntil("the topic button", () -> composer.findViewById(R.id.text_topic_hash_tag) != null, 5000);
        composer.findViewById(R.id.text_topic_hash_tag).performClick();
        Intent[] started = new Intent[1];
        runUntil("the topic picker", () -> {
            for (Intent i; (i = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) != null; )
                if (className(i).equals(com.lorrofen.flow.subject.activity.AddSubjectActivity.class.getName())) started[0] = i;
            return started[0] != null;
        }, 5000);
        Activity picker = Robolectric.buildActivity(com.lorrofen.flow.subject.activity.AddSubjectActivity.class, started[0]).setup().get();
        EditText box = picker.findViewById(R.id.subject_edit_search);
        RecyclerView list = ((com.lorrofen.flow.commonui.recyclerview.PullRecyclerView) picker.findViewById(R.id.subject_search_recycle_view)).getRecyclerView();
        com.lorrofen.flow.subject.adapter.AddSubjectAdapter topics = (com.lorrofen.flow.subject.adapter.AddSubjectAdapter) ((com.lorrofen.flow.commonui.recyclerview.RecyclerViewAdapterWrapper) list.getAdapter()).getWrappedAdapter();

        box.setText("sun");
        runUntil("the first page of topics", () -> topics.getData().size() > 20, 10000);
        int firstPage = topics.getData().size();
        list.scrollBy(0, 100000);
        runUntil("the second page of topics", () -> topics.getData().size() > firstPage, 10000);
        box.setText("moon");

        List<String> names = new ArrayList<>();
        runUntil("the moon topic", () -> {
            names.clear();
            for (Object model : topics.getData()) names.add(((com.lorrofen.flow.subject.mvp.model.AddSubjectModel) model).getTopicInfo().getTopicName());
            return names.contains("moon");
        }, 10000);
        assertEquals(Arrays.asList("moon"), new ArrayList<>(new java.util.LinkedHashSet<>(names)));
    }
}
