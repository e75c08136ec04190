package com.lorrofen.flow.tool.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.FeedPicturePreviewFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Full-screen preview of a draft before it is sent: hosts FeedPicturePreviewFragment, which reads
 * the draft from "key_send_feed_preview_data".
 */
public class FeedPicturePreviewActivity extends BaseMonitorActivity {

    /**
     * sourceView is the thumbnail the preview was opened from; this host plays no transition from
     * it, so null is accepted.
     */
    public static void start(Context context, View sourceView, SendFeedInfoData sendFeedInfoData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_send_feed_preview_data", JsonUtils.getPlainGson().toJson(sendFeedInfoData));
        ActivityLauncher.startContextActivityWithBundle(context, FeedPicturePreviewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedPicturePreviewFragment) Fragment.instantiate(this, FeedPicturePreviewFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }
}
