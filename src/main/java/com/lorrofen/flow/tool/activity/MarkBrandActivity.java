/*
 * Hosts a MarkBrandV2Fragment on a titled screen that is launched for a result with request code
 * 819, carrying the send-feed info as JSON under "key_send_feed_info". start is the entry point.
 * onCreate builds and installs the fragment, and onActivityResult forwards every result to it, so
 * the fragment must exist before any result arrives. finish adds a slide-out-to-bottom exit
 * animation.
 */
package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.MarkBrandV2Fragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Description : 打标签
 */
public class MarkBrandActivity extends BaseTitleActivity{

    public static void start(Activity activity, SendFeedInfoData sendFeedInfoData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfoData));
        // Request code 819 is the code that NewSendFeedPreviewActivity.onActivityResult checks to
        // read the brand-tagging result and the new video path.
        ActivityLauncher.startActivityForResult(activity, MarkBrandActivity.class, bundle, 819);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (MarkBrandV2Fragment) Fragment.instantiate(this, MarkBrandV2Fragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public void finish() {
        super.finish();
        // The enter animation 0 means the screen underneath appears without animation, while this
        // one slides out downwards; the call has to follow super.finish() to apply to this
        // transition.
        overridePendingTransition(0,R.anim.slide_out_from_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the hosted fragment receive results for screens it launched
        // through this activity, because the activity receives them first.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
