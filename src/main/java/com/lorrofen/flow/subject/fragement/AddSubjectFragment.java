/*
 * Lets the user pick a topic by searching. Typed text is debounced and searched on the io
 * scheduler, then drawn on the main thread. An empty box brings back the initial topic list, a
 * query with no matches shows the typed text as a new topic, and a query with matches fills a list
 * that pages further through load-more. Choosing a listed topic, or tapping the empty layout to
 * use the typed text, records it in the sent-topic history and finishes the host activity with
 * "#topic " as the result. pageIndex is shared between load-more, the keyboard search and the
 * result handler.
 */
package com.lorrofen.flow.subject.fragement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.subject.active.AddSubjectPresenter;
import com.lorrofen.flow.subject.adapter.AddSubjectAdapter;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Function : 添加话题
 */
public class AddSubjectFragment extends BaseFragment {

    @Bind(R.id.subject_edit_search)
    DrawableClickEditText subjectEditSearch;
    @Bind(R.id.subject_text_cancel)
    TextView subjectTextCancel;
    @Bind(R.id.subject_empty_text)
    TextView subjectEmptyText;
    @Bind(R.id.subject_empty_layout)
    LinearLayout subjectEmptyLayout;
    @Bind(R.id.subject_search_recycle_view)
    PullRecyclerView subjectSearchRecycleView;
    @Bind(com.baidu.flow.share.R.id.progress_bar)
    ProgressBar progressBar;

