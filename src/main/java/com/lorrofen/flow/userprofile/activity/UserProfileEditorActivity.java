package com.lorrofen.flow.userprofile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.UserProfileEditorFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 编辑个人资料: the title bar's back icon and save text go to the editor fragment.
 */
public class UserProfileEditorActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        ActivityLauncher.startContextActivity(context, UserProfileEditorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (UserProfileEditorFragment) Fragment.instantiate(this, UserProfileEditorFragment.class.getName());
        replaceFragment(fragment);
        titleBar.getRightText().setText(ResourceUtils.getString(R.string.text_save));
        ((UserProfileEditorFragment) fragment).bindActions(titleBar.getLeftIcon(), titleBar.getRightText());
    }

    @Override
    protected String getTitleText() {
        return "编辑资料";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school page is started from this activity; its result (291) belongs to the page.
        if (requestCode == 291) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
