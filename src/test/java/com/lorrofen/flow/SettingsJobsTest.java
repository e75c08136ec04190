package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.commonui.framework.activity.BaseActivity;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.SettingItem;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.login.helper.FirstComeDialogHelper;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.setting.activity.AboutPageActivity;
import com.lorrofen.flow.setting.activity.AccountSafeActivity;
import com.lorrofen.flow.setting.activity.BindAccountChangeActivity;
import com.lorrofen.flow.setting.activity.CommonSettingActivity;
import com.lorrofen.flow.setting.activity.LegalPageActivity;
import com.lorrofen.flow.setting.activity.PrivacySettingActivity;
import com.lorrofen.flow.setting.activity.SettingMyLocationActivity;
import com.lorrofen.flow.setting.activity.SettingPageActivity;
import com.lorrofen.flow.splash.SplashActivity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.widget.VipRechargeCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 55-59: settings home (logout), privacy, account, location, VIP. */
public class SettingsJobsTest extends JobTestBase {

    @Test
    public void logoutEndsTheSessionAndOpensWelcome() throws Exception {
        UserInfoDataEntity me = signUp("13800000101", "Eve");
        long id = me.getUserId();
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.image_user_profile).performClick();
        Intent opened = nextStartedActivity(5000);
        assertEquals(UserProfileActivity.class.getName(), className(opened));
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
        ImageView settingsIcon = profile.findViewById(R.id.customTitleBarItem).findViewById(R.id.right_second_button);
        runUntil("the settings icon on my profile's title bar", () -> settingsIcon.isShown() && settingsIcon.getDrawable() != null, 20000);
        settingsIcon.performClick();
        opened = nextStartedActivity(5000);
        assertEquals(SettingPageActivity.class.getName(), className(opened));
        Activity settings = Robolectric.buildActivity(SettingPageActivity.class, opened).setup().get();
        assertEquals(me.getNickId(), ((TextView) settings.findViewById(R.id.text_flow_id)).getText().toString());
        assertEquals(app.getString(R.string.text_about), ((SettingItem) settings.findViewById(R.id.item_about_us)).getMainTextView().getText().toString());
        assertFalse("no follow button on the settings title bar", settings.findViewById(R.id.layout_relation_button).isShown());
        assertEquals(app.getString(R.string.text_login_out), ((TextView) settings.findViewById(R.id.text_login_out)).getText().toString());
        // About -> Legal notice: the terms link shows its word and opens the in-app web page; the back arrow closes the page
        settings.findViewById(R.id.item_about_us).performClick();
        Activity about = Robolectric.buildActivity(AboutPageActivity.class, nextStartedActivity(5000)).setup().get();
        about.findViewById(R.id.about_legal).performClick();
        Activity legal = Robolectric.buildActivity(LegalPageActivity.class, nextStartedActivity(5000)).setup().get();
        TextView terms = legal.findViewById(R.id.text_legal);
        assertEquals(app.getString(R.string.text_user_item), terms.getText().toString());
        terms.performClick();
        assertEquals(WebViewPageActivity.class.getName(), className(nextStartedActivity(5000)));
        ImageView back = ((BaseTitleActivity) legal).getTitleBar().getLeftIcon();
        assertTrue(back.isShown() && back.getDrawable() != null && back.performClick());
        assertTrue(legal.isFinishing());

        settings.findViewById(R.id.text_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        try {
            confirm.findViewById(R.id.button_positive).performClick();
        } catch (IllegalStateException imSdkNotRunningHere) {
            // the edge: after the logout request is sent, the NIM SDK's logout throws (it cannot start under Robolectric)
        }

        assertEquals(WelcomeActivity.class.getName(), className(nextStartedActivity(10000)));
        assertEquals(0, FlowApplication.getUserInfoDataProvider().getCurrentUserId());
        assertEquals("10002", callAs(id, "GET", "/beep/user/getChooseInfo", null).get("errCode").getAsString());
    }

    @Test
    public void privacySwitchForbidsDownloadsOnTheServer() throws Exception {
        long id = signUp("13800000102", "Flo").getUserId();
        Activity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();

        ViewGroup item = privacy.findViewById(R.id.item_switch_forbid_save);
        String label = app.getString(R.string.text_item_switch_forbid_save);
        assertTrue("the row shows " + label, findView(item, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(label)) != null);
        for (int i = 0; i < item.getChildCount(); i++)
            if (item.getChildAt(i) instanceof CompoundButton) item.getChildAt(i).performClick();

        runUntil("forbidDownload on the server", () -> forbidDownload(id) == 1, 5000);
    }

