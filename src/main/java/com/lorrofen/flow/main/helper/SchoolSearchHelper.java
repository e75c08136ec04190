/*
 * Pages through a keyword search of schools and fills an adapter supplied by the caller. search
 * starts over at page 1, and loadNextPage asks for the next page with the same keyword. Both end
 * in loadSchools, whose callback replaces or appends rows depending on the page. The progress bar
 * is optional and used only when set.
 */
package com.lorrofen.flow.main.helper;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.SearchSchoolRequest;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class SchoolSearchHelper {

    private final BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter;

    /**
     * Page of the request in flight or last loaded; the callbacks read it to choose between
     * replacing and appending, and to roll back.
     */
    private int page;
    private String keyword;

    private ProgressBar progressBar;

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    private SchoolSearchHelper(BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public static SchoolSearchHelper create(BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter) {
        return new SchoolSearchHelper(adapter);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        loadSchools(keyword);
    }

    private void loadSchools(String keyword) {
        // the progress bar is only shown for the first page
        if (progressBar != null && page == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        FlowApplication.getHttpManager().getUserService().searchSchool(new CommonPostBody(new SearchSchoolRequest(keyword, page))).enqueue(new RepeatLoginResponseListener<NearbySchoolResponse>(true, 1000) {
            @Override
            public void success(NearbySchoolResponse response) {
                handleResponse(response);
            }

            public void handleResponse(NearbySchoolResponse response) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // A missing or failed response leaves the rows and the page counter unchanged.
                if (response != null && response.isOk() && response.getData() != null) {

                    if (page == 1) {
                        adapter.setNewData(response.getData().getList());
                        // After the first page, load-more is switched off when the rows do not
                        // fill the screen, so a short result list does not trigger a second
                        // request.
                        adapter.disableLoadMoreIfNotFullPage();
                    } else {
                        adapter.addData(response.getData().getList());
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void failure(int responseCode) {
                super.failure(responseCode);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Example: loadNextPage raised the page from 2 to 3 and the request failed, so the
                // page goes back to 2 and the next load-more asks for 3 again. A failed first page
                // has nothing to roll back.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * The page is raised before the request and rolled back on a network failure.
     */
    public void loadNextPage() {
        this.page++;
        loadSchools(keyword);
    }
}
