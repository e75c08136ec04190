package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.ad.SplashAdRequest;
import com.lorrofen.flow.data.model.ad.SplashAdResponse;
import com.lorrofen.flow.schema.activity.OutSideSchemaAgentActivity;
import com.lorrofen.flow.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-6: the start, the splash ad, the main tabs' start-up, the update prompt, deep links, bootstrap. */
public class StartJobsTest extends JobTestBase {

    @Test
    public void firstStartAsksForConsentThenOpensWelcome() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil("the privacy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView agree = dialog.findViewById(R.id.text_first_come_dialog_agree);
        assertEquals(app.getString(R.string.text_first_come_dialog_agree), agree.getText().toString());

        agree.performClick();

        assertEquals(WelcomeActivity.class.getName(), className(nextStartedActivity(10000)));
    }

    @Test
    public void storedUserGoesToMainTabsAndTheBootIsReported() throws Exception {
        signUp("13800000001", "Ann");
        agreedBefore();

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainTabActivity.class.getName(), className(nextStartedActivity(10000)));
        JsonArray events = call("GET", "/_test/events", null).getAsJsonArray("data");
        assertTrue(events.toString(), events.toString().contains("boot"));
    }

    /** The device id the app holds is written to its file once storage may be written (it wrote "null" there). */
    @Test
    public void startKeepsTheStoredDeviceIdInItsFile() throws Exception {
        signUp("13800000007", "Gil");
        agreedBefore();
        FlowApplication.getUserInfoDataProvider().setUseDeviceId("kept-device-id");

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainTabActivity.class.getName(), className(nextStartedActivity(10000)));
        // Written off the main thread; the looper stays still, as the main tabs' IM start-up stops here.
        String file = PathConfig.rootPath + "hdi.info";
        for (long end = System.currentTimeMillis() + 5000; !"kept-device-id".equals(FileUtils2.readStringFromFile(file)) && System.currentTimeMillis() < end; )
            Thread.sleep(50);
        assertEquals("kept-device-id", FileUtils2.readStringFromFile(file));
    }

    @Test
    public void mainTabsShowTheirTabsAndTheCameraButton() throws Exception {
        signUp("13800000005", "Eve");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        runUntil("the tabs", () -> textIn(main.getWindow().getDecorView(), app.getString(R.string.text_follow))
                && textIn(main.getWindow().getDecorView(), app.getString(R.string.text_recommend)), 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_camera).getVisibility());
    }

    @Test
    public void shutdownNoticeFromTheServerReplacesTheMainTabs() throws Exception {
        signUp("13800000006", "Fay");
        JsonObject notice = new JsonObject();
        notice.addProperty("shutdown", true);
        notice.addProperty("image", "shutdown/1.png");
        call("POST", "/_test/shutdown", notice);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        runUntil("the shutdown notice", () -> main.findViewById(R.id.scroll_shutdown).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, main.findViewById(R.id.common_view_pager_src).getVisibility());
    }

    @Test
    public void splashAdFromTheServerIsShownAndSkipped() throws Exception {
        signUp("13800000002", "Ben");
        agreedBefore();
        JsonObject ad = new JsonObject();
        ad.addProperty("imagePath", "splash/1.png");
        ad.addProperty("showSeconds", 30);
        ad.addProperty("canSkip", 1);
        ad.addProperty("endDate", System.currentTimeMillis() / 1000 + 86400);
        ad.addProperty("flowSchema", "flowlocal://find_friends");
        serveSplashAd(ad);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.button_skip_ad);
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(app).clearNextStartedActivities();
        skip.performClick();

        assertEquals(MainTabActivity.class.getName(), className(nextStartedActivity(5000)));
    }

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        signUp("13800000004", "Di");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("flowlocal://find_friends"));

        Robolectric.buildActivity(OutSideSchemaAgentActivity.class, view).setup();

        // The router opens the main tabs, which replay the link on top of themselves.
        Intent main = nextStartedActivity(5000);
        assertEquals(MainTabActivity.class.getName(), className(main));
        assertTrue(String.valueOf(main.getExtras()), String.valueOf(main.getExtras()).contains("find_friends"));
    }

    @Test
    public void deepLinkWithoutUserGoesToWelcome() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("flowlocal://find_friends"));

        Robolectric.buildActivity(OutSideSchemaAgentActivity.class, view).setup();

        assertEquals(WelcomeActivity.class.getName(), className(nextStartedActivity(5000)));
    }

    private void agreedBefore() {
        new com.lorrofen.flow.login.helper.FirstComeDialogHelper(app).markAlertDialogShown();
    }

    /**
     * The server offers this ad, and the app stores it as MainInitializer.fetchSplashAd does at the main
     * tabs' start-up, for the next start (the rest of that start-up stops at the IM SDK, which cannot run here).
     */
    private void serveSplashAd(JsonObject ad) throws Exception {
        call("POST", "/_test/splashAd", ad);
        SplashAdResponse response = FlowApplication.getHttpManager().getUserService()
                .getSplashAdData(new CommonPostBody(new SplashAdRequest())).execute().body();
        FlowApplication.getSplashAdDataProvider().setSplashAdData(response.getData());
        FlowApplication.getSplashAdDataProvider().saveData();
    }

    private static boolean textIn(Dialog dialog, String text) {
        return textIn(dialog.getWindow().getDecorView(), text);
    }

    private static boolean textIn(View view, String text) {
        return findView(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }

    @Test
    public void splashAdShownItsDailyLimitIsNotShownAgainThatDay() throws Exception {
        signUp("13800000003", "Cal");
        agreedBefore();
        JsonObject ad = new JsonObject();
        ad.addProperty("imagePath", "splash/1.png");
        ad.addProperty("showSeconds", 30);
        ad.addProperty("canSkip", 1);
        ad.addProperty("showTimePerDay", 1);
        ad.addProperty("endDate", System.currentTimeMillis() / 1000 + 86400);
        serveSplashAd(ad);

        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.button_skip_ad).getVisibility());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.GONE, second.findViewById(R.id.button_skip_ad).getVisibility());
    }
}
