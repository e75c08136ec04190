/*
 * Looks up goods information from text the user copied, sending it as a POST on the feed service
 * through one ResourceLoader pipeline. loadGoods builds the request and hands it to the fetcher.
 * The loader's loadFromDb override starts the call and returns a holder that the callback fills.
 * Results appear on the LiveData from getGoodsResult, which is fixed in the constructor.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.ItemGoodsInfoRequest;
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class DistinguishGoodsViewModel extends ViewModel {

  private NetworkBoundResource<ItemGoodsInfoRequest, ItemGoodsInfoResponse> goodsFetcher;
  private LiveData<Resource<ItemGoodsInfoResponse>> goodsResult;

  public DistinguishGoodsViewModel() {
    goodsFetcher =
        new ResourceLoader<ItemGoodsInfoRequest, ItemGoodsInfoResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<ItemGoodsInfoResponse>> loadFromDb(ItemGoodsInfoRequest model) {
            MutableLiveData<ApiResult<ItemGoodsInfoResponse>> data = new MutableLiveData<>();
            requestGoods(model, data);
            return data;
          }
        };
    goodsResult = goodsFetcher.getResultLiveData();
  }

  private void requestGoods(
      ItemGoodsInfoRequest req, final MutableLiveData<ApiResult<ItemGoodsInfoResponse>> data) {
    CommonPostBody body = new CommonPostBody(req);
    FlowApplication.getHttpManager()
        .getFeedService()
        .getGoodsDistinguishInfo(body)
        .enqueue(
            new RepeatLoginResponseListener<ItemGoodsInfoResponse>() {
              @Override
              public void success(ItemGoodsInfoResponse response) {
                deliverGoods(response);
              }

              void deliverGoods(ItemGoodsInfoResponse response) {
                // This runs on the listener's success path, and setValue needs the main thread.
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void failure(int errCode) {
                super.failure(errCode);
                // Failure delivers an ApiResult wrapping a null payload, not a null holder value,
                // so observers must check the payload and not just the wrapper; the error code is
                // not passed on.
                data.setValue(new ApiResult<>(null));
              }
            });
  }

  public void loadGoods(String clipBoardContent) {
    ItemGoodsInfoRequest request = new ItemGoodsInfoRequest();
    request.setClipBoard(clipBoardContent);
    // setTestPlat is fixed at 0 for every lookup; only the clipboard text varies between calls.
    request.setTestPlat(0);

    goodsFetcher.load(request);
  }

  public LiveData<Resource<ItemGoodsInfoResponse>> getGoodsResult() {
    return goodsResult;
  }
}
