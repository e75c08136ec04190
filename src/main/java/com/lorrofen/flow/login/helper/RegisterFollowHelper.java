/*
 * Finishes a registration flow. It uploads contacts through a FollowFeedViewModel scoped to the
 * fragment, then loads a friend list, then opens the main tab screen plus one recommendation page.
 * Control runs uploadAccreditContacts3, then the contacts observer, then loadFriendUserList, then
 * the friend-list observer, and finally finishRegisterFlow. That last step opens either a contacts
 * page with friends preselected or a schoolmate or talent page. It also requests the app config
 * asynchronously and saves a new-register-user flag.
 */
package com.lorrofen.flow.login.helper;

import android.arch.lifecycle.ViewModelProviders;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.SimpleWithUserIdRequest;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.permission.PermissionConstantData;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.login.activity.RegisterRecommendContactsActivity;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;
import com.lorrofen.flow.utils.SimplePageNavigator;

import java.util.List;

public class RegisterFollowHelper {
    /**
     * Serves as lifecycle owner for the observers, as scope for the ViewModel, and as the source
     * of the activity used for navigation.
     */
    private BaseFragment fragment;

    public RegisterFollowHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Both observers act only on resources past loading; a loading state does nothing here, so the
     * flow finishes from an answered or null result only.
     */
    public void loadFollowFeed(boolean isSchoolmate,String pageType) {
        // Observing with the fragment as owner ties both observers to its lifecycle, so they stop
        // receiving updates once it is destroyed.
        FollowFeedViewModel followFeedViewModel = ViewModelProviders.of(fragment).get(FollowFeedViewModel.class);
        followFeedViewModel.getFriendUserListData().observe(fragment, friendUserListResponseResource -> {
            if (friendUserListResponseResource == null
                    || !friendUserListResponseResource.isLoading()) {
                // A resource with the network's data (isFailed) that carries a friend list is used;
                // every friend is preselected before the contacts page opens.
                if (friendUserListResponseResource != null
                        && friendUserListResponseResource.isFailed()
                        && friendUserListResponseResource.data != null
                        && friendUserListResponseResource.data.getData() != null) {
                    // Only when this check on the friend list passes are entries selected and the
                    // contacts page used; otherwise the flow finishes without a list.
                    if (CollectionUtils.hasNonEmptyFirst(friendUserListResponseResource.data.getData().getFriendUserList())) {
                        for (FriendUserListResponse.FriendUser friendUser : friendUserListResponseResource.data.getData().getFriendUserList()) {
                            friendUser.setSelected(true);
                        }
                        // The same list whose entries were just marked selected is handed on, so
                        // the contacts page receives every friend preselected.
                        finishRegisterFlow(true, isSchoolmate, friendUserListResponseResource.data.getData().getFriendUserList(),pageType);
                    } else {
                        finishRegisterFlow(false, isSchoolmate, null,pageType);
                    }
                } else {
                    finishRegisterFlow(false, isSchoolmate, null, pageType);
                }
            }
        });

        // The contacts upload result chains into the friend list load when isFailed holds (the
        // network's answer); any other answer skips straight to finishing without a list.
        followFeedViewModel.getAccreditContactsData().observe(fragment, accreditContactsResource -> {
            // Unlike the friend-list observer, a null resource here is ignored entirely and does
            // not finish the flow.
            if (accreditContactsResource != null && !accreditContactsResource.isLoading()) {
                if (accreditContactsResource.isFailed()) {
                    followFeedViewModel.loadFriendUserList();
                } else {
                    finishRegisterFlow(false, isSchoolmate, null, pageType);
                }
            }
        });
        // Both observers are attached before the upload starts, so its result and the chained
        // friend-list load are both observed.
        followFeedViewModel.uploadAccreditContacts3();

    }

    /**
     * The main tab screen is started first, so the recommendation or contacts activity started
     * after it lands on top. This method needs the fragment attached so that getActivity is
     * available.
     */
    public void finishRegisterFlow(boolean hasUserList, boolean isSchoolmate, List<FriendUserListResponse.FriendUser> friendUserList,String pageType) {
        fetchAppConfig();
        MainTabActivity.start(fragment.getActivity(), true, true);

            // Without a friend list, the schoolmate flag picks between the schoolmate and talent
            // recommendation pages.
            if (!hasUserList) {
                if (isSchoolmate) {
                    SimplePageNavigator.openRecommendSchoolMateFrom(pageType,"data2");
                } else {
                    SimplePageNavigator.openRecommendTalent(pageType,"data2");
                }
            } else {
                RegisterRecommendContactsActivity.start(fragment.getActivity(),isSchoolmate,friendUserList,pageType);
            }

        // The new-register-user flag is written to the home page provider and saved after
        // navigation has been started.
        HomePageDataProvider homePageDataProvider = FlowApplication.getHomePageDataProvider();
        PermissionConstantData permissionConstantData = new PermissionConstantData();
        permissionConstantData.setNewRegisterUser(true);
        homePageDataProvider.setPermissionConstantData(permissionConstantData);
        homePageDataProvider.saveData();
    }

    /**
     * A fire-and-forget request for the current user's app config. Its result is applied only when
     * a non-null response arrives, and no failure handling is overridden here.
     */
    private void fetchAppConfig() {
        long currentUserId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        SimpleWithUserIdRequest latestMessageRequest = new SimpleWithUserIdRequest(currentUserId);
        CommonPostBody<SimpleWithUserIdRequest> latestMessage = new CommonPostBody<>(latestMessageRequest);
        FlowApplication.getHttpManager().getUserService().getAppConfigData(latestMessage).enqueue(new ResponseCallback<AppConfigResponse>(false) {
            @Override
            public void success(AppConfigResponse appConfigResponse) {
                if (appConfigResponse != null) {
                    FlowApplication.getAppConfigDataProvider().updateConfigData(appConfigResponse.getData());
                }
            }
        });
    }
}
