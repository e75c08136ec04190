package com.lorrofen.flow.tool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.subject.data.OpenCameraJsResult;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.FeedMorePictureFilterFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Edits the picked or taken pictures (filters, effects, tags): hosts FeedMorePictureFilterFragment,
 * which reads the draft (as JSON), the page the tool was opened from and the topic page's request
 * from this intent. Started again while it is open (editing a picture again from the composer),
 * it comes back with the new draft instead of opening a second time.
 */
public class FeedMorePictureFilterActivity extends BaseMonitorActivity {

    public static void start(Activity activity, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType) {
        start(activity, sendFeedInfo, fromPageType, null);
    }

    public static void start(Activity activity, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType,
                             OpenCameraJsResult subjectJsResult) {
        Intent intent = new Intent();
        intent.putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(sendFeedInfo));
        intent.putExtra("key_from_page", fromPageType);
        if (subjectJsResult != null) {
            intent.putExtra("key_subject_js_result", subjectJsResult);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityLauncher.startActivityWithIntent(activity, FeedMorePictureFilterActivity.class, intent, false);
    }

    /**
     * From the camera, with the picture just taken.
     */
    public static void launch(Activity activity, SendFeedInfoData sendFeedInfo, CameraToolFromPageType fromPageType,
                              OpenCameraJsResult subjectJsResult) {
        start(activity, sendFeedInfo, fromPageType, subjectJsResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedMorePictureFilterFragment) Fragment.instantiate(this, FeedMorePictureFilterFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((FeedMorePictureFilterFragment) fragment).onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The page asks before the edits are dropped.
        ((FeedMorePictureFilterFragment) fragment).onBackPressed();
    }

    @Override
    public boolean useTitle() {
        return false;
    }
}
