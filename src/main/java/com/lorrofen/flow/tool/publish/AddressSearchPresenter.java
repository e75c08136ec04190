/*
 * Runs paged location searches for the current keyword and appends each page's results to the rows
 * of an address-list adapter. searchAddress sends the request. On success the callback learns
 * whether anything was found, then the results are wrapped in ItemAddressDataModel objects and
 * added to the end of the adapter's own list with a range-insert notice. Nothing here clears that
 * list, so the first page of a new search lands after earlier rows unless the caller resets the
 * adapter.
 */
package com.lorrofen.flow.tool.publish;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.search.request.SearchLocationRequest;
import com.lorrofen.flow.data.model.search.response.SearchLocationResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.tool.fragment.AddAddressSearchFragment;
import com.lorrofen.flow.tool.mvp.model.preview.ItemAddressDataModel;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchPresenter {

    private String searchKeyword = "";

    private AddAddressSearchFragment.SearchLocationAdapter adapter;

    public AddressSearchPresenter(AddAddressSearchFragment.SearchLocationAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void searchAddress(final int pageIndex, GeoLocation geoLocation, final Callback2<Boolean> callback) {
        // Without a location, latitude and longitude are both sent as 0.0.
        SearchLocationRequest searchLocationRequest = new SearchLocationRequest(pageIndex, searchKeyword, geoLocation == null ? 0.0 : geoLocation.getLatitude(),
                geoLocation != null ? geoLocation.getLongitude() : 0.0);
        FlowApplication.getHttpManager().getFeedService().startSearchLocationInfo(new CommonPostBody(searchLocationRequest))
                .enqueue(new RepeatLoginResponseListener<SearchLocationResponse>(true, 1000) {
                    @Override
                    public void success(SearchLocationResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(SearchLocationResponse searchLocationResponse) {
                        List<ItemAddressInfoData> addressInfoDatas = searchLocationResponse.getData().getFeedPlaceInfos();
                        // The callback fires before the rows are added and gets true only for a
                        // non-empty list. On failure it gets false and the list is left as it is.
                        callback.call(!CollectionUtils.isEmpty(addressInfoDatas));
                        appendAddresses(addressInfoDatas);
                    }

                    @Override
                    public void failure(int statusCode) {
                        callback.call(false);
                    }
                });
    }

    private void appendAddresses(List<ItemAddressInfoData> addressInfoDatas) {
        if (!CollectionUtils.isEmpty(addressInfoDatas)) {
            List<ItemAddressDataModel> models = new ArrayList<>();
            for (ItemAddressInfoData itemAddressInfoData : addressInfoDatas) {
                models.add(new ItemAddressDataModel(itemAddressInfoData));
            }
            addModels(models);
        }
    }

    private void addModels(List<ItemAddressDataModel> models) {
        List<ItemAddressDataModel> oldList = adapter.getData();
        int oldSize = oldList.size();
        for (ItemAddressDataModel model : models) {
            // The keyword is read when the response arrives, so if setSearchKeyword was called
            // while the request was in flight, these rows carry the newer keyword.
            model.setSearchKeyword(searchKeyword);
            oldList.add(model);
        }
        // For example, 20 old rows and 10 new ones give notifyItemRangeInserted(20, 10).
        adapter.notifyItemRangeInserted(oldSize, oldList.size() - oldSize);
    }

}
