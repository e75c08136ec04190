/*
 * Opens a city feed detail screen holding a single CityFeedDetailFragment. The static starter
 * packs the feed id and picture position into a bundle and launches through ActivityLauncher.
 * onCreate installs the fragment, and touch handling and teardown are forwarded to it.
 */
package com.lorrofen.flow.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.main.fragment.CityFeedDetailFragment;
import com.lorrofen.flow.utils.ActivityLauncher;

public class CityFeedDetailActivity extends BaseSwipeBackActivity{
    /**
     * Takes no Context: the launch uses ContextHolder's context, so code that holds no context can
     * call it. The position is stored under "key_page_size".
     */
    public static void startCityFeedDetail(String feedId, int picturePosition){
        Bundle bundle = new Bundle();
        bundle.putString("key_feed_id", feedId);
        bundle.putInt("key_page_size" , picturePosition);
        ActivityLauncher.startContextActivityWithBundle(ContextHolder.getContext(), CityFeedDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (CityFeedDetailFragment) Fragment.instantiate(this, CityFeedDetailFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_city);
    }

    @Override
    public boolean useTitle() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment sees each event first, always with false as its second argument. When it
        // returns true, super.dispatchTouchEvent is skipped and the activity's own dispatch never
        // runs for that event.
        return ((CityFeedDetailFragment) fragment).dispatchTouchEvent(ev, false) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The null check covers a finish before onCreate has assigned the fragment, and release
        // runs before super.finish.
        if (fragment != null) {
            ((CityFeedDetailFragment) fragment).release();
        }
        super.finish();
    }

}
