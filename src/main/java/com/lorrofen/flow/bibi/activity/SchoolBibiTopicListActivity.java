/*
 * Hosts SchoolBibiTopicListFragment in a swipe-back activity titled with the hot-topic string.
 * launch stores the caller's BibiTopicListFrom as its ordinal under key_enter_from_page and starts
 * the screen for a result with request code 12288.
 */
package com.lorrofen.flow.bibi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.BibiTopicListFrom;
import com.lorrofen.flow.bibi.fragment.SchoolBibiTopicListFragment;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 话题列表页
 */

public class SchoolBibiTopicListActivity extends BaseSwipeBackActivity{


    public static void launch(Activity activity, BibiTopicListFrom from) {
        Bundle bundle = new Bundle();
        // Only the ordinal is stored, so a reader must map it back through
        // BibiTopicListFrom.values(); reordering that enum changes which constant a stored number
        // means.
        bundle.putInt("key_enter_from_page", from.ordinal());
        ActivityLauncher.startActivityForResult(activity, SchoolBibiTopicListActivity.class, bundle, 12288);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is instantiated without arguments, so the key_enter_from_page extra is not
        // forwarded to it here.
        fragment = (SchoolBibiTopicListFragment) Fragment.instantiate(this, SchoolBibiTopicListFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.text_hot_topic);
    }
}
