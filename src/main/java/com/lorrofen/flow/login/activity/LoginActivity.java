package com.lorrofen.flow.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.login.fragment.LoginFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Phone and password login; hosts LoginFragment, which reads the number and area code to fill in
 * from the extras "page_area_phone_number", "page_area_code" and "page_area_name".
 */
public class LoginActivity extends BaseSwipeBackActivity {

    public static void launch(Activity activity) {
        ActivityLauncher.startActivity(activity, LoginActivity.class);
    }

    /**
     * Opens login with the number and area code filled in, e.g. from registration when the number
     * is already taken.
     */
    public static void start(Activity activity, String phoneNumber, String areaCode, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("page_area_phone_number", phoneNumber);
        bundle.putString("page_area_code", areaCode);
        bundle.putString("source", source);
        ActivityLauncher.startActivityWithBundle(activity, LoginActivity.class, bundle);
    }

    /**
     * With clearTop, the pages opened above an earlier login page close and login opens again
     * with the new number.
     */
    public static void launchWithFlags(Activity activity, String phoneNumber, String areaCode, boolean clearTop) {
        Intent intent = new Intent();
        intent.putExtra("page_area_phone_number", phoneNumber);
        intent.putExtra("page_area_code", areaCode);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        ActivityLauncher.startActivityWithIntent(activity, LoginActivity.class, intent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (LoginFragment) Fragment.instantiate(this, LoginFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhoneZoneActivity returns the chosen area under request code 960.
        if (resultCode == RESULT_OK && requestCode == PhoneZoneActivity.REQUEST_CODE) {
            PhoneZoneEntity.DataBean.AllBean dataBean = (PhoneZoneEntity.DataBean.AllBean) data.getSerializableExtra("key_phone_zone");
            if (ObjectUtils.isNotEmpty(dataBean)) {
                ((LoginFragment) fragment).setAreaCodeAndName(dataBean.getCountryCode(), dataBean.getCountryName());
            }
        }
    }
}
