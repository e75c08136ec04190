package com.lorrofen.flow.main.helper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.SearchSchoolRequest;
import com.lorrofen.flow.data.model.login.response.NearbySchoolResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

/**
 * Pages the schools near the user (/user/school/nearby) into a caller-owned adapter. The request
 * carries only an empty keyword and the page; the server ranks by the user's reported location.
 */
public class NearbySchoolLoader {

    private final BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter;

    private int page;

    private NearbySchoolLoader(BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public static NearbySchoolLoader create(BaseQuickAdapter<NearbySchoolResponse.NearbyEntity, BaseViewHolder> adapter) {
        return new NearbySchoolLoader(adapter);
    }

    public void loadFirstPage(double latitude, double longitude) {
        page = 1;
        loadSchools();
    }

    public void loadMore() {
        page++;
        loadSchools();
    }

    private void loadSchools() {
        FlowApplication.getHttpManager().getUserService().nearbySchool(new CommonPostBody(new SearchSchoolRequest("", page))).enqueue(new RepeatLoginResponseListener<NearbySchoolResponse>() {
            @Override
            public void success(NearbySchoolResponse response) {
                if (response == null || !response.isOk() || response.getData() == null) {
                    if (page > 1) {
                        page--;
                    }
                    adapter.loadMoreFail();
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(response.getData().getList());
                    adapter.disableLoadMoreIfNotFullPage();
                } else if (response.getData().getList() == null || response.getData().getList().isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(response.getData().getList());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void failure(int responseCode) {
                super.failure(responseCode);
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
