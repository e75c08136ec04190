package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.WebViewFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 网页：标题栏加 WebViewFragment；地址在 intent 的 KEY_WEB_URL，标题在 KEY_WEB_TITLE。
 */
public class WebViewPageActivity extends BaseSwipeBackActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_URL", url);
        ActivityLauncher.startActivityWithIntent(context, WebViewPageActivity.class, intent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reads the title from its arguments and the url from this intent.
        fragment = (WebViewFragment) Fragment.instantiate(this, WebViewFragment.class.getName(), getIntent().getExtras());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("KEY_WEB_TITLE");
    }

    @Override
    public boolean useTitle() {
        return true;
    }
}
