/*
 * Runs keyword searches for five result types: subjects, users, music, brands and productions.
 * Each type has a ResourceLoader whose loadFromDb enqueues an HTTP call. On success it wraps the
 * response in an ApiResult on a new MutableLiveData; on failure it shows a toast with the server's
 * message, or a generic server-down string when that message is empty. Users and music are set up
 * in field initializers, and the other three are set up in the constructor. Each search method
 * builds an argument and calls load, and screens observe the matching result LiveData.
 */
package com.lorrofen.flow.search.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.resource.api.ApiResult;
import com.lorrofen.flow.commonui.framework.resource.NetworkBoundResource;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.resource.ResourceLoader;
import com.lorrofen.flow.data.model.search.SearchArgument;
import com.lorrofen.flow.data.model.search.SearchSubjectArgument;
import com.lorrofen.flow.data.model.search.response.SearchBrandResponse;
import com.lorrofen.flow.data.model.search.response.SearchMusicResponse;
import com.lorrofen.flow.data.model.search.response.SearchProductionResponse;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

public class SearchViewModel extends ViewModel {

    /**
     * Assigned by initSubjectSource during construction, before any search method can be called.
     */
    private NetworkBoundResource<SearchSubjectArgument, SubjectSearchResponse> subjectSource;

    private LiveData<Resource<SubjectSearchResponse>> subjectResult;

    /**
     * Stays null until initProductionSource runs as the last step of the constructor.
     */
    private LiveData<Resource<SearchProductionResponse>> productionResult;

    private NetworkBoundResource<SearchArgument, SearchProductionResponse> productionSource;

