package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.login.activity.ForeignMobilePhoneActivity;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.activity.PhoneZoneActivity;
import com.lorrofen.flow.login.activity.PhoneZoneSearchActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.activity.VerifyCodeCheckActivity;
import com.lorrofen.flow.login.activity.WelcomeActivity;
import com.lorrofen.flow.login.activity.WelcomeBackActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.activity.SimplePageActivity;
import com.lorrofen.flow.login.activity.QrScanLoginActivity;
import com.lorrofen.flow.setting.activity.SettingPageActivity;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.splash.startup.SplashLauncher;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.login.helper.RegisterFollowHelper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue "Login, registration and onboarding": jobs 7-13 of the catalog. */
public class LoginJobsTest extends JobTestBase {

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String toast(int resId) {
        return app.getString(resId);
    }

    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private final List<Intent> started = new ArrayList<>();

    /** The activity of that type the app has started (others it started stay for later checks). */
    private Intent expect(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        runUntil("the start of " + type.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
            for (Intent next : started) if (className(next).equals(type.getName())) found[0] = next;
            return found[0] != null;
        }, 10_000);
        started.remove(found[0]);
        return found[0];
    }

    /** Job 7: the WeChat button asks the WeChat app; it is not installed here (the edge), so the app says so. */
    @Test
    public void wechatLoginStopsAtTheMissingWeChatApp() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        assertEquals(app.getString(R.string.text_wechat_login), ((TextView) welcome.findViewById(R.id.text_wechat_login)).getText().toString());
        tap(welcome, R.id.text_wechat_login);
        runUntil("the not-installed toast", () -> toast(R.string.text_wechat_not_install).equals(ShadowToast.getTextOfLatestToast()), 5_000);
    }

    /** Job 8: a "cn" SIM asks the carrier for a token; no gateway answers here (the edge), so SMS registration opens. */
    @Test
    public void carrierLoginWithoutTokenFallsBackToSmsRegistration() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        tap(welcome, R.id.text_phone_login);
        Intent next = expect(RegisterOrResetPwdActivity.class);
        assertEquals(RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE, next.getSerializableExtra("page_type"));
    }

    /**
     * Job 9: no "cn" SIM opens the phone login; a wrong password is refused, an unknown number is sent to
     * register, and the password set at registration logs the user in.
     */
    @Test
    public void phoneLoginChecksThePasswordAndSendsUnknownNumberToRegister() throws Exception {
        JsonObject registration = new JsonObject();
        registration.addProperty("phoneAccessToken", call("GET", "/_test/carrierToken?phone=13800000009", null).get("phoneAccessToken").getAsString());
        registration.addProperty("nickName", "nine");
        // as the app sends a password: encrypted with its certificate
        registration.addProperty("password", CryptoUtils.encryptWithPublicKey(app, "secret99"));
        long nine = call("POST", "/user/register", registration).get("userId").getAsLong();
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        tap(welcome, R.id.text_phone_login);
        Activity login = open(ForeignMobilePhoneActivity.class, expect(ForeignMobilePhoneActivity.class));
        ((EditText) login.findViewById(R.id.editText_phone_number)).setText("13800000009");
        ((EditText) login.findViewById(R.id.editText_password)).setText("wrong999");
        tap(login, R.id.layout_submit);
        settle(3_000);
        assertEquals(0, FlowApplication.getUserInfoDataProvider().getCurrentUserId());
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            assertFalse(className(next).equals(MainTabActivity.class.getName()));

        ((EditText) login.findViewById(R.id.editText_phone_number)).setText("13800000010");
        Thread.sleep(1100);
        tap(login, R.id.layout_submit);
        runUntil("the register prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_positive) != null, 10_000);
        TextView goRegister = ShadowDialog.getLatestDialog().findViewById(R.id.button_positive);
        assertEquals(app.getString(R.string.text_goto_register), goRegister.getText().toString());
        goRegister.performClick();
        Intent next = expect(RegisterOrResetPwdActivity.class);
        assertEquals("13800000010", next.getStringExtra("page_area_phone_number"));

        ((EditText) login.findViewById(R.id.editText_phone_number)).setText("13800000009");
        ((EditText) login.findViewById(R.id.editText_password)).setText("secret99");
        Thread.sleep(1100);
        tap(login, R.id.layout_submit);
        expect(MainTabActivity.class);
        assertEquals(nine, FlowApplication.getUserInfoDataProvider().getCurrentUserId());
    }

    /** Job 9: the login's area code opens the country list; its search finds a country by its calling code. */
    @Test
    public void countryPickerListsCountriesAndSearchFindsOneByCode() throws Exception {
        Activity login = open(ForeignMobilePhoneActivity.class, new Intent());
        tap(login, R.id.text_layout_phone_zone);
        Activity zones = open(PhoneZoneActivity.class, expect(PhoneZoneActivity.class));
        RecyclerView list = zones.findViewById(R.id.phone_recycler);
        // the countries of the asset and the SIM's country (China here) on top
        assertEquals(8, list.getAdapter().getItemCount());
        zones.findViewById(R.id.phone_edit_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Activity search = open(PhoneZoneSearchActivity.class, expect(PhoneZoneSearchActivity.class));
        ((EditText) search.findViewById(R.id.phone_zone_search_edit)).setText("44");
        runUntil("the country with code 44", () -> findView(search.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && "United Kingdom +44".contentEquals(((TextView) v).getText())) != null, 5_000);
    }

    /**
     * Job 10: phone and password, then the SMS code (a wrong one is refused), then profile completion, whose avatar
     * upload (before the account exists) and registration land on the main tabs.
     */
    @Test
    public void smsRegistrationReachesProfileCompletion() throws Exception {
        Intent start = new Intent(app, RegisterOrResetPwdActivity.class).putExtra("page_type", RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE);
        Activity phone = open(RegisterOrResetPwdActivity.class, start);
        ((EditText) phone.findViewById(R.id.editText_phone_number)).setText("13800000011");
        ((EditText) phone.findViewById(R.id.editText_password)).setText("secret11");
        tap(phone, R.id.layout_submit);
        Activity verify = open(VerifyCodeCheckActivity.class, expect(VerifyCodeCheckActivity.class));
        String code = call("GET", "/_test/smsCode?phone=13800000011", null).get("code").getAsString();

        type(verify, code.equals("000000") ? "111111" : "000000");
        runUntil("the wrong-code toast", () -> toast(R.string.text_code_error).equals(ShadowToast.getTextOfLatestToast()), 10_000);
        type(verify, code);
        Intent next = expect(PerfectInfoActivity.class);
        assertEquals("13800000011", next.getStringExtra("key_phone_number"));
        Activity profile = open(PerfectInfoActivity.class, next);

        // The camera tool's picker hands back the avatar file (its own job).
        File avatar = new File(app.getCacheDir(), "avatar.jpg");
        FileUtils2.writeStringToFile(avatar.getPath(), "avatar bytes");
        tap(profile, R.id.image_select_avatar);
        shadowOf(profile).receiveResult(expect(CameraToolTabActivity.class), Activity.RESULT_OK, new Intent().putExtra("key_avatar_file_path", avatar.getPath()));
        ((EditText) profile.findViewById(R.id.editText_nick_name)).setText("Eleven");
        tap(profile, R.id.text_submit);

        expect(MainTabActivity.class);
        String key = call("GET", "/user/V1/get?uid=" + FlowApplication.getUserInfoDataProvider().getCurrentUserId(), null).get("avatarPath").getAsString();
        try (Scanner stored = new Scanner(new URL(baseUrl + "/" + key).openStream(), "UTF-8")) {
            assertEquals("avatar bytes", stored.nextLine());
        }
    }

    /** Job 10: a school picked at profile completion is registered as the school list gave it, its type code too. */
    @Test
    public void registrationKeepsThePickedSchoolsTypeCode() throws Exception {
        // The phone is verified as the code page leaves it (its own job), then the profile is completed.
        JsonObject verify = new JsonObject();
        verify.addProperty("token", call("GET", "/_test/carrierToken?phone=13800000015", null).get("phoneAccessToken").getAsString());
        call("POST", "/verifycode/verifyPhone", verify);
        Activity profile = open(PerfectInfoActivity.class, new Intent().putExtra("key_phone_number", "13800000015").putExtra("key_password", "secret15"));
        File avatar = new File(app.getCacheDir(), "avatar.jpg");
        FileUtils2.writeStringToFile(avatar.getPath(), "avatar bytes");
        tap(profile, R.id.image_select_avatar);
        shadowOf(profile).receiveResult(expect(CameraToolTabActivity.class), Activity.RESULT_OK, new Intent().putExtra("key_avatar_file_path", avatar.getPath()));
        tap(profile, R.id.layout_select_school);
        shadowOf(profile).receiveResult(expect(SimplePageActivity.class), Activity.RESULT_OK, new Intent().putExtra("key_value_select_school",
                NearbySchoolResponse.NearbyEntity.builder().id("s1").name("North High").type("School;Middle school").typecode("141202").build()));
        ((EditText) profile.findViewById(R.id.editText_nick_name)).setText("Fifteen");
        // ClickUtils keeps the last accepted tap in a static, which outlives an earlier test's clock.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -500L);
        tap(profile, R.id.text_submit);

        expect(MainTabActivity.class);
        JsonObject me = call("GET", "/user/V1/get?uid=" + FlowApplication.getUserInfoDataProvider().getCurrentUserId(), null);
        assertEquals("141202", me.getAsJsonObject("schoolInfo").get("typecode").getAsString());
    }

    private void type(Activity verify, String code) {
        ViewGroup boxes = verify.findViewById(R.id.verification_code_input);
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
    }

    /** Job 11: the token the app saved at the last session brings up "welcome back"; one tap logs that user in again. */
    @Test
    public void welcomeBackLogsTheLastUserInAgain() throws Exception {
        UserInfoDataEntity user = signUp("13800000012", "twelve");
        String token = FlowApplication.getHttpManager().getUserService().getOneKeyLoginToken(new CommonPostBody(new SimpleRequest()))
                .execute().body().getData().getOneKeyLoginToken();
        PathConfig.initPaths(app);
        FileUtils2.writeStringToFile(PathConfig.flowFilesPath + "@0.0.0.0.0.0", token);
        LoginManager.newInstance().saveUserInfo(new UserInfoDataEntity());

        new SplashLauncher().launch(open(Activity.class, new Intent()), null, true);
        Activity back = open(WelcomeBackActivity.class, expect(WelcomeBackActivity.class));
        tap(back, R.id.image_quick_login_button);
        expect(MainTabActivity.class);
        assertEquals(user.getUserId(), FlowApplication.getUserInfoDataProvider().getCurrentUserId());
    }

    /** Job 12: when registration ends, the main tabs open under the talent page, which lists people to follow; "Next" leaves it. */
    @Test
    public void onboardingListsPeopleToFollow() throws Exception {
        signUp("13800000013", "thirteen");
        signUp("13800000014", "fourteen");
        AppCompatActivity profile = open(PerfectInfoActivity.class, new Intent().putExtra("key_phone_number", "13800000014"));
        new RegisterFollowHelper((BaseFragment) profile.getSupportFragmentManager().getFragments().get(0))
                .finishRegisterFlow(false, false, null, "mobile");
        expect(MainTabActivity.class);
        Activity talent = open(SimplePageActivity.class, expect(SimplePageActivity.class));
        RecyclerView list = talent.findViewById(R.id.recycler_view);
        runUntil("the recommended people", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2, 10_000);
        ((BaseTitleActivity) talent).getTitleBar().getRightText().performClick();
        assertTrue(talent.isFinishing());
    }

    /** Job 13: the scan icon opens the scanner (the camera edge); a scanned login code opens the confirm page, which confirms it. */
    @Test
    public void scannedQrCodeConfirmsTheWebLogin() throws Exception {
        signUp("13800000015", "fifteen");
        SettingPageActivity settings = open(SettingPageActivity.class, new Intent());
        settings.getTitleBar().getRightIcon().performClick();
        Intent scanner = expect(com.yzq.zxinglibrary.android.CaptureActivity.class);
        shadowOf(settings).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", "flowlocal://login_qr?token=web42"));
        Activity confirm = open(QrScanLoginActivity.class, expect(QrScanLoginActivity.class));
        findText(confirm.getWindow().getDecorView(), app.getString(R.string.text_login)).performClick();
        runUntil("the confirmed login", confirm::isFinishing, 10_000);
    }

    private static TextView findText(View root, String text) {
        return findView(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isClickable());
    }
}
