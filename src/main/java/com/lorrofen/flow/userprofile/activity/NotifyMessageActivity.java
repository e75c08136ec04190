package com.lorrofen.flow.userprofile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.userprofile.fragment.NotifyMessageFragment;

/**
 * 消息通知, opened by the "notice" scheme.
 */
public class NotifyMessageActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (NotifyMessageFragment) Fragment.instantiate(this, NotifyMessageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return "消息通知";
    }
}
