/*
 * Opens the legal terms screen: start launches this swipe-back activity, getTitleText reads its
 * title from a string resource, and onCreate shows a new LegalPageFragment as its content through
 * replaceFragment.
 */
package com.lorrofen.flow.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.setting.fragment.LegalPageFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * @Description 法律条款页面
 */

public class LegalPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, LegalPageActivity.class);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_legal_item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is kept in the inherited fragment field as well as being shown.
        fragment = (LegalPageFragment) Fragment.instantiate(this, LegalPageFragment.class.getName());
        replaceFragment(fragment);
    }
}
