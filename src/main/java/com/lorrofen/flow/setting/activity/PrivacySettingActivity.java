/*
 * Opens the privacy settings screen: start launches this swipe-back activity, onCreate shows a new
 * PrivacySettingFragment through replaceFragment, and the title comes from a string resource.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.setting.fragment.PrivacySettingFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * @Description 隐私设置页面
 */

public class PrivacySettingActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, PrivacySettingActivity.class);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_privacy_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = (PrivacySettingFragment) Fragment.instantiate(this, PrivacySettingFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return true;
    }
}
