/*
 * Shows the total-like list for one feed in a FeedTotalLikeInfoFragment under the text_like title.
 * The starter passes the feed id and an int source type of 21.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.feed.video.fragment.FeedTotalLikeInfoFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Feed总点赞页-总点赞页
 */
public class FeedTotalLikeInfoActivity extends BaseSwipeBackActivity {

    public static void startFeedTotalLikeInfo(Context mContext, String feedId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_feed_id", feedId);
        // Here the source type is a plain int 21, while other starters in this package store a
        // StatisticBean under the same key. A reader on this page must therefore read it as an
        // int.
        bundle.putInt("params_name_source_type", 21);
        ActivityLauncher.startContextActivityWithBundle(mContext, FeedTotalLikeInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (FeedTotalLikeInfoFragment) Fragment.instantiate(this, FeedTotalLikeInfoFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_like);
    }
}
