package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.StarRankDetailTabFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * Hosts StarRankDetailTabFragment, which reads the rank tag, the channel and where the page was
 * opened from out of this intent, and sets the title bar's text itself.
 */
public class StarRankDetailTabActivity extends BaseSwipeBackActivity {

    /**
     * Where the ranking was opened from: the recommend feed, a topic activity or the talent ranks.
     */
    public enum PageFromType {
        RECOMMEND,
        SUBJECT,
        TALENT
    }

    public static void start(Context context, String tag, int channelId) {
        start(context, tag, channelId, PageFromType.RECOMMEND);
    }

    public static void start(Context context, String tag, int channelId, PageFromType pageFromType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_star_rank_tag", tag);
        bundle.putInt("key_channel_id", channelId);
        bundle.putSerializable("key_page_from_type", pageFromType);
        ActivityLauncher.startContextActivityWithBundle(context, StarRankDetailTabActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (StarRankDetailTabFragment) Fragment.instantiate(this, StarRankDetailTabFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_rank_list);
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }
}
