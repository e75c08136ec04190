/*
 * Holds two verify-code requests: one checks a code against the server, and one asks the server
 * for a code. Each request is a ResourceLoader whose loadFromDb override actually issues an HTTP
 * call through the user service. That call posts a successful response into a fresh LiveData as an
 * ApiResult. The result LiveData of each loader is taken once when the view model is built, so
 * observers can subscribe before any request. checkVerifyCode2 and requestVerifyCode2 pass their
 * body to the matching loader's load.
 */
package com.lorrofen.flow.login.viewmodel;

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
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.main.response.GetVerifyCodeResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class VerifyCodeViewModel extends ViewModel {


    private NetworkBoundResource<CommonPostBody, SimpleBooleanResponse> checkVerifyCodeRequest = new ResourceLoader<CommonPostBody, SimpleBooleanResponse>() {


        @NonNull
        @Override
        protected LiveData<ApiResult<SimpleBooleanResponse>> loadFromDb(CommonPostBody body) {
            // A new LiveData is made on each call, so each request gets its own holder. It stays
            // empty unless success runs.
            final MutableLiveData<ApiResult<SimpleBooleanResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getUserService().checkVerifyCode(body).enqueue(new RepeatLoginResponseListener() {

                @Override
                public void success(Object response) {
                    // Only the success callback sets a value here. The response arrives as Object
                    // and is cast to SimpleBooleanResponse before it is wrapped.
                    deliverResponse(((SimpleBooleanResponse) response));
                }

                public void deliverResponse(SimpleBooleanResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });
            return liveData;
        }
    };

    /**
     * Field initializers run in textual order, so checkVerifyCodeRequest already exists when this
     * line reads its result. Moving this line above that field would cause a NullPointerException.
     */
    private LiveData<Resource<SimpleBooleanResponse>> checkVerifyCodeResult = checkVerifyCodeRequest.getResultLiveData();


    private NetworkBoundResource<CommonPostBody, GetVerifyCodeResponse> requestVerifyCodeRequest = new ResourceLoader<CommonPostBody, GetVerifyCodeResponse>() {


        @NonNull
        @Override
        protected LiveData<ApiResult<GetVerifyCodeResponse>> loadFromDb(CommonPostBody body) {
            final MutableLiveData<ApiResult<GetVerifyCodeResponse>> liveData = new MutableLiveData<>();
            FlowApplication.getHttpManager().getUserService().requestVerifyCode(body).enqueue(new RepeatLoginResponseListener() {

                @Override
                public void success(Object response) {
                    // The response arrives as Object and is cast to GetVerifyCodeResponse before
                    // it is wrapped and posted.
                    deliverResponse(((GetVerifyCodeResponse) response));
                }

                public void deliverResponse(GetVerifyCodeResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }
            });
            return liveData;
        }
    };
    /**
     * This relies on the same ordering: it must stay below requestVerifyCodeRequest.
     */
    private LiveData<Resource<GetVerifyCodeResponse>> requestVerifyCodeResult = requestVerifyCodeRequest.getResultLiveData();


    public LiveData<Resource<SimpleBooleanResponse>> getCheckVerifyCodeResult() {
        return checkVerifyCodeResult;
    }

    public LiveData<Resource<GetVerifyCodeResponse>> getRequestVerifyCodeResult() {
        return requestVerifyCodeResult;
    }


    /**
     * Starts a code check with the given body; its outcome is read from getCheckVerifyCodeResult.
     */
    public void checkVerifyCode2(CommonPostBody commonPostBody) {
        checkVerifyCodeRequest.load(commonPostBody);
    }


    /**
     * Starts a request for a code with the given body; its outcome is read from
     * getRequestVerifyCodeResult.
     */
    public void requestVerifyCode2(CommonPostBody commonPostBody) {
        requestVerifyCodeRequest.load(commonPostBody);
    }

}
