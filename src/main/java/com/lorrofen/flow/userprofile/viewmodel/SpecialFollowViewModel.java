/*
 * Loads a user's special-follow list one page at a time and exposes the results as LiveData.
 * loadSpecialFollows builds a request and hands it to the loader. The loader's overridden
 * loadFromDb posts that request to the follow service and returns a LiveData that receives an
 * ApiResult when the call succeeds. Screens observe getSpecialFollowData, which is the loader's
 * result LiveData, read once when the view model is constructed.
 */
package com.lorrofen.flow.userprofile.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.CommonRequestArgument;
import com.lorrofen.flow.data.model.userprofile.response.SpecialFollowListResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class SpecialFollowViewModel extends ViewModel {

    private NetworkBoundResource<CommonRequestArgument, SpecialFollowListResponse> specialFollowLoader = new ResourceLoader<CommonRequestArgument, SpecialFollowListResponse>() {
        @NonNull
        @Override
        protected LiveData<ApiResult<SpecialFollowListResponse>> loadFromDb(CommonRequestArgument argument) {
            final MutableLiveData<ApiResult<SpecialFollowListResponse>> liveData = new MutableLiveData<>();
            // Only success writes to the returned LiveData. It is local to this call and no
            // failure callback is overridden, so a failed request leaves it unset.
            FlowApplication.getHttpManager().getFollowService().getSpecialFollowList(new CommonPostBody(argument)).enqueue(new RepeatLoginResponseListener<SpecialFollowListResponse>() {
                @Override
                public void success(SpecialFollowListResponse specialFollowListResponse) {
                    liveData.setValue(new ApiResult<>(specialFollowListResponse));
                }
            });
            return liveData;
        }
    };
    /**
     * Must stay declared after specialFollowLoader. Field initializers run in source order, so
     * reading the loader earlier would dereference null.
     */
    private LiveData<Resource<SpecialFollowListResponse>> specialFollowData = specialFollowLoader.getResultLiveData();

    public LiveData<Resource<SpecialFollowListResponse>> getSpecialFollowData() {
        return specialFollowData;
    }

    public void loadSpecialFollows(long userId, int nextPage) {
        // Fixed page size of 20. For example, loadSpecialFollows(8, 2) passes 8, 20 and 2 to
        // CommonRequestArgument in that order.
        CommonRequestArgument argument = new CommonRequestArgument(userId, 20, nextPage);
        this.specialFollowLoader.load(argument);
    }
}
