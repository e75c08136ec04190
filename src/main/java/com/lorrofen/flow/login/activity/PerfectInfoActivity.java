package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.login.response.WeixinLoginData;
import com.lorrofen.flow.login.fragment.PerfectInfoFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Last registration step: avatar, nickname, gender and school (PerfectInfoFragment). The fragment
 * registers with what this intent carries: a phone and password ("key_phone_number",
 * "key_password", "key_area_code"), a one-tap carrier token ("key_register_type", "key_token") or a
 * WeChat code with the WeChat profile ("WX_CODE", "WX_NICK_NAME", "WX_SEX", "WX_AVATAR_URL").
 */
public class PerfectInfoActivity extends BaseSwipeBackActivity {

    /**
     * Registration with a phone number; from is 1 from the phone page and 2 from the SMS code
     * page, and the registration itself is the same for both.
     */
    public static void launch(Activity activity, String phoneNumber, String password, String areaCode, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("key_phone_number", phoneNumber);
        bundle.putString("key_password", password);
        bundle.putString("key_area_code", areaCode);
        ActivityLauncher.startActivityWithBundle(activity, PerfectInfoActivity.class, bundle);
    }

    /**
     * Registration with the one-tap carrier token that logged in no account (error 80002); the
     * register type is the login type the token was sent with ("4").
     */
    public static void launchWithToken(Activity activity, int from, String registerType, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("key_register_type", registerType);
        bundle.putString("key_token", token);
        ActivityLauncher.startActivityWithBundle(activity, PerfectInfoActivity.class, bundle);
    }

    /**
     * Registration of a WeChat user that has no account yet; the WeChat profile fills the page.
     */
    public static void launchWithWeixin(Context context, WeixinLoginData weixinData) {
        Intent intent = new Intent();
        intent.putExtra("WX_CODE", weixinData.getCode());
        intent.putExtra("WX_NICK_NAME", weixinData.getNickname());
        intent.putExtra("WX_SEX", weixinData.getSex());
        intent.putExtra("WX_AVATAR_URL", weixinData.getAvatarUrl());
        ActivityLauncher.startActivityWithIntent(context, PerfectInfoActivity.class, intent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (PerfectInfoFragment) Fragment.instantiate(this, PerfectInfoFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    /**
     * The login page the user came from, as the login statistics name it.
     */
    public String getFromName() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("WX_CODE"))) {
            return FlowUBCLogin.SUB_PAGE_WEIXIN;
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_token"))) {
            return FlowUBCLogin.SUB_PAGE_ONE_KEY;
        }
        return FlowUBCLogin.SUB_PAGE_MOBILE;
    }

    /**
     * The login type of that page: WeChat, else a phone login (one-tap is a phone login too).
     */
    public String resolveLoginType(String fromName) {
        return FlowUBCLogin.SUB_PAGE_WEIXIN.equals(fromName) ? FlowUBCLogin.SUB_PAGE_WEIXIN : FlowUBCLogin.SUB_PAGE_MOBILE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school picker is started from this activity; its result (182) belongs to the page.
        if (requestCode == 182) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