    /**
     * Field initializers run before the constructor body, so this source and userResult exist
     * before the constructor sets up the other three.
     */
    private NetworkBoundResource<SearchArgument, SearchUserResponse> userSource = new ResourceLoader<SearchArgument, SearchUserResponse>() {
        @Override
        @NonNull
        protected LiveData<ApiResult<SearchUserResponse>> loadFromDb(SearchArgument argument) {
            final MutableLiveData<ApiResult<SearchUserResponse>> liveData = new MutableLiveData<>();
            // Sends the key, page size and page number, in that order, taken straight from the
            // SearchArgument built by searchUsers.
            FlowApplication.getHttpManager().getUserService().searchUsersByKey(argument.getSearchKey(), argument.getPageSize(), argument.getPageNo()).enqueue(new RepeatLoginResponseListener<SearchUserResponse>(true, 1000) {

                @Override
                public void success(SearchUserResponse response) {
                    setResult(response);
                }

                private void setResult(SearchUserResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }

                @Override
                public void failureWithMessageToShow(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                    }
                }
            });

            return liveData;
        }
    };

    /**
     * Must stay below userSource, because initializers run top to bottom and this reads that
     * field.
     */
    private LiveData<Resource<SearchUserResponse>> userResult = userSource.getResultLiveData();

    private NetworkBoundResource<SearchArgument, SearchMusicResponse> musicSource = new ResourceLoader<SearchArgument, SearchMusicResponse>() {
        @Override
        @NonNull
        protected LiveData<ApiResult<SearchMusicResponse>> loadFromDb(SearchArgument argument) {
            final MutableLiveData<ApiResult<SearchMusicResponse>> liveData = new MutableLiveData<>();
            // Same parameter order as the user search: key, page size, page number.
            FlowApplication.getHttpManager().getMusicService().searchMusicByKey(argument.getSearchKey(), argument.getPageSize(), argument.getPageNo()).enqueue(new RepeatLoginResponseListener<SearchMusicResponse>(true, 1000) {

                @Override
                public void success(SearchMusicResponse response) {
                    setResult(response);
                }

                private void setResult(SearchMusicResponse response) {
                    liveData.setValue(new ApiResult<>(response));
                }

                @Override
                public void failureWithMessageToShow(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    } else {
                        ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                    }
                }
            });

            return liveData;
        }
    };

    /**
     * Declared after musicSource for the same initializer-order reason as userResult.
     */
    private LiveData<Resource<SearchMusicResponse>> musicResult = musicSource.getResultLiveData();

    private NetworkBoundResource<SearchArgument, SearchBrandResponse> brandSource;

    private LiveData<Resource<SearchBrandResponse>> brandResult;

    public LiveData<Resource<SearchUserResponse>> getUserResult() {
        return userResult;
    }

    public LiveData<Resource<SearchMusicResponse>> getMusicResult() {
        return musicResult;
    }

    public LiveData<Resource<SubjectSearchResponse>> getSubjectResult() {
        return subjectResult;
    }

    public LiveData<Resource<SearchBrandResponse>> getBrandResult() {
        return brandResult;
    }

    /**
     * Sets up subjects, then brands, then productions. Each result field is read from its source
     * right after the source is created, so all five getters return non-null LiveData once
     * construction finishes.
     */
    public SearchViewModel() {
        initSubjectSource();
        brandSource = new ResourceLoader<SearchArgument, SearchBrandResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResult<SearchBrandResponse>> loadFromDb(SearchArgument argument) {
                final MutableLiveData<ApiResult<SearchBrandResponse>> liveData = new MutableLiveData<>();
                // Only the key and page number reach getSearchBrands; the page size stored by
                // searchBrands is not sent.
                FlowApplication.getHttpManager().getFeedService().getSearchBrands(argument.getSearchKey(), argument.getPageNo()).enqueue(new RepeatLoginResponseListener<SearchBrandResponse>(true, 1000) {
                    @Override
                    public void success(SearchBrandResponse response) {
                        setResult(response);
                    }

                    private void setResult(SearchBrandResponse response) {
                        liveData.setValue(new ApiResult<>(response));
                    }

                    @Override
                    public void failureWithMessageToShow(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                        }
                    }
                });

                return liveData;
            }
        };
        brandResult = brandSource.getResultLiveData();
        initProductionSource();
    }

    private void initSubjectSource() {
        subjectSource = new ResourceLoader<SearchSubjectArgument, SubjectSearchResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResult<SubjectSearchResponse>> loadFromDb(SearchSubjectArgument argument) {
                final MutableLiveData<ApiResult<SubjectSearchResponse>> liveData = new MutableLiveData<>();
                // getSubjects receives the key and the argument's page size but no page number, so
                // every subject search asks for a single batch.
                FlowApplication.getHttpManager().getSubjectService().getSubjects(argument.getSearchKey(), argument.getPageSize()).enqueue(new RepeatLoginResponseListener<SubjectSearchResponse>(true, 1000) {

                    @Override
                    public void success(SubjectSearchResponse response) {
                        setResult(response);
                    }

                    private void setResult(SubjectSearchResponse response) {
                        liveData.setValue(new ApiResult<>(response));
                    }

                    @Override
                    public void failureWithMessageToShow(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                        }
                    }
                });

                return liveData;
            }
        };
        subjectResult = subjectSource.getResultLiveData();
    }

    /**
     * Run last in the constructor; until then productionSource and productionResult are null.
     */
    private void initProductionSource() {
        productionSource = new ResourceLoader<SearchArgument, SearchProductionResponse>() {
            @NonNull
            @Override
            protected LiveData<ApiResult<SearchProductionResponse>> loadFromDb(SearchArgument argument) {
                final MutableLiveData<ApiResult<SearchProductionResponse>> liveData = new MutableLiveData<>();
                // getSearchProductions takes the page number before the page size, the reverse of
                // the user and music calls. Swapping these arguments would silently send the wrong
                // values.
                FlowApplication.getHttpManager().getFeedService().getSearchProductions(argument.getSearchKey(), argument.getPageNo(), argument.getPageSize()).enqueue(new RepeatLoginResponseListener<SearchProductionResponse>(true, 1000) {
                    @Override
                    public void success(SearchProductionResponse response) {
                        setResult(response);
                    }

                    private void setResult(SearchProductionResponse response) {
                        liveData.setValue(new ApiResult<>(response));
                    }

                    @Override
                    public void failureWithMessageToShow(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.http_error_server_down));
                        }
                    }
                });

                return liveData;
            }
        };
        productionResult = productionSource.getResultLiveData();
    }

    /**
     * The count passed in is forwarded as is; no fixed size of 20 is applied to subjects.
     */
    public void searchSubjects(String searchKey, int num) {
        subjectSource.load(new SearchSubjectArgument(searchKey, num));
    }

    public void searchUsers(String searchKey, int pageNo) {
        // Every paged search here fixes the page size at 20. For example, searchUsers("abc", 2)
        // builds SearchArgument("abc", 20, 2), which ends up as searchUsersByKey("abc", 20, 2).
        SearchArgument argument = new SearchArgument(searchKey, 20, pageNo);
        userSource.load(argument);
    }

    public void searchBrands(String searchKey, int pageNo) {
        SearchArgument argument = new SearchArgument(searchKey, 20, pageNo);
        // The 20 is stored in the argument but dropped by the brand call, which sends only the key
        // and pageNo.
        brandSource.load(argument);
    }

    public void searchMusic(String searchKey, int pageNo) {
        SearchArgument argument = new SearchArgument(searchKey, 20, pageNo);
        musicSource.load(argument);
    }

    public void searchProductions(String searchKey, int pageNo) {
        SearchArgument argument = new SearchArgument(searchKey, 20, pageNo);
        // The argument is the same shape as the other searches, but loadFromDb sends pageNo before
        // pageSize.
        productionSource.load(argument);
    }

    /**
     * Returns the LiveData set by initProductionSource, which is the same object for the
     * ViewModel's whole lifetime.
     */
    public LiveData<Resource<SearchProductionResponse>> getProductionResult() {
        return productionResult;
    }
}
