/*
 * Source type 1 of BaseAddSchoolFragment, opened from the find-friend flow: it saves school,
 * visibility range and in-school status through the modify-school service when the title bar's
 * right text is tapped. A successful save updates the user info in both UserProfileCache and
 * shared preferences, may open the schoolmate recommendation page, reports a page action and posts
 * RefreshFindFriendPageEvent before finishing. An intent flag switches the page into a mode that
 * shows the empty tip and sets no save label. Back presses go through exitWithConfirm, so unsaved
 * edits prompt a discard dialog.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.view.View;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.data.event.RefreshFindFriendPageEvent;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.userprofile.request.ModifySchoolRequest;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.SimplePageNavigator;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

public class AddSchoolFromFindFriendFragment extends BaseAddSchoolFragment {

    /**
     * Read from the intent in onIntentRead; when true the title bar gets no save label and the
     * empty tip is shown.
     */
    private boolean deleteSchoolInfo;

    @Override
    protected int getSourceType() {
        return 1;
    }

    @Override
    public void onIntentRead() {
        // The base class calls this from readIntentData after the original values are copied and
        // before initViews runs, so updateViews already sees this flag.
        deleteSchoolInfo = getActivity().getIntent().getBooleanExtra("key_is_delete_school_info", false);
    }

    @Override
    public void updateViews() {
        // Outside delete mode the right title text becomes the save label, which bindEvents wires
        // to saveSchoolInfo.
        if (!deleteSchoolInfo) {
            getTitleBar().getRightText().setText(ResourceUtils.getString(R.string.text_save));
            getTitleBar().getRightText().setTextColor(ResourceUtils.getColor(R.color.mid_blue));
        }

        emptyTip.setVisibility(deleteSchoolInfo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindEvents() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap sends a single request.
        RxView.clicks(getTitleBar().getRightText()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> saveSchoolInfo());
    }

    @Override
    public void onBackPressed() {
        exitWithConfirm();
    }

    final void saveSchoolInfo() {
        // An empty name (never set, or cleared) closes the page without any request; for example,
        // clearing the school and tapping save only finishes the activity.
        if (StringUtils.isEmpty(schoolName)) {
            getActivity().finish();
            return;
        }

        // When no new school was picked, the school info already in the user profile is resent, so
        // changing only the range or status keeps the current school.
        ModifySchoolRequest modifySchoolRequest = ModifySchoolRequest.builder()
                .privacySchool(visibleRangeType)
                .schoolInfo(selectedSchool == null ? FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() : new RegisterSchoolRequest.SchoolInfo(selectedSchool))
                .whetherGraduation(inSchoolStatus)
                .build();

        FlowApplication.getHttpManager().getUserService().modifySchoolInfo(new CommonPostBody(modifySchoolRequest)).enqueue(new RepeatLoginResponseListener<CommonResponse>() {
            @Override
            public void success(CommonResponse commonResponse) {
                onSchoolModified(commonResponse);
            }

            public void onSchoolModified(CommonResponse commonResponse) {
                //更新本地用户信息对象
                UserInfoDataEntity currentUserInfo = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
                currentUserInfo.setPrivacySchool(visibleRangeType);
                // Uses the same fallback as the request, so the local profile matches what was
                // sent.
                currentUserInfo.setSchoolInfo(selectedSchool == null ? FlowApplication.getUserInfoDataProvider().getUserInfoData().getSchoolInfo() : new RegisterSchoolRequest.SchoolInfo(selectedSchool));
                currentUserInfo.setIsInSchool(inSchoolStatus);

                // The entity is written to both stores so that screens reading either one see the
                // new school.
                UserProfileCache.getInstance().saveUserInfo(currentUserInfo);
                FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().updateUserInfoData(currentUserInfo);

                // -1 stands for no status (see the base class field comment); only a user with an
                // in-school or graduated status is sent to the recommendation page.
                if (currentUserInfo.getIsInSchool() != -1) {
                    SimplePageNavigator.openRecommendSchoolMateDefault();
                }

                //添加打点
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.CLICK_SAVE_BUTTON_ON_ADD_SCHOOL, PageUserActionStatisticsData.PageType.PAGE_OTHER);

                // The refresh event is posted before the page finishes, so the find-friend page
                // reloads with the saved school.
                EventBus.getDefault().post(new RefreshFindFriendPageEvent());

                getActivity().finish();
            }
        });
    }
}