    private int forbidDownload(long id) {
        try {
            JsonObject data = callAs(id, "POST", "/user/settings/get", new JsonObject()).getAsJsonObject("data");
            return data.getAsJsonObject("userSettings").get("forbidDownload").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The general settings' clear-cache row shows the cache's size with its unit, and zero once cleared (it showed "2.00", then nothing). */
    @Test
    public void clearCacheRowShowsTheSizeWithItsUnit() throws Exception {
        signUp("13800000108", "Lou");
        FileUtils2.clearCache();
        new File(PathConfig.imageCachePath).mkdirs();
        Files.write(Paths.get(PathConfig.imageCachePath, "cached.jpg"), new byte[2048]);
        SettingItem row = Robolectric.buildActivity(CommonSettingActivity.class).setup().get().findViewById(R.id.item_clear_cache);
        assertEquals("2.00KB", row.getSubTextView().getText().toString());

        row.performClick();

        assertEquals("0B", row.getSubTextView().getText().toString());
    }

    @Test
    public void changingTheBoundPhoneStartsFromTheOldNumber() throws Exception {
        signUp("13800000105", "Ike");
        Activity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();

        safe.findViewById(R.id.item_bind_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();

        Intent change = nextStartedActivity(5000);
        assertEquals(BindAccountChangeActivity.class.getName(), className(change));
        assertTrue(change.getExtras().toString(), change.getExtras().toString().contains("13800000105"));
    }

    @Test
    public void addingARoamingPlaceOffersVipToAUserWithout() throws Exception {
        signUp("13800000103", "Gil");
        VipRechargeCard card = vipCardFromMyLocation();

        assertTrue(BibiJobsTest.textIn(card.getWindow().getDecorView(), "1 month"));
    }

    @Test
    public void buyingVipOrdersThePlanButThePaymentStaysUnpaid() throws Exception {
        signUp("13800000104", "Hana");
        VipRechargeCard card = vipCardFromMyLocation();
        card.findViewById(R.id.tv_pay).performClick();
        runUntil("the pay sheet", () -> ShadowDialog.getLatestDialog() != card, 5000);

        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm_pay_button).performClick();

        runUntil("the order", () -> orders().contains("\"vipItemId\":\"m1\""), 5000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(orders(), orders().contains("\"tradeState\":\"NOTPAY\""));
        assertFalse(ProfileHelper.isVipUser2());
    }

    /** VIP offered by the app config, one plan on sale; a non-VIP taps "add roaming place". */
    private VipRechargeCard vipCardFromMyLocation() throws Exception {
        JsonObject config = new JsonObject();
        config.addProperty("vipUserFuncEnable", true);
        call("POST", "/_test/appConfig", config);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "m1");
        plan.addProperty("name", "1 month");
        plan.addProperty("price", 1800);
        plan.addProperty("recommend", true);
        call("POST", "/_test/vipItem", plan);
        new FirstComeDialogHelper(app).markAlertDialogShown();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil("the app config", ProfileHelper::isVipFuncEnabled, 10000);
        Activity location = Robolectric.buildActivity(SettingMyLocationActivity.class).setup().get();
        View add = location.findViewById(R.id.text_add_roam_location_button);
        runUntil("the list to load", () -> !isRefreshing(location), 5000);

        add.performClick();

        runUntil("the VIP card", () -> ShadowDialog.getLatestDialog() instanceof VipRechargeCard
                && BibiJobsTest.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 month"), 5000);
        return (VipRechargeCard) ShadowDialog.getLatestDialog();
    }

    private static boolean isRefreshing(Activity activity) {
        return ((PullRecyclerView) activity.findViewById(R.id.pullRecyclerView)).isRefreshing();
    }

    private String orders() {
        try {
            return call("GET", "/_test/orders", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aChosenRoamingPlaceStaysChosenWhenMyLocationOpens() throws Exception {
        JsonObject place = addRoamingPlace(signUp("13800000591", "Ida"));
        // The user chose this roaming place on an earlier visit; the app keeps that choice here.
        FlowApplication.getHomePageDataProvider().setCacheVipSelectLocation(new Gson().fromJson(place, ItemAddressInfoData.class));
        FlowApplication.getHomePageDataProvider().saveData();

        Activity location = Robolectric.buildActivity(SettingMyLocationActivity.class).setup().get();
        runUntil("the roaming place in the list", () -> !isRefreshing(location)
                && BibiJobsTest.textIn(location.getWindow().getDecorView(), "Portsea"), 10000);

        assertEquals("roam-harbour", FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getId());
    }

    /** My location goes onto the back stack under another page (as BaseActivity.showFragment puts it) and comes back. */
    @Test
    public void myLocationListLoadsAgainWhenThePageComesBackFromTheBackStack() throws Exception {
        addRoamingPlace(signUp("13800000592", "Jo"));
        FragmentActivity location = Robolectric.buildActivity(SettingMyLocationActivity.class).setup().get();
        runUntil("the roaming place in the list", () -> BibiJobsTest.textIn(location.getWindow().getDecorView(), "Portsea"), 10000);
        FragmentManager pages = location.getSupportFragmentManager();

        pages.beginTransaction().replace(((BaseActivity) location).getFragment().getId(), new Fragment()).addToBackStack(null).commit();
        pages.executePendingTransactions();
        pages.popBackStackImmediate();

        runUntil("the roaming place listed again", () -> !isRefreshing(location)
                && BibiJobsTest.textIn(location.getWindow().getDecorView(), "Portsea"), 10000);
    }

    /** A roaming place in Portsea that the user added on an earlier visit. */
    private JsonObject addRoamingPlace(UserInfoDataEntity me) throws Exception {
        JsonObject place = new JsonObject();
        place.addProperty("id", "roam-harbour");
        place.addProperty("name", "Harbour View");
        place.addProperty("address", "2 Quay Street");
        place.addProperty("cityname", "Portsea");
        place.add("location", new JsonArray());
        place.getAsJsonArray("location").add(121.5);
        place.getAsJsonArray("location").add(31.2);
        callAs(me.getUserId(), "POST", "/user/addRoamPositions", place);
        return place;
    }
}
