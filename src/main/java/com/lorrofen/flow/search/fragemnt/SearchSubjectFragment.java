/*
 * Shows paged topic results for a search keyword and opens a topic when the user picks one. search
 * and loadMore send the keyword and page number to a SearchViewModel taken from the activity, so
 * other fragments in that activity share the same instance. Results arrive through the view
 * model's subject LiveData and reach onSubjectResult, which maps the topic beans to
 * AddSubjectModel items in an Rx chain and passes them to SubjectListAction. The static methods
 * take the fragment as an argument so the small listener and action classes can call back into it.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.EmojiValidator;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.RxUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.frontend.entity.SharePanelData;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.schema.MainPageJumpType;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.search.viewmodel.SearchViewModel;
import com.lorrofen.flow.subject.active.AddSubjectPresenter;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;
import com.lorrofen.flow.subject.adapter.AddSubjectAdapter;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;
import com.lorrofen.flow.utils.FeedStatsHelper;

import java.util.ArrayList;

import rx.Observable;

/**
 * Description :搜索详情页对应的话题structure
 */
public class SearchSubjectFragment extends BaseFragment {

    PullRecyclerView recyclerView;

    ProgressBar progressBar;

    SearchViewModel viewModel;

    AddSubjectAdapter adapter;

    /**
     * Holds the page of the last request, starting at 1. search resets it and loadMore raises it,
     * and onSubjectResult and SubjectListAction read it to decide between replacing and appending
     * the list.
     */
    int page = 1;

    /**
     * Holds the filtered keyword of the current search, which loadMore reuses and the no-result
     * placeholder row shows.
     */
    String keyword;

    private AddSubjectPresenter subjectHelper;
    private FragmentActivity activity;
    private boolean fromMoreTopicList;

    public static SearchSubjectFragment newInstance(boolean fromMoreTopicList){
        SearchSubjectFragment newInstance = new SearchSubjectFragment();
        Bundle args = new Bundle();
        args.putBoolean("key_from_more_topic_list",fromMoreTopicList);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        subjectHelper = AddSubjectPresenter.newInstance(getActivity());
        // Without arguments, as when the fragment is built without newInstance, the flag stays
        // false.
        if(getArguments() != null)
            fromMoreTopicList = getArguments().getBoolean("key_from_more_topic_list");
        initViewModel();
        initRecyclerView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_subject_page;
    }

    /**
     * Clears the list and hides the spinner without sending a request; it does nothing until
     * initViews has created the adapter.
     */
    public void resetSearch(String keyword) {
        if (adapter != null) {
            this.keyword = keyword;
            page = 1;
            CollectionUtils.nullToEmpty(adapter.getData()).clear();
            adapter.notifyDataSetChanged();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void search(String keyword) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The keyword passes through EmojiValidator.filter before it is stored and sent. The page
        // goes back to 1 so the result replaces the current list.
        this.keyword = EmojiValidator.filter(keyword);
        page = 1;
        if (isDetached()) return;
        // initViewModel returns early if the activity was null or finishing, so it is tried again
        // here; the request is skipped if the view model is still missing.
        if (viewModel == null) {
            initViewModel();
        }
        if (viewModel != null) {
            viewModel.searchSubjects(this.keyword, page);
        }
    }


    private void initViewModel() {
        // Needs the activity captured in onAttach. The observer is bound to this fragment's
        // lifecycle.
        if (activity == null || activity.isFinishing()) return;
        viewModel = ViewModelProviders.of(activity).get(SearchViewModel.class);
        viewModel.getSubjectResult().observe(this, SearchSubjectDataObserver.create(this));
    }

    static void onSubjectResult(SearchSubjectFragment fragment, Resource resource) {
        // A result with no data or with status 3 is ignored completely, and the spinner and list
        // stay as they were.
        if (resource != null && resource.status != 3 && resource.data != null) {
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
            // On the first page the old items are cleared at once; later pages call
            // refreshData(true) on the list instead.
            if (fragment.page <= 1) {
                CollectionUtils.nullToEmpty(fragment.adapter.getData()).clear();
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.recyclerView.refreshData(true);
            }
            SubjectSearchResponse response = (SubjectSearchResponse) resource.data;
            if (response.isOk() && response.getData() != null) {
                // A page with no topics turns off further load-more requests.
                fragment.recyclerView.setCanLoadMore(CollectionUtils.isNotEmpty(response.getData().getTopicCountInfoList()));
                // Null beans are filtered out. concatMap keeps the server order while each bean
                // becomes an AddSubjectModel paired with the response's query, and toList emits
                // them as one list for SubjectListAction; errors go to SubjectErrorAction and are
                // dropped.
                Observable.from(response.getData().getTopicCountInfoList())
                        .filter(TopicBeanMapper.getInstance())
                        .concatMap(SubjectResponseMapper.create(response))
                        .toList()
                        .compose(RxUtils.transformer())
                        .subscribe(SubjectListAction.create(fragment), SubjectErrorAction.getInstance());
            }
        }
    }

    private void initRecyclerView(View view) {
        recyclerView = (PullRecyclerView) view.findViewById(R.id.recyclerView);
        // The progress bar id comes from a separate R class, not the app's own R.
        progressBar = (ProgressBar) view.findViewById(com.baidu.flow.share.R.id.progress_bar);
        adapter = new AddSubjectAdapter();
        adapter.setTopicSelectAction(SearchSubjectTopicCallback.create(this));
        recyclerView.setLoadMoreListener(SearchSubjectRefreshListener.create(this));
        recyclerView.setCanLoadMore(true);
        recyclerView.setCanRefresh(false);
        recyclerView.setPaddingTop(8);
        recyclerView.setLayoutManager(new FlowLinearLayoutManager(recyclerView.getContext()));
        adapter.setData(new ArrayList<AddSubjectModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state other than idle, whether a drag or a settling fling, hides the
                // soft keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(getActivity(), recyclerView);
                }
            }
        });
    }

    static void onTopicSelected(SearchSubjectFragment fragment,
            SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean bean) {
        String flowSchema = bean.getFlowSchema();
        // The chosen topic is recorded with the search-about data provider before any navigation.
        FlowApplication.getSearchAboutDataProvider().addItemSearchTopicData(bean);
        // Without a schema, the topic page opens by name; if the name is empty too, nothing
        // happens.
        if (TextUtils.isEmpty(flowSchema)) {
            if (!TextUtils.isEmpty(bean.getTopicName())) {
                SubjectDetailActivity.startPageByName(fragment.getActivity(), bean.getTopicName());
            }
        } else {
            // With a schema, the router handles it using jump type ALWAYS_NOT. A page action is
            // then reported when the schema's query value contains the SCHOOL_VOICE share type
            // value.
            SchemeInfo params = new SchemeInfo.SchemeBuilder(flowSchema).setJumpType(MainPageJumpType.ALWAYS_NOT)
                    .build();
            SchemeRouter.route(ContextHolder.getContext(), params);
            String srcType = BaseSchemaHandler.getQueryValue(Uri.parse(flowSchema), "");
            if (!TextUtils.isEmpty(srcType) && srcType.contains(SharePanelData.ShareSrcType.SCHOOL_VOICE.getTypeValue())) {
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_CUSTOM_TOPIC,
                        PageUserActionStatisticsData.PageType.PAGE_OTHER);
            }
        }
    }

    static void loadMore(SearchSubjectFragment fragment) {
        // The page is raised before the request, so the result is appended instead of replacing
        // the list.
        fragment.page++;
        if (fragment.viewModel != null) {
            fragment.viewModel.searchSubjects(fragment.keyword, fragment.page);
        }
    }
}
