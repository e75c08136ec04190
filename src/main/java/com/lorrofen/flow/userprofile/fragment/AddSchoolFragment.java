/*
 * Writes the school chosen on this screen into the locally held user profile, uploads it through
 * the profile editor service and, on success, persists it, posts a UserInfoUpdateEvent and closes
 * the page. It works as source type 0 of BaseAddSchoolFragment, so leaving by back press hands any
 * changed fields back to the caller as an activity result instead of asking for confirmation. The
 * bindEvents, updateViews and onIntentRead hooks are left empty, so only the base class behaviour
 * applies here.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.data.event.UserInfoUpdateEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.LoginResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.userprofile.request.ProfileEditorRequest;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityLauncher;

import de.greenrobot.event.EventBus;

public class AddSchoolFragment extends BaseAddSchoolFragment {

    @Override
    protected int getSourceType() {
        // Source type 0 makes the base class show the clear icon and red dot, and makes its back
        // icon set the result and finish instead of opening the discard dialog.
        return 0;
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void updateViews() {

    }

    @Override
    public void onBackPressed() {
        // The result holding the changed name, range or status is set before the base class
        // handles the back press, so the caller can read the changes.
        setResultIfChanged();
        super.onBackPressed();
    }

    /**
     * 把选中的学校信息写入个人资料并上传
     */
    public void saveProfile() {
        // The entity is changed in place before the request is sent and is reused by the callback;
        // it is final so the anonymous listener can capture it.
        final UserInfoDataEntity currentUserInfo = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        // With no school picked (never chosen, or cleared), nothing is written or sent, so
        // clearing the school is not uploaded by this method.
        if (selectedSchool != null) {
            currentUserInfo.setIsInSchool(inSchoolStatus);
            currentUserInfo.setSchoolInfo(new RegisterSchoolRequest.SchoolInfo(selectedSchool));

            //构造post请求对象发送请求
            ProfileEditorRequest profileEditorRequest = new ProfileEditorRequest(currentUserInfo);
            // The request body wraps the whole edited user info; the outcome arrives
            // asynchronously in success or failure.
            FlowApplication.getHttpManager().getUserService().profileEditor(new CommonPostBody(profileEditorRequest)).enqueue(new RepeatLoginResponseListener<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse) {
                    onProfileSaved(loginResponse);
                }

                public void onProfileSaved(LoginResponse loginResponse) {
                    ToastUtils.showToast(R.string.text_save_success);   //显示保存成功的提示文字

                    // The change interval is reset to 0 only when both checks hold, that is, for a
                    // user passing isVipUser2 whose school differs from originalSchoolName.
                    if (ProfileHelper.isVipUser2() && ProfileHelper.isSchoolChanged(originalSchoolName)) {
                        currentUserInfo.setLastChangeSchoolInterval(0L);
                    }

                    // Persisting comes before posting the event, so subscribers that reload user
                    // info read the updated entity; the page is finished last.
                    FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().updateUserInfoData(currentUserInfo);
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    ActivityLauncher.finishWithMainAnim(getActivity());
                }

                @Override
                public void failure(int code) {
                    // On failure only a toast is shown and the page stays open, so the user can
                    // try saving again.
                    ToastUtils.showToast(R.string.text_save_fail);  //显示保存失败的提示文字
                }
            });
        }
    }

    @Override
    protected void onIntentRead() {

    }
}
