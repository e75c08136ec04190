/*
 * Shows a list of topics under a fixed search bar row. It starts with recommended topics read as
 * JSON from the activity's intent and switches to server search results as the user types. Each
 * text change sets keyword and resets page to 1, searchTopics asks the activity-scoped
 * SearchViewModel for that page, and the observer appends the converted results, replacing the
 * list on page 1. appendTopics with reset removes every row except the search bar row. The
 * listener wiring needs the bar's view to be laid out, so it is posted after the adapter is
 * filled.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.mvp.model.MoreTopicListItemModel;
import com.lorrofen.flow.search.viewmodel.SearchViewModel;
import com.lorrofen.flow.userprofile.adapter.SimpleListAdapter;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowSearchModel;
import com.lorrofen.flow.userprofile.mvp.model.ItemSimpleCellBaseModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListSearchView;
import com.lorrofen.flow.userprofile.type.PageType;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoreTopicListPageFragment extends BaseFragment {
    @Bind(R.id.recycle_view)
    PullRecyclerView recyclerView;
    private SimpleListAdapter adapter;
    private SearchViewModel searchViewModel;

    /**
     * Pages start at 1. Load more increments this before searching, and each text change resets it
     * to 1.
     */
    int page = 1;
    private String keyword;
    View searchItemView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_topic_list;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        ButterKnife.bind(this, root);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setCanRefresh(false);
        recyclerView.setCanLoadMore(true);
        // If no keyword has been typed yet, searchTopics returns early, so this only advances page
        // and sends no request.
        recyclerView.setLoadMoreListener(() -> {
            page++;
            searchTopics();
        });


        adapter = new SimpleListAdapter();
        adapter.setData(new ArrayList<ItemSimpleCellBaseModel>());
        recyclerView.setAdapter(adapter);
        adapter.setSearchListener(scrollToTop -> {
            if (scrollToTop) {
                // The scroll is posted so it runs after the list has processed its pending
                // changes.
                recyclerView.post(() -> recyclerView.scrollToPosition(0));
            }
        });

        // 先加搜索栏
        adapter.getData().add(new ItemFollowSearchModel(PageType.TOPIC_LIST));


        // 加载推荐话题列表
        appendTopics(true, getRecommendTopics());

        // This runs after the adapter is filled, so once layout has happened, position 0 holds the
        // search bar view.
        setupSearchBar();

        initSearchViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests focus for the list rather than leaving it on the search field.
        recyclerView.requestFocus();
    }

    private void setupSearchBar() {
        // Posted so the layout manager has laid out the first row before findViewByPosition(0) is
        // called. Before layout that call returns null, which the instanceof check rejects.
        recyclerView.getRecyclerView().post(() -> {
            View view = recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(0);
            // bind the listeners only once per search bar view
            if ((searchItemView == null || searchItemView != view) && view instanceof ItemFollowListSearchView) {
                searchItemView = view;
                DrawableClickEditText editText = (DrawableClickEditText) view.findViewById(R.id.edit_search);
                editText.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
                    @Override
                    public void onDrawableClick() {
                        // Setting empty text fires onTextChanged, which clears keyword and makes
                        // searchTopics return early, so after the reset below only the recommended
                        // list is shown.
                        editText.setText("");
                        appendTopics(true, getRecommendTopics());
                        recyclerView.post(() -> recyclerView.scrollToPosition(0));
                    }
                });
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                        Drawable clearDrawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
                        Drawable searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
                        // The clear icon appears on the right only while there is text. The search
                        // icon always stays on the left.
                        editText.setCompoundDrawables(searchDrawable, null, TextUtils.isEmpty(sequence) ? null : clearDrawable, null);
                        keyword = editText.getText().toString().trim();
                        // Every keystroke starts a new search from page 1 and turns load more back
                        // on, since the observer may have turned it off when an earlier search ran
                        // out of results.
                        page = 1;
                        recyclerView.setCanLoadMore(true);
                        searchTopics();
                    }
                });
                editText.setOnEditorActionListener((textView, actionId, event) -> {
                    // IME_ACTION_UNSPECIFIED also passes, which covers an enter key that reports
                    // no specific action. Any other action is left to default handling.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
                        return false;
                    }
                    searchTopics();
                    KeyboardUtils.hideKeyboard(getActivity(), editText);
                    return true;
                });
            }
        });
    }

    private void initSearchViewModel() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The ViewModel is scoped to the activity, so this instance is shared with other
            // fragments of that activity.
            searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            searchViewModel.getSubjectResult().observe(this, resource -> {
                // Results with status 3, or without data, are ignored.
                if (resource != null && resource.status != 3 && resource.data != null) {
                    recyclerView.refreshData(true);
                    SubjectSearchResponse response = resource.data;
                    if (response.getData() != null && !CollectionUtils.isEmpty(response.getData().getTopicCountInfoList())) {
                        // Page 1 replaces the current topics, and later pages are added after
                        // them. An empty page turns load more off until the next text change.
                        appendTopics(page == 1, convertTopics(response.getData()));
                    } else {
                        recyclerView.setCanLoadMore(false);
                    }
                }
            });
        }
    }

    /**
     * Copies name, icon, count and schema from each search bean into a RecoTopic, so search
     * results and recommendations share one item model. The count goes into feedsCount.
     */
    private List<RecChannelFeedResponse.RecoTopic> convertTopics(SubjectSearchResponse.SubjectSearch subjectSearch) {
        List<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> topicCountInfoListBeen = subjectSearch.getTopicCountInfoList();
        List<RecChannelFeedResponse.RecoTopic> recoTopics = new ArrayList<>();
        for (SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean bean : topicCountInfoListBeen) {
            RecChannelFeedResponse.RecoTopic recoTopic = new RecChannelFeedResponse.RecoTopic();
            recoTopic.setTopicName(bean.getTopicName());
            recoTopic.setIcon(bean.getIcon());
            recoTopic.setFeedsCount(bean.getCount());
            recoTopic.setFlowSchema(bean.getFlowSchema());
            recoTopics.add(recoTopic);
        }
        return recoTopics;
    }

    private void appendTopics(boolean reset, List<RecChannelFeedResponse.RecoTopic> topics) {
        List<ItemSimpleCellBaseModel> data = adapter.getData();
        if (reset) {
            clearNonSearchItems(data);
        }
        // Example: after a reset only the search bar remains, so index is 1. Adding 5 topics gives
        // size 6 and notifies 5 items inserted from position 1. A null list adds nothing and
        // notifies an empty range.
        int index = data.size();

        for (RecChannelFeedResponse.RecoTopic recoUser : CollectionUtils.nullToEmpty(topics)) {
            // Each item carries the current keyword, which is null until the user first types.
            data.add(new MoreTopicListItemModel(keyword, recoUser));
        }
        adapter.notifyItemRangeInserted(index, data.size() - index);
    }

    final List<RecChannelFeedResponse.RecoTopic> getRecommendTopics() {
        // Gson returns null for a missing extra, and appendTopics turns that into an empty list
        // through nullToEmpty. This call needs the fragment to be attached to an activity.
        String topicJson = getActivity().getIntent().getStringExtra("key_recommend_topic_list");
        return JsonUtils.getPlainGson().fromJson(topicJson, new TypeToken<List<RecChannelFeedResponse.RecoTopic>>() {
        }.getType());
    }

    private void clearNonSearchItems(List<ItemSimpleCellBaseModel> data) {
        Iterator<ItemSimpleCellBaseModel> iterator = data.iterator();
        while (iterator.hasNext()) {
            ItemSimpleCellBaseModel next = iterator.next();
            if (next.getItemType() != ItemSimpleCellBaseModel.SimpleItemType.SEARCH_BAR) {
                // Removal goes through the iterator so the list can be changed while it is being
                // walked.
                iterator.remove();
            }
        }
        // Removed rows are reported as one full data change rather than position by position.
        adapter.notifyDataSetChanged();
    }

    final void searchTopics() {
        // No request is made without a keyword, or when no ViewModel was created because the
        // activity was missing or finishing at setup.
        if (TextUtils.isEmpty(keyword) || searchViewModel == null) {
            return;
        }
        searchViewModel.searchSubjects(keyword, page);
    }
}
