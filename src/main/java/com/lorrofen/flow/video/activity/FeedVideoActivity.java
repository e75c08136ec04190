package com.lorrofen.flow.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.video.fragment.FeedVideoListFragment;

/**
 * The video list of a recommend channel, opened on the tapped video: hosts FeedVideoListFragment,
 * which reads the channel, the tapped feed and its exposure data (as JSON) from this intent.
 */
public class FeedVideoActivity extends BaseSwipeBackActivity {

    public static void launch(Context context, String feedId, int channelId, FeedExposureStatisticsData exposureData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_click_item_video_feed_id", feedId);
        bundle.putInt("key_channel_id", channelId);
        bundle.putString("key_item_outside_exposure_data", JsonUtils.getPlainGson().toJson(exposureData));
        ActivityLauncher.startContextActivityWithBundle(context, FeedVideoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedVideoListFragment) Fragment.instantiate(this, FeedVideoListFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The list sees each touch first (comment keyboard, picture zoom); while the page is being
        // swiped away the zoom leaves the touch alone.
        if (fragment instanceof FeedVideoListFragment && ((FeedVideoListFragment) fragment).interceptTouch(ev, isSwipeBacking())) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
