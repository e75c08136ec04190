package com.lorrofen.flow.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.video.fragment.HotVideoPlayFragment;

/**
 * Plays one long video with its comments and the next videos: hosts HotVideoPlayFragment, which
 * reads the feed (as JSON), its index, the page type and the comment to open from this intent.
 */
public class HotVideoPlayActivity extends BaseSwipeBackActivity {

    /**
     * isSelf marks the viewer's own video, whose comments show their time.
     */
    public static void launch(Context context, ItemFeedDataEntity feed, int index, boolean showInput,
                              FeedPageType pageType, boolean isSelf, String commentId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_data", JsonUtils.getPlainGson().toJson(feed));
        bundle.putInt("key_item_feed_index", index);
        bundle.putBoolean("key_should_show_input_soft_box", showInput);
        bundle.putSerializable("key_feed_page_type", pageType);
        bundle.putBoolean("key_show_comment_timestamp", isSelf);
        bundle.putString("key_item_comment_id", commentId);
        ActivityLauncher.startContextActivityWithBundle(context, HotVideoPlayActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (HotVideoPlayFragment) Fragment.instantiate(this, HotVideoPlayFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The player leaves full screen first; only a back press outside it closes the page.
        ((HotVideoPlayFragment) fragment).onBackPressed();
    }
}
