/*
 * Opens the collection list page, a screen with no title bar that holds one
 * CollectionListPageFragment. The starter bundles the title, feed id, two paging tags and a
 * StatisticBean with source type 10, then launches. After onCreate installs the fragment, touches,
 * pause and finish are routed through it.
 */
package com.lorrofen.flow.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.CollectionListPageFragment;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 收藏-列表页
 */
public class CollectionListPageActivity extends BaseSwipeBackActivity {

    public static void startCollectionListPage(
            Context mContext, String requestTitle, String feedId, long nextPageTag, long firstLoadMoreTag) {

        Bundle bundle = new Bundle();
        bundle.putString("key_title_text", requestTitle);
        bundle.putString("key_feed_id", feedId);
        // nextPageTag is stored under "key_user_id" and firstLoadMoreTag under
        // "key_picture_wall_request_page_next", so readers must use these keys rather than the
        // parameter names.
        bundle.putLong("key_user_id", nextPageTag);
        bundle.putLong("key_picture_wall_request_page_next", firstLoadMoreTag);

        StatisticBean.StatisticBeanBuilder statisticBuilder = StatisticBean.builder();
        statisticBuilder.sourceType(10);
        bundle.putSerializable("params_name_source_type", statisticBuilder.build());

        ActivityLauncher.startContextActivityWithBundle(mContext, CollectionListPageActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (CollectionListPageFragment) Fragment.instantiate(this, CollectionListPageFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls ThreadUtils2.removeAllCallbacks on every pause, not only on finish, after the base
        // class has paused.
        ThreadUtils2.removeAllCallbacks();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment receives the current isSwipeBacking() state with each event. A true return
        // ends dispatch before super.dispatchTouchEvent.
        return ((CollectionListPageFragment) fragment).handleTouchEvent(ev, isSwipeBacking()) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The null check covers a finish before onCreate has assigned the fragment, and release
        // always precedes super.finish.
        if (fragment != null) {
            ((CollectionListPageFragment) fragment).release();
        }
        super.finish();
    }
}
