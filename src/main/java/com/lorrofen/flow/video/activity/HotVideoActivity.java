package com.lorrofen.flow.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.video.fragment.HotVideoFragment;

/**
 * The hot long-video list of one channel: hosts HotVideoFragment, which reads the channel and
 * whether to report exposures from this intent.
 */
public class HotVideoActivity extends BaseSwipeBackActivity {

    public static void launchForChannel(Context context, int channelId) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_CHANNEL_ID", channelId);
        bundle.putBoolean("key_should_report_statistics", true);
        ActivityLauncher.startContextActivityWithBundle(context, HotVideoActivity.class, bundle);
    }

    /**
     * A video tapped in the recommend feed: it plays over the list of its channel, which the user
     * finds on going back.
     */
    public static void start(Context context, int channelId, ItemFeedDataEntity feed) {
        launchForChannel(context, channelId);
        HotVideoPlayActivity.launch(context, feed, 0, false, FeedPageType.RECOMMEND, ProfileHelper.isSelf(feed.getUserId()), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (HotVideoFragment) Fragment.instantiate(this, HotVideoFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_hot);
    }
}
