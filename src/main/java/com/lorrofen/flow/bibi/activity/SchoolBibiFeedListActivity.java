/*
 * Opens a feed list page whose list type, and optionally a topic, come in through the intent.
 * Callers pick start or startWithTopic, and both store the enum's ordinal rather than the enum
 * itself. On each onStart the activity reads the type and topic back and pushes them into the
 * SchoolBibiFeedListFragment, which also sets up the title bar.
 */
package com.lorrofen.flow.bibi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.fragment.SchoolBibiFeedListFragment;
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;
import com.lorrofen.flow.utils.ActivityLauncher;

/**
 * 学校Bibi列表页面
 */

public class SchoolBibiFeedListActivity extends BaseSwipeBackActivity {
    public static void start(Context context, BibiFeedListType bibiFeedListType) {
        Bundle bundle = new Bundle();
        // An int ordinal is stored, so the order of the BibiFeedListType constants must not change
        // while such intents can still be delivered.
        bundle.putInt("key_bibi_feed_list_type", bibiFeedListType.ordinal());
        ActivityLauncher.startContextActivityWithBundle(context, SchoolBibiFeedListActivity.class, bundle);
    }

    public static void startWithTopic(Context context, BibiFeedListType bibiFeedListType, String topicName) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_bibi_feed_list_type", bibiFeedListType.ordinal());
        bundle.putString("key_bibi_topic_name", topicName);
        ActivityLauncher.startContextActivityWithBundle(context, SchoolBibiFeedListActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        // The title comes from the fragment through updateTitleBar, so the base title is left
        // empty.
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = ((SchoolBibiFeedListFragment) Fragment
                .instantiate(this, SchoolBibiFeedListFragment.class.getName()));
        replaceFragment(fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // If the extra is missing, the default 0 is passed, which BibiFeedListType.get maps as it
        // sees fit.
        BibiFeedListType bibiFeedListType = BibiFeedListType.get(intent.getIntExtra("key_bibi_feed_list_type", 0));
        // The topic is null when the page was opened with start and not startWithTopic.
        String topicName = intent.getStringExtra("key_bibi_topic_name");
        ((SchoolBibiFeedListFragment) fragment).setFeedListType(bibiFeedListType);
        ((SchoolBibiFeedListFragment) fragment).updateTitleBar(headerView, topicName);
    }
}
