package com.lorrofen.flow.webview.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.subject.fragement.SubjectWebViewFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Topic web page opened from a topic's web tab: title bar plus SubjectWebViewFragment; the address
 * is in the intent's KEY_WEB_URL and the title follows the page (onReceivedTitle).
 */
public class SubjectWebViewPageActivity extends BaseSwipeBackActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("KEY_WEB_URL", url);
        ActivityLauncher.startActivityWithIntent(context, SubjectWebViewPageActivity.class, intent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reads the url from this intent.
        fragment = (SubjectWebViewFragment) Fragment.instantiate(this, SubjectWebViewFragment.class.getName(), getIntent().getExtras());
        replaceFragment(fragment);
    }

    /**
     * The fragment passes the page's title through setTitle; it is shown in the title bar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public boolean useTitle() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera for the topic is started from this activity; its result (1011) belongs to the page.
        if (requestCode == 1011) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
