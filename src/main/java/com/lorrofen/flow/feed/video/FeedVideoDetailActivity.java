/*
 * Hosts a swipe-back detail screen whose pager shows a video detail fragment first and, for most
 * page types, the author's profile page second. The static start methods put the feed item as
 * JSON, the source page type's ordinal and sometimes a list position into a bundle. onCreate
 * unpacks these values, gives both fragments the same pager and builds the adapter from the
 * fragments list. The inherited fragment field holds the page-0 video fragment. The adapter
 * refreshes that field when it instantiates page 0, and both result forwarding and the
 * swipe-finished listener read it to reach the player.
 */
package com.lorrofen.flow.feed.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.commonui.swipeback.FlowSwipeBackLayout;
import com.lorrofen.flow.data.event.FeedVideoPosEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.feed.video.fragment.FeedVideoDetailFragment;
import com.lorrofen.flow.feed.video.mvp.presenter.FeedVideoDetailPresenter;
import com.lorrofen.flow.feed.video.mvp.view.FeedVideoContentView;
import com.lorrofen.flow.userprofile.fragment.UserProfileFragment;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.widget.ControlScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedVideoDetailActivity extends BaseSwipeBackActivity {

    public static int sPageIndex;
    /**
     * Pager pages in order: index 0 is the video fragment and index 1, when present, is the
     * profile fragment, so getCount returns 1 or 2.
     */
    List<Fragment> fragments = new ArrayList<>();

    //feed数据
    private ItemFeedDataEntity feedItem;
    private ControlScrollViewPager viewPager;
    /**
     * Index of the item in the caller's feed. It stays 0 unless the launch came from FOLLOW, and
     * it is sent back in the position event when the swipe finishes.
     */
    private int feedPosition;
    /**
     * Static, so it is shared by every instance of this activity; it holds the author id of the
     * last item whose profile page was added.
     */
    private static long sUserId;
    /**
     * Only stored and returned here; onCreate sets it to true.
     */
    private boolean swipeEnabled;

    /**
     * context must be a FragmentActivity because it is cast before launching; unlike the other
     * starters, this one also puts the choose-id type in the bundle.
     */
    public static void startWithChooseIdAndPosition(Context context, ItemFeedDataEntity itemFeedDataEntity, FeedPageType type,
                                                    String chooseIdType, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_INFO", JsonUtils.getPlainGson().toJson(itemFeedDataEntity));
        bundle.putInt("key_from_feed_video_page_type", type.ordinal());
        bundle.putString("key_from_feed_video_choose_id_type", chooseIdType);
        bundle.putInt("key_item_position_in_feed", position);

        ActivityLauncher.startActivityWithBundle((FragmentActivity) context, FeedVideoDetailActivity.class, bundle);

    }

    public static void startWithPosition(Context context, ItemFeedDataEntity itemFeedDataEntity, FeedPageType type, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_INFO", JsonUtils.getPlainGson().toJson(itemFeedDataEntity));
        bundle.putInt("key_from_feed_video_page_type", type.ordinal());
        bundle.putInt("key_item_position_in_feed", position);

        ActivityLauncher.startContextActivityWithBundle(context, FeedVideoDetailActivity.class, bundle);

    }

    public static void start(Context context, ItemFeedDataEntity itemFeedDataEntity, FeedPageType type) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_INFO", JsonUtils.getPlainGson().toJson(itemFeedDataEntity));
        bundle.putInt("key_from_feed_video_page_type", type.ordinal());
        ActivityLauncher.startContextActivityWithBundle(context, FeedVideoDetailActivity.class, bundle);
    }

    /**
     * Puts only the feed id, not the JSON item, in the bundle. In onCreate the JSON extra is then
     * absent, Gson returns null for feedItem, and the pager holds only the video page.
     */
    public static void startWithFeedId(Context context, String feedId, FeedPageType type) {
        Bundle bundle = new Bundle();
        bundle.putString("key_item_feed_id_INFO", feedId);
        bundle.putInt("key_from_feed_video_page_type", type.ordinal());
        ActivityLauncher.startContextActivityWithBundle(context, FeedVideoDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video_feed);
        StatusBarHelper.setStatusBarColor(this, R.color.black, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeEnabled(true);
        viewPager = (ControlScrollViewPager) findViewById(R.id.view_pager_feed_interaction_video);
        // Created first because the lines below configure it before it is added as page 0.
        fragment = FeedVideoDetailFragment.Companion.newInstance();

        feedItem = JsonUtils.getPlainGson().fromJson(getIntent().getStringExtra("key_item_feed_INFO"), ItemFeedDataEntity.class);
        // Falls back to ordinal 0 when no page type was passed.
        int fromFeedVideoPage = getIntent().getIntExtra("key_from_feed_video_page_type", 0);
        ((FeedVideoDetailFragment) fragment).setViewPager(viewPager);
        if (feedItem != null) {

            // Only a FOLLOW launch carries a resume point: the item's current video position and
            // its feed index go to the fragment through setPlayPosition.
            if (fromFeedVideoPage == FeedPageType.FOLLOW.ordinal()) {
                long videoPosition = feedItem.getFeedVod().getCurrentPosition();
                feedPosition = getIntent().getIntExtra("key_item_position_in_feed", 0);
                ((FeedVideoDetailFragment) fragment).setPlayPosition(videoPosition, feedPosition);
            }
        }
        fragments.add(fragment);
        // The profile page is skipped when there is no item or when the source is PICTURE_WALL,
        // which leaves a single-page pager.
        if (feedItem != null && FeedPageType.PICTURE_WALL != FeedPageType.get(fromFeedVideoPage)) {
            sUserId = feedItem.getUserId();
            UserProfileFragment userProfileFragment = UserProfileFragment.newInstance((sUserId));
            userProfileFragment.setViewPager(viewPager);
            fragments.add(userProfileFragment);
        }

        // The adapter reads pages from the fragments list, so the list must be complete before the
        // adapter is set here.
        viewPager.setAdapter(new FeedDetailPagerAdapter(getSupportFragmentManager()));
        swipeBackLayout.setSwipeListener(new FlowSwipeBackLayout.SwipeListener() {
            @Override
            public void onSwipePositionChanged(View view, float fractionAnchor, float fractionScreen) {

            }

            @Override
            public void onSwipeFinished(View view, boolean finish) {
                // Report the current playback position so the feed can resume from it
                FeedVideoDetailFragment feedVideoDetailFragment = (FeedVideoDetailFragment) fragment;
                // Any link in this chain may be null, for instance before the fragment's view
                // exists, so the event is posted only when a player can be reached; it is posted
                // whether or not finish is true.
                if (feedVideoDetailFragment != null) {
                    FeedVideoContentView videoContentView = feedVideoDetailFragment.getVideoContentView();
                    if (videoContentView != null) {
                        FeedVideoDetailPresenter videoPresenter = videoContentView.getMPresenter();
                        if (videoPresenter != null) {
                            FeedDetailVideoPlayer player = videoPresenter.getPlayer();
                            if (player != null) {
                                // feedPosition is still 0 here unless the launch came from FOLLOW.
                                EventBus.getDefault().post(new FeedVideoPosEvent(player.getCurrentPositionWhenPlaying(), feedPosition));
                            }
                        }
                    }
                }
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes every result on to the current page-0 fragment as well.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected boolean shouldShowTitleBottomLine() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    class FeedDetailPagerAdapter extends FragmentStatePagerAdapter {
        public FeedDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Position 0 is the video page. Updating the field here keeps the swipe listener and
            // onActivityResult pointed at the live fragment rather than at the unattached instance
            // built in onCreate.
            if (position == 0) {
                // After re-creation the pager hands back its restored fragment, not the new one.
                fragment = (FeedVideoDetailFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
