/*
 * Fetches nearby students and nearby active users for a location, each through its own
 * ResourceLoader whose loadFromDb starts a POST on the home feed service. Screens subscribe with
 * observeNearStudents or observeNearActiveUsers and pass a LifecycleOwner, so delivery follows
 * that owner's lifecycle. They then trigger the work with the matching load method. Both result
 * LiveData objects are captured once in the constructor, so an observer attached before the first
 * load still gets later results. Both pipelines answer a server error code by setting the holder
 * to null.
 */
package com.lorrofen.flow.main.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.NearActiveUsersRequest;
import com.lorrofen.flow.data.model.main.request.NearStudentRequest;
import com.lorrofen.flow.data.model.main.response.NearActiveUsersResponse;
import com.lorrofen.flow.data.model.main.response.NearStudentResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class CityNearViewModel extends ViewModel {

  private NetworkBoundResource<NearStudentRequest, NearStudentResponse> nearStudentFetcher;
  private LiveData<Resource<NearStudentResponse>> nearStudentResult;
  private NetworkBoundResource<NearActiveUsersRequest, NearActiveUsersResponse>
      nearActiveUsersFetcher;
  private LiveData<Resource<NearActiveUsersResponse>> nearActiveUsersResult;

  public CityNearViewModel() {
    nearStudentFetcher =
        new ResourceLoader<NearStudentRequest, NearStudentResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<NearStudentResponse>> loadFromDb(NearStudentRequest model) {
            // A new holder is made for each load; the enqueued callback keeps a reference to it
            // and fills it once the answer arrives.
            MutableLiveData<ApiResult<NearStudentResponse>> data = new MutableLiveData<>();
            requestNearStudents(model, data);
            return data;
          }
        };

    nearStudentResult = nearStudentFetcher.getResultLiveData();
    nearActiveUsersFetcher =
        new ResourceLoader<NearActiveUsersRequest, NearActiveUsersResponse>() {
          @Override
          protected
          @NonNull
          LiveData<ApiResult<NearActiveUsersResponse>> loadFromDb(NearActiveUsersRequest model) {
            MutableLiveData<ApiResult<NearActiveUsersResponse>> data = new MutableLiveData<>();
            requestNearActiveUsers(model, data);
            return data;
          }
        };

    nearActiveUsersResult = nearActiveUsersFetcher.getResultLiveData();
  }

  /**
   * On failure (transport or the server's error answer) the holder receives null, so the result
   * stream reports an error.
   */
  private void requestNearStudents(
      NearStudentRequest req, final MutableLiveData<ApiResult<NearStudentResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .getNearStudents(new CommonPostBody(req))
        .enqueue(
            new RepeatLoginResponseListener<NearStudentResponse>() {
              @Override
              public void success(NearStudentResponse response) {
                deliverNearStudents(response);
              }

              void deliverNearStudents(NearStudentResponse response) {
                // setValue requires the main thread, so the listener's success path must run
                // there.
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void failure(int errorCode) {
                // Only the failure(int) path is overridden here, and the error code is not passed
                // on, so observers just see null.
                super.failure(errorCode);
                data.setValue(null);
              }
            });
  }

  /**
   * Same pattern as the student request: success fills the holder and failure sets null.
   */
  private void requestNearActiveUsers(
      NearActiveUsersRequest req, final MutableLiveData<ApiResult<NearActiveUsersResponse>> data) {
    FlowApplication.getHttpManager()
        .getHomeFeedService()
        .getNearActiveUsers(new CommonPostBody(req))
        .enqueue(
            new RepeatLoginResponseListener<NearActiveUsersResponse>() {
              @Override
              public void success(NearActiveUsersResponse response) {
                deliverNearActiveUsers(response);
              }

              void deliverNearActiveUsers(NearActiveUsersResponse response) {
                data.setValue(new ApiResult<>(response));
              }

              @Override
              public void failure(int errorCode) {
                super.failure(errorCode);
                // As with students, the error code is dropped after the parent's handling and
                // observers receive null.
                data.setValue(null);
              }
            });
  }

  public void observeNearStudents(
      LifecycleOwner owner, Observer<Resource<NearStudentResponse>> observer) {
    // LiveData ties the observer to the owner's lifecycle, so it is removed when the owner is
    // destroyed and needs no manual unregister.
    nearStudentResult.observe(owner, observer);
  }

  public void loadNearStudents(
      int itemAreaId, String adCode, double lng, double lat, int pageNo, String cityCode) {
    // Arguments go into the request constructor in the same order as this method's parameters,
    // with lng before lat.
    nearStudentFetcher.load(
        new NearStudentRequest(itemAreaId, adCode, lng, lat, pageNo, cityCode));
  }

  public void observeNearActiveUsers(
      LifecycleOwner owner, Observer<Resource<NearActiveUsersResponse>> observer) {
    nearActiveUsersResult.observe(owner, observer);
  }

  public void loadNearActiveUsers(int pageNo, double lng, double lat) {
    // Only pageNo and the coordinates vary. The fourth constructor argument is fixed at 20 for
    // every call, and lng is passed before lat as in this method's signature.
    nearActiveUsersFetcher.load(new NearActiveUsersRequest(pageNo, lng, lat, 20));
  }
}
