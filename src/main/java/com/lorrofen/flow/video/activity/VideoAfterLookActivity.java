package com.lorrofen.flow.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.video.fragment.VideoAfterLookFragment;

/**
 * The watch-later list: hosts VideoAfterLookFragment, whose manage toggle sits on this title bar.
 */
public class VideoAfterLookActivity extends BaseSwipeBackActivity {

    public static void launch(Activity activity) {
        ActivityLauncher.startActivity(activity, VideoAfterLookActivity.class);
    }

    /**
     * Reports a tap on a watch-later entry; from tells which entry it was (1: settings).
     */
    public static void reportAfterLookClick(int from) {
        FeedStatsHelper.reportActionWithExtra(PageUserActionStatisticsData.ActionType.CLICK_VIDEO_AFTER_LOOK, String.valueOf(from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoAfterLookFragment afterLookFragment = (VideoAfterLookFragment) Fragment.instantiate(this, VideoAfterLookFragment.class.getName());
        afterLookFragment.setTitleBar(getTitleBar());
        fragment = afterLookFragment;
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_after_look);
    }
}
