/*
 * Posts a location search request built from a type, a location URL and a longitude/latitude pair.
 * The returned place list goes to a callback. On success the callback runs only when the response
 * and its data are both present. On failure it receives null and a server-down toast is shown. The
 * searcher holds no state, so create simply returns a new instance for each use.
 */
package com.lorrofen.flow.search.presenter;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.search.request.SearchLocationRequest;
import com.lorrofen.flow.data.model.search.response.SearchLocationResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.List;

import rx.functions.Action1;

public class LocationSearcher {
    public static LocationSearcher create() {
        return new LocationSearcher();
    }

    public void searchLocation(final int type, String locationUrl, double lon, double lat, final Action1<List<ItemAddressInfoData>> locationListCallback) {
        // Longitude comes before latitude both in this method's parameters and in the request
        // constructor.
        SearchLocationRequest searchLocationRequest = new SearchLocationRequest(type, locationUrl, lon, lat);
        FlowApplication.getHttpManager().getFeedService()
                .newStartSearchLocationInfo(new CommonPostBody(searchLocationRequest))
                .enqueue(new RepeatLoginResponseListener(true, 1000) {
                    @Override
                    public void success(Object response) {
                        handleResponse((SearchLocationResponse) response);
                    }

                    public void handleResponse(SearchLocationResponse response) {
                        // A null response or null data means the callback is never called, so
                        // callers get neither a list nor null.
                        if (response != null && response.getData() != null) {
                            List<ItemAddressInfoData> data = response.getData().getFeedPlaceInfos();
                            locationListCallback.call(data);
                        }
                    }

                    @Override
                    public void failure(int statusCode) {
                        // null is the failure signal, and callbacks must accept it.
                        locationListCallback.call(null);
                        ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                    }
                });
    }
}
