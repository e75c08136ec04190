/*
 * Shows one feed's detail in a ViewPager. Page 0 is an ItemFeedDetailFragment, and page 1, when
 * present, is the author's UserProfileFragment. The three starters put the feed id and the
 * FeedPageType ordinal into the bundle, and two of them also add the feed as Gson JSON. onCreate
 * parses that JSON back, builds the fragment list once and attaches an adapter that serves it.
 * Touch events and activity results go to the detail fragment, and getFeedEntity exposes the
 * parsed feed.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.MotionEvent;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.fragment.ItemFeedDetailFragment;
import com.lorrofen.flow.userprofile.fragment.UserProfileFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.widget.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Itemfeed-feed详情统一页面
 */
public class ItemFeedDetailActivity extends BaseSwipeBackActivity {

    /**
     * Filled only in onCreate and not changed afterwards. The adapter reads it for both the page
     * count and the pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ControlScrollViewPager viewPager;
    private ItemFeedDataEntity feedEntity;

    /**
     * An inner class, so it can read the activity's fragments list directly. Position 0 maps to
     * the detail fragment and 1 to the profile.
     */
    class FeedDetailPagerAdapter extends FragmentStatePagerAdapter {

        public FeedDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 进入单个Item-Feed详情
     */
    public static void startItemFeedDetail(Context mContext, ItemFeedDataEntity feedEntity, FeedPageType feedPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_id", feedEntity.getFeedId());
        // The page type travels as its ordinal and onCreate turns it back with FeedPageType.get,
        // so the enum's constant order must stay stable.
        bundle.putInt("key_from_feed_page_type", feedPageType.ordinal());
        // The whole entity is serialized, so onCreate can read the author id and the create-time
        // flag from it.
        String jsonData = JsonUtils.getPlainGson().toJson(feedEntity);
        bundle.putString("key_item_detail_feed", jsonData);
        ActivityLauncher.startContextActivityWithBundle(mContext, ItemFeedDetailActivity.class, bundle);
    }

    public static void startItemFeedDetailWithChannel(Context mContext, ItemFeedDataEntity feedEntity, FeedPageType feedPageType, int channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_id", feedEntity.getFeedId());
        bundle.putInt("key_from_feed_page_type", feedPageType.ordinal());
        bundle.putInt("key_item_recommend_channel_id", channelId);
        String jsonData = JsonUtils.getPlainGson().toJson(feedEntity);
        bundle.putString("key_item_detail_feed", jsonData);
        ActivityLauncher.startContextActivityWithBundle(mContext, ItemFeedDetailActivity.class, bundle);
    }

    /**
     * No feed JSON is added, so in onCreate feedEntity is null. The detail fragment then gets no
     * arguments here, and no profile page is added.
     */
    public static void startItemFeedDetailById(Context mContext, String feedId, FeedPageType feedPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_id", feedId);
        bundle.putInt("key_from_feed_page_type", feedPageType.ordinal());
        ActivityLauncher.startContextActivityWithBundle(mContext, ItemFeedDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_feed_item);
        StatusBarHelper.setStatusBarColor(this, R.color.white, true);

        viewPager = (ControlScrollViewPager) findViewById(R.id.view_pager_feed_detail_item);
        String itemDetailJson = getIntent().getStringExtra("key_item_detail_feed");
        // getStringExtra returns null after the id-only starter, and Gson then returns null, which
        // the checks below rely on.
        feedEntity = JsonUtils.getPlainGson().fromJson(itemDetailJson, ItemFeedDataEntity.class);
        // Falls back to ordinal 0 when the extra is missing.
        int fromFeedPageType = getIntent().getIntExtra("key_from_feed_page_type", 0);

        fragment = (ItemFeedDetailFragment) Fragment.instantiate(this, ItemFeedDetailFragment.class.getName());
        // isShowTimeStamp is set only from a parsed feed; without one, no arguments are set here.
        if (feedEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowTimeStamp", feedEntity.isShowCreateTime());
            fragment.setArguments(bundle);
        }
        fragments.add(fragment);
        // 图片墙进入时不附带用户主页
        if (feedEntity != null && FeedPageType.PICTURE_WALL != FeedPageType.get(fromFeedPageType)) {
            // Reached only with a parsed feed not opened from the picture wall, which gives the
            // pager two pages. For example, FAVORITES_DETAIL yields detail plus profile, while
            // PICTURE_WALL yields the detail page alone.
            UserProfileFragment userProfileFragment = UserProfileFragment.newInstance(feedEntity.getUserId());
            userProfileFragment.setViewPager(viewPager);
            fragments.add(userProfileFragment);
        }
        // Set after the list is complete, since the adapter reports fragments.size() as the page
        // count.
        viewPager.setAdapter(new FeedDetailPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always passes false as the second argument, and the detail fragment gets the event first
        // even when page 1 is showing.
        return ((ItemFeedDetailFragment) fragment).handleTouchEvent(ev, false) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the feed parsed in onCreate. It is null when the activity was opened by id only, or
     * before onCreate has run.
     */
    public ItemFeedDataEntity getFeedEntity() {
        return feedEntity;
    }
}
