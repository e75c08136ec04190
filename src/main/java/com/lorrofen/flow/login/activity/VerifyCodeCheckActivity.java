package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.login.fragment.VerifyCodeCheckFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * SMS code step (VerifyCodeCheckFragment), which reads everything it needs from this intent.
 */
public class VerifyCodeCheckActivity extends BaseSwipeBackActivity {

    /**
     * @param remainTime seconds left of a running resend countdown, 0 for none
     * @param sendType   how the server sent the code ("key_verify_code"; 2 is a voice call)
     */
    public static void start(Activity activity, String phoneNumber, String password, String areaCode, int remainTime,
                             RegisterOrResetPwdActivity.Type type, int sendType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_phone_number", phoneNumber);
        bundle.putString("key_password", password);
        bundle.putString("key_area_code", areaCode);
        bundle.putInt("key_remain_time", remainTime);
        bundle.putSerializable("page_type", type);
        bundle.putInt("key_verify_code", sendType);
        ActivityLauncher.startActivityWithBundle(activity, VerifyCodeCheckActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (VerifyCodeCheckFragment) Fragment.instantiate(this, VerifyCodeCheckFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }
}