    AddSubjectPresenter subjectPresenter;
    AddSubjectAdapter subjectAdapter;
    /**
     * Used only to add chosen topics to the sent-topic history.
     */
    SharedPreferenceProvider sharedPreferenceProvider;
    /**
     * Starts at 1 and grows only through onLoadMore; a new query from the text box is searched at
     * page 1 and resets it to 1.
     */
    public int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_subject;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Binding must come first, since every later step in this method uses the bound views.
        ButterKnife.bind(this, rootView);
        sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
        subjectPresenter = AddSubjectPresenter.newInstance(getActivity());
        subjectPresenter.bindEditText(subjectEditSearch);
        // This must run before bindSearchInput and initListeners, because both use subjectAdapter,
        // which is created here.
        initRecyclerView();
        // RxBinding's textChanges emits the current, empty text on subscription, so the initial
        // topic list is loaded at once with no typing.
        bindSearchInput();
        initListeners();
        subjectSearchRecycleView.addOnScrollListener(new RecyclerViewUtils.OnScrollHideInputListener());
    }

    /**
     * Static and given the fragment explicitly; cancelling only delegates to finishIfNeeded.
     */
    static void onCancelClick(AddSubjectFragment fragment, View view) {
        fragment.finishIfNeeded();
    }

    /**
     * 初始化界面监听器
     */
    private void initListeners() {
        subjectTextCancel.setOnClickListener(AddSubjectClickListener.create(this));
        subjectEditSearch.setDrawableClickListener(new DrawableClickEditText.DrawableClickAdapter() {
            @Override
            public void onDrawableClick() {
                // Clearing the text also emits a text change, so after the debounce a null result
                // reloads the initial topics on top of this cleared list.
                subjectEditSearch.setText("");
                subjectAdapter.setData(new ArrayList<>());
                subjectEmptyLayout.setVisibility(View.GONE);
            }
        });
        subjectAdapter.setTopicSelectAction(AddSubjectTopicAction.create(this));
        FeedViewUtils.setIntervalClickListener(subjectEmptyLayout, 1000L, AddSubjectVoidAction.create(this));
    }

    /**
     * 记录选中的话题并返回
     */
    static void onTopicSelected(AddSubjectFragment fragment,
            SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topicInfo) {
        // The bean is stored as received, but the returned name is trimmed, so " cat " returns
        // "#cat ".
        fragment.sharedPreferenceProvider.getSearchAboutDataProvider().addItemSendTopicData(topicInfo);
        fragment.returnSubjectValue(topicInfo.getTopicName().trim());
    }

    /**
     * 点击空布局时，以输入内容作为新话题记录并返回
     */
    static void onEmptyLayoutClick(AddSubjectFragment fragment, Void v) {
        // Builds a new bean with count 0 from the lowercased input, so typing "Cat" stores "cat"
        // and returns "#cat ".
        SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean topicInfo = new SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean(0,
                fragment.getSearchText());
        fragment.sharedPreferenceProvider.getSearchAboutDataProvider().addItemSendTopicData(topicInfo);
        fragment.returnSubjectValue(fragment.getSearchText());
    }

    /**
     * 选择话题后，返回话题标题
     */
    public void returnSubjectValue(String topic) {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent();
        // For topic "cat" the extra "subject_value" is "#cat ", with the trailing space kept.
        intent.putExtra("subject_value", "#" + topic + " ");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        subjectAdapter = new AddSubjectAdapter();
        subjectSearchRecycleView.setAdapterAndProperty(subjectAdapter);
        // Pull-to-refresh is off; further pages come only through the load-more listener.
        subjectSearchRecycleView.setCanRefresh(false);
        subjectSearchRecycleView.setLoadMoreListener(AddSubjectRefreshListener.create(this));
    }

    /**
     * 加载下一页搜索结果
     */
    static void onLoadMore(AddSubjectFragment fragment) {
        // The index is raised before the request, so the first load-more after a search asks for
        // page 2. The query is the raw box text, neither trimmed nor lowercased.
        fragment.pageIndex++;
        fragment.subjectPresenter.searchTopics(fragment.subjectSearchRecycleView, fragment.subjectAdapter, fragment.pageIndex,
                fragment.subjectEditSearch.getText().toString());
    }

    private void bindSearchInput() {
        // Only the last text in a 100 ms quiet window passes, so quickly typing "ab" gives one
        // search for "ab". The search function then runs on an io thread, and switchMap keeps only
        // the newest query's result.
        RxTextView.textChanges(subjectEditSearch)
                .debounce(100L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.io())
                .switchMap(AddSubjectSearchFunc.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SubjectSearchResponse.SubjectSearch>() {
                    @Override
                    public void onNext(SubjectSearchResponse.SubjectSearch responseSearch) {
                        handleSearchResult(responseSearch);
                    }

                    private void handleSearchResult(SubjectSearchResponse.SubjectSearch responseSearch) {
                        progressBar.setVisibility(View.GONE);
                        // Every delivered result is a first page, so the index resets before
                        // appendSearchResults receives it.
                        pageIndex = 1;
                        updateClearIcon(responseSearch);

                        int emptyViewVisibility;
                        boolean isLoadMoreRequired = false;

                        // Null comes from empty input. The initial list is loaded, and the
                        // load-more and empty-view states are left as they were.
                        if (responseSearch == null) {
                            subjectPresenter.loadInitialTopics(subjectAdapter, ResourceUtils.getString(R.string.text_nearly_add), AddSubjectModel.From.SEND_TOPIC);
                        } else {
                            boolean hasTopic = ObjectUtils.isNotEmpty(responseSearch.getTopicCountInfoList());
                            if (hasTopic) {
                                // The typed query becomes a count-0 entry and goes first, unless
                                // the list already holds an equal bean by its equals.
                                SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean responseSearchTopicInfo = new SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean(0, responseSearch.getQuery());
                                if (!responseSearch.getTopicCountInfoList().contains(responseSearchTopicInfo)) {
                                    responseSearch.getTopicCountInfoList().add(0, responseSearchTopicInfo);
                                }
                                subjectPresenter.appendSearchResults(subjectAdapter, responseSearch, pageIndex);
                            } else {
                                subjectAdapter.setData(new ArrayList<>());
                                subjectAdapter.notifyDataSetChanged();
                                subjectEmptyText.setText(getSearchText());
                            }
                            // Paging is enabled only when matches came back; otherwise the empty
                            // layout offers the query as a new topic.
                            isLoadMoreRequired = hasTopic;
                            emptyViewVisibility = !hasTopic ? View.VISIBLE : View.GONE;
                            subjectSearchRecycleView.setCanLoadMore(isLoadMoreRequired);
                            subjectEmptyLayout.setVisibility(emptyViewVisibility);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        subjectEditSearch.setOnEditorActionListener(AddSubjectEditorActionListener.create(this));
    }

    /**
     * 输入为空时发出 null，否则显示进度并发出第一页搜索结果
     */
    static Observable createSearchObservable(AddSubjectFragment fragment, CharSequence sequence) {
        Observable observable;
        // Empty input emits null, which the result handler treats as "show initial topics".
        if (TextUtils.isEmpty(sequence.toString())) {
            observable = Observable.just(null);
        } else {
            ThreadUtils2.post(AddSubjectRunnable.create(fragment));
            // Observable.just evaluates its argument at once, so searchSubjects runs synchronously
            // here for page 1, on the io thread that the pipeline switched to.
            observable = Observable.just(fragment.subjectPresenter.searchSubjects(sequence, 1));
        }
        return observable;
    }

    static void showProgress(AddSubjectFragment fragment) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 键盘搜索键：收起键盘并搜索第一页
     */
    static boolean onEditorAction(AddSubjectFragment fragment, TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // IME_NULL covers the Enter key, which sends no search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            String keyword = fragment.subjectEditSearch.getText().toString().trim();
            // Blank input returns false, leaving the key to default handling.
            if (!TextUtils.isEmpty(keyword)) {
                KeyboardUtils.hideSoftInput(fragment.getActivity(), fragment.subjectEditSearch);
                fragment.pageIndex = 1;
                // This search is trimmed and restarts paging at 1, unlike the debounced path,
                // which searches the untrimmed text.
                fragment.subjectPresenter.searchTopics(fragment.subjectSearchRecycleView, fragment.subjectAdapter, 1, keyword);
                handled = true;
            }
        }
        return handled;
    }

    @NonNull
    final String getSearchText() {
        // The lowercased text labels the empty layout and names a new topic.
        return subjectEditSearch.getText().toString().toLowerCase();
    }

    private void updateClearIcon(Object responseSearch) {
        Drawable closeDrawable = ResourceUtils.getDrawable(R.drawable.icon_clear);
        Drawable searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
        // The search icon always stays on the left; the clear icon appears on the right only when
        // there is a non-null result, that is, for non-empty input.
        subjectEditSearch.setCompoundDrawables(searchDrawable, null, responseSearch == null ? null : closeDrawable, null);
    }
}
