/*
 * Searches rich users by keyword and shows the hits in a paged list. bindTextChanges turns typing
 * in the search box into a first-page query, while the load-more listener calls search for later
 * pages. Both paths go through queryRich, a blocking HTTP call. page and query are shared with
 * RichSearchLoadMoreListener, which raises page and repeats the last query. setupSearch must run
 * before bindTextChanges or search, because it stores the edit text and creates the adapter they
 * use.
 */
package com.lorrofen.flow.main.helper;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RichSearchResponse;
import com.lorrofen.flow.main.adapter.RichAdapter;
import com.lorrofen.flow.main.listener.UserInfoListener;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;

public class RichSearchHelper {

    /**
     * Gets initState or refresh as text results arrive, and is also handed to the adapter.
     */
    private UserInfoListener listener;

    private DrawableClickEditText searchEditText;

    /**
     * Page last requested; reset to 1 on each text result and raised by the load-more listener.
     */
    int page = 1;
    /**
     * Keyword reused for further pages, taken from the returned data rather than the typed text;
     * it stays null until a text query returns data.
     */
    String query;
    private RichAdapter adapter;

    public static RichSearchHelper create(UserInfoListener listener) {
        RichSearchHelper ins = new RichSearchHelper();
        ins.listener = listener;
        return ins;
    }

    /**
     * Runs queryRich for the given page on the schedulers from ThreadUtils.composeSchedulers. The
     * hits then replace the list on page 1 or are appended on later pages; a null result changes
     * nothing.
     */
    public void search(String query, int pageNumber) {
        // Stored before the request, so a later load-more counts up from this number.
        this.page = pageNumber;
        
        Observable.just(query).flatMap(RichSearchMapper.create(this, pageNumber))
                .compose(ThreadUtils.composeSchedulers())
                .subscribe(new FlowSubscriber<RichSearchResponse.RichInfoData>() {
                    @Override
                    public void onNext(RichSearchResponse.RichInfoData richInfoData) {
                        handleData(richInfoData);
                    }

                    public void handleData(RichSearchResponse.RichInfoData richInfoData) {
                        if (richInfoData != null) {
                            // Example: the load-more listener moves page from 1 to 2, so this call
                            // appends; a call with page 1 replaces the list.
                            if (pageNumber == 1) {
                                showResults(richInfoData.getData());
                            } else {
                                appendResults(richInfoData.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Stores the edit text used by bindTextChanges and updateClearIcon, and creates the adapter.
     * The adapter gets the outer listener directly, whereas RichListHelper passes itself.
     */
    public void setupSearch(DrawableClickEditText editText, RecyclerView view) {
        searchEditText = editText;

        adapter = new RichAdapter(listener, R.layout.item_rich_history_cell);
        RecyclerViewUtils.setupRecyclerView(view, adapter);

        adapter.setOnLoadMoreListener(RichSearchLoadMoreListener.create(this), view);

        view.setAdapter(adapter);
    }

    /**
     * After a 100 ms pause in typing, RichSearchTextMapper runs a first-page query on the io
     * scheduler. Empty text yields a null result, which clears the list.
     */
    public void bindTextChanges(final ProgressBar progressBar) {
        // debounce typing, query off the main thread, show results on it
        RxTextView.textChanges(searchEditText)
                .debounce(100L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.schedulers.Schedulers.io())
                .switchMap(RichSearchTextMapper.create(this, progressBar))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FlowSubscriber<RichSearchResponse.RichInfoData>() {

                    @Override
                    public void onNext(RichSearchResponse.RichInfoData richInfoData) {

                        handleTextResult(richInfoData);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                    }

                    // Each text result resets paging to page 1 and updates the clear icon. A null
                    // result, from empty text or a failed query, clears the list and tells the
                    // listener to reset. Otherwise the list is replaced and the keyword is passed
                    // to the adapter.
                    public void handleTextResult(RichSearchResponse.RichInfoData richInfoData) {
                        progressBar.setVisibility(View.GONE);
                        page = 1;
                        updateClearIcon(richInfoData);

                        if (richInfoData == null) {
                            listener.initState();
                            clearResults();
                        } else {
                            listener.refresh();
                            query = richInfoData.getQuery();
                            adapter.setKeyword(query);
                            showResults(richInfoData.getData());
                        }
                    }
                });
    }

    /**
     * Blocking Retrofit execute, so it must run off the main thread; the text path runs it on the
     * io scheduler. It returns data only when a body exists and reports OK. An error status, a
     * missing body or any I/O failure gives null.
     */
    RichSearchResponse.RichInfoData queryRich(CharSequence keyword, int pageNumber) {
        RichSearchResponse.RichInfoData data = null;
        try {
            Response<RichSearchResponse> response =
                FlowApplication.getHttpManager().getUserService().searchRich(keyword.toString(), pageNumber).execute();
            data = response.body() != null && response.body().isOk() ? response.body().getData() : null;
        } catch (IOException e) {
            e.printStackTrace();
            // Only connection and timeout failures are shown to the user, as a 1000 ms toast;
            // other I/O errors are only printed.
            if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                ToastUtils.showToastForDuration(ResourceUtils.getString(R.string.http_error_network), 1000);
            }
        }
        return data;
    }

    private void showResults(List<UserInfoDataEntity> results) {
        adapter.setNewData(results);
    }

    /**
     * An empty page, as judged by ObjectUtils.isNotEmpty, ends paging. Otherwise the rows are
     * added and the load-more footer is reset for the next request.
     */
    private void appendResults(List<UserInfoDataEntity> results) {
        if (ObjectUtils.isNotEmpty(results)) {
            adapter.addData(results);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    public void clearResults() {
        showResults(new ArrayList<UserInfoDataEntity>());
    }

    /**
     * The search icon always stays on the left. The clear icon appears on the right only when
     * there is a result, so an empty or failed query shows none.
     */
    private void updateClearIcon(Object richInfoData) {
        Drawable clearIcon = ResourceUtils.getDrawable(R.drawable.icon_clear);
        Drawable searchIcon = ResourceUtils.getDrawable(R.drawable.icon_search);
        searchEditText.setCompoundDrawables(searchIcon, null, richInfoData == null ? null : clearIcon, null);
    }
}
