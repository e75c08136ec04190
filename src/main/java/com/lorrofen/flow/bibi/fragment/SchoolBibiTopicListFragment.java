/*
 * Topic list screen: loadData requests the topic list over HTTP and appends every returned topic
 * to the adapter. Tapping a topic either opens that topic's feed list, when the screen was entered
 * from the main page, or hands the topic name back to the calling activity with RESULT_OK and
 * closes it. The entry source is read from the intent once in initViews and kept in from.
 */
package com.lorrofen.flow.bibi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiFeedListActivity;
import com.lorrofen.flow.bibi.adapter.SchoolBibiTopicListAdapter;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.data.BibiTopicListFrom;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiTopicListModel;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.bibi.common.BibiTopic;
import com.lorrofen.flow.data.model.bibi.response.BibiHotTopicListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolBibiTopicListFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView)
    PullRecyclerView recyclerView;

    /**
     * Set once in initViews and read by the click listener; it falls back to MAIN_PAGE when there
     * is no activity.
     */
    BibiTopicListFrom from;

    private SchoolBibiTopicListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycle_view;
    }

    @Override
    protected void initViews(View contentView, Bundle paramBundle) {
        ButterKnife.bind(this, contentView);
        adapter = new SchoolBibiTopicListAdapter();
        adapter.setData(new ArrayList());
        from = getFromType();
        recyclerView.setCanRefresh(false);
        recyclerView.setCanLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(topic -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Every source other than MAIN_PAGE returns the topic to the caller instead of
                // opening its feed.
                if (from == BibiTopicListFrom.MAIN_PAGE) {
                    SchoolBibiFeedListActivity.startWithTopic(activity, BibiFeedListType.TOPIC_DETAIL, topic.getTopic());
                } else {
                    // return the chosen topic to the caller
                    Intent intent = new Intent();
                    intent.putExtra("key_select_topic_name", topic.getTopic());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    private BibiTopicListFrom getFromType() {
        if (getActivity() == null) {
            return BibiTopicListFrom.MAIN_PAGE;
        }
        // The int from key_enter_from_page, 0 when absent, is mapped through
        // BibiTopicListFrom.get.
        return BibiTopicListFrom.get(getActivity().getIntent().getIntExtra("key_enter_from_page", 0));
    }

    @Override
    protected void loadData() {
        // The refresh indicator is stopped in showTopics once usable data arrives.
        recyclerView.setRefreshing(true);
        FlowApplication.getHttpManager().getSchoolBibiService().getSeeMoreBibiTopicListData().enqueue(new RepeatLoginResponseListener<BibiHotTopicListResponse>() {
            @Override
            public void success(BibiHotTopicListResponse bibiHotTopicListResponse) {
                onResponse(bibiHotTopicListResponse);
            }

            public void onResponse(BibiHotTopicListResponse response) {
                // A null response or null data leaves the list unchanged.
                if (response == null || response.getData() == null) {
                    return;
                }

                showTopics(response.getData());
            }
        });
    }

    private void showTopics(BibiHotTopicListResponse.BibiHotTopicListData data) {
        // A gone or finishing activity leaves the views untouched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        recyclerView.stopRefreshing();
        // Topics are appended to the list the adapter already holds, so each load adds its topics
        // after any that are already present.
        List<SchoolBibiTopicListModel> list = adapter.getData();
        for (BibiTopic bibiTopic : data.getTopicList()) {
            list.add(new SchoolBibiTopicListModel(bibiTopic));
        }
        adapter.notifyDataSetChanged();
    }
}
