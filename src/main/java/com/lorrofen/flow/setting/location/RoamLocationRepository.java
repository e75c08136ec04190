/*
 * Sends the user's roaming-location requests to the user service: a paged fetch of saved
 * positions, plus add, remove-one and remove-all calls. Each call is asynchronous; only the fetch
 * reports back, through its callback, while the add and remove calls ignore their responses. The
 * fetch keeps a page counter across calls, so repeated fetches walk forward one page at a time.
 */
package com.lorrofen.flow.setting.location;

import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.http.service.UserService;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPageRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleIdRequest;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.RoamLocationDataResponse;
import com.lorrofen.flow.data.model.tool.SimplePlaceInfoRequest;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.List;

public class RoamLocationRepository {
    /**
     * Next page to request. It starts at 0 and advances only after a response that carries data,
     * so a failed fetch retries the same page.
     */
    private int pageIndex;
    private UserService userService = FlowApplication.getHttpManager().getUserService();

    public void fetchRoamPositions(final Callback2<List<ItemAddressInfoData>> callback) {
        CommonPageRequest commonPageRequest = new CommonPageRequest(pageIndex);
        userService.getUserRoamPositions(new CommonPostBody(commonPageRequest)).enqueue(new RepeatLoginResponseListener<RoamLocationDataResponse>() {
            @Override
            public void failure(int code) {
                // A failed request is reported as null, not as an empty list, so callers must
                // handle null.
                callback.call(null);
            }

            @Override
            public void onResponse(RoamLocationDataResponse response) {
                // A null response or a missing body is also passed on as null, and the page index
                // is left unchanged.
                if (response == null || response.getData() == null) {
                    callback.call(null);
                    return;
                }
                // The index is advanced before the callback runs. For example, if page 0 succeeds,
                // pageIndex becomes 1, and a fetch started from inside the callback requests page
                // 1.
                pageIndex++;
                callback.call(response.getData().getRoamPositionList());
            }
        });
    }

    public void addRoamPosition(ItemAddressInfoData data) {
        // Copies six fields of the entry into the request, so data must be non-null.
        SimplePlaceInfoRequest commonPageRequest = new SimplePlaceInfoRequest(data.getAddress(), data.getCityname(), data.getId(), data.getName(), data.getSdk(), data.getLocation());
        userService.addItemRoamPosition(new CommonPostBody(commonPageRequest)).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
            @Override
            public void onResponse(CommonResponse response) {
            }
        });
    }

    public void removeAllRoamPositions() {
        userService.removeAllRoamPositions(new CommonPostBody(new SimpleRequest())).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
            @Override
            public void onResponse(CommonResponse response) {
            }
        });
    }

    public void removeRoamPosition(String id) {
        // A null or empty id sends no request and returns silently.
        if (!TextUtils.isEmpty(id)) {
            userService.removeItemRoamPosition(new CommonPostBody(new SimpleIdRequest(id))).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
                @Override
                public void onResponse(CommonResponse response) {
                }
            });
        }
    }
}
