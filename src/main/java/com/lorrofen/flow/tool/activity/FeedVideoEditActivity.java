package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.FeedVideoEditFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Edits a recorded or picked video (trim, filters, cover): hosts FeedVideoEditFragment, which
 * reads the draft (as JSON), the page the tool was opened from and, when the composer asks for a
 * new cut, the composer's class name from this intent. Started again while it is open, it comes
 * back with the new draft.
 */
public class FeedVideoEditActivity extends BaseMonitorActivity {

    public static void launch(Context context, SendFeedInfoData sendFeedInfo) {
        startWithExtras(context, sendFeedInfo, null, null);
    }

    public static void launch(Context context, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType) {
        startWithExtras(context, sendFeedInfo, fromPageType, null);
    }

    public static void start(Activity activity, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType) {
        startWithExtras(activity, sendFeedInfo, fromPageType, null);
    }

    /**
     * From the composer: pageClassName names it, so the edit only cuts and goes back there.
     */
    public static void start(Activity activity, CameraToolFromPageType fromPageType, SendFeedInfoData sendFeedInfo, String pageClassName) {
        startWithExtras(activity, sendFeedInfo, fromPageType, pageClassName);
    }

    private static void startWithExtras(Context context, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType, String pageClassName) {
        Intent intent = new Intent();
        intent.putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfo));
        if (fromPageType != null) {
            intent.putExtra("key_from_page", fromPageType);
        }
        if (pageClassName != null) {
            intent.putExtra("key_page_class_name", pageClassName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityLauncher.startActivityWithIntent(context, FeedVideoEditActivity.class, intent, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedVideoEditFragment) Fragment.instantiate(this, FeedVideoEditFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((FeedVideoEditFragment) fragment).onNewIntent(intent);
    }

    @Override
    public boolean useTitle() {
        return false;
    }
}
