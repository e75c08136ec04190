/*
 * Lets the user choose a school BB identity, either student or anonymous with a random nickname
 * from the server, and hands the choice back to the calling activity. onInitView binds the views,
 * registers with EventBus, reads the role data passed in as JSON under "key_role_data" and draws
 * it. The click handlers change the two check views and roleData together. A UserInfoUpdateEvent
 * that carries a school switches the choice to student. The complete button, added by
 * setupTitleBar, submits the role, writes roleData back as JSON into the result intent and
 * finishes the activity.
 */
package com.lorrofen.flow.bibi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.data.RoleType;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.ImageCheckView;
import com.lorrofen.flow.data.event.UserInfoUpdateEvent;
import com.lorrofen.flow.data.http.service.SchoolBibiService;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.request.BibiRolePostRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleStringDataResponse;
import com.lorrofen.flow.data.model.login.request.RegisterSchoolRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.userprofile.activity.AddSchoolActivity;
import com.lorrofen.flow.userprofile.helper.SchoolInfoHelper;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

/**
 * 学校BB-选择身份
 */

public class SchoolBibiChooseRoleFragment extends BaseFragment {
    @Bind(R.id.text_school_name)
    TextView textSchoolName;
    @Bind(R.id.checkbox_student_role)
    ImageCheckView checkboxStudentRole;
    @Bind(R.id.text_anonymous_name)
    TextView textAnonymousName;
    @Bind(R.id.image_refresh_button)
    ImageView imageRefreshButton;
    @Bind(R.id.checkbox_anonymous_role)
    ImageCheckView checkboxAnonymousRole;
    @Bind(R.id.layout_school_info_role)
    LinearLayout layoutSchoolInfoRole;
    @Bind(R.id.text_none_school_tip)
    TextView textNoneSchoolTip;

    /**
     * Assigned in onInitView, and fetchRandomNickName and submitRole both call through it, so
     * neither may run before onInitView.
     */
    private SchoolBibiService bibiService;
    /**
     * Holds the current choice that updateViews draws, the click handlers change and the complete
     * action serializes.
     */
    SchoolBibiRoleData roleData;


    @Override
    protected int getLayoutResId() {

        return R.layout.fragment_school_bibi_choose_role;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        // Binding comes first because updateViews and the click listeners below read the bound
        // fields.
        ButterKnife.bind(this,rootView);
        // Paired with the unregister in onDestroyView, so UserInfoUpdateEvent is only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
        bibiService = FlowApplication.getHttpManager().getSchoolBibiService();
        // Must come before updateViews, which reads every value it shows from roleData.
        roleData = loadRoleData();
        updateViews();
        // Each listener ignores a click that comes less than 1000 ms after the previous one.
        FeedViewUtils.setIntervalClickListener(checkboxStudentRole,1000L, SchoolChooseRoleStudentAction.create(this));
        FeedViewUtils.setIntervalClickListener(checkboxAnonymousRole,1000L, SchoolChooseRoleAnonymousAction.create(this));
        FeedViewUtils.setIntervalClickListener(textAnonymousName,1000L, SchoolChooseRoleAnonymousNameAction.create(this));
        FeedViewUtils.setIntervalClickListener(imageRefreshButton,1000L,SchoolChooseRoleRefreshAction.create(this));
        FeedViewUtils.setIntervalClickListener(textNoneSchoolTip,1000L, SchoolChooseRoleNoneSchoolTipAction.create(this));
    }

    /**
     * The check views are set explicitly in pairs, so exactly one appears selected, and roleId
     * always matches the one that is checked.
     */
    static void onStudentRoleClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        fragment.checkboxStudentRole.setSelect(true);
        fragment.checkboxAnonymousRole.setSelect(false);
        fragment.roleData.setRoleId(RoleType.STUDENT.getValue());
    }

    static void onAnonymousRoleClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        fragment.checkboxAnonymousRole.setSelect(true);
        fragment.checkboxStudentRole.setSelect(false);
        fragment.roleData.setRoleId(RoleType.ANONYMOUS.getValue());
    }

    /**
     * Tapping the name and tapping the refresh icon both ask the server for a new random nickname.
     */
    static void onAnonymousNameClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        fragment.fetchRandomNickName();
    }

    static void onRefreshClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        fragment.fetchRandomNickName();
    }

    /**
     * Opens AddSchoolActivity with the default enroll and degree info, and does nothing when no
     * user info is stored.
     */
    static void onNoneSchoolTipClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
        if (userInfoData != null) {
            AddSchoolActivity.start(fragment.getActivity(), userInfoData, SchoolInfoHelper.getDefaultEnrollInfo(),
                    SchoolInfoHelper.getDefaultDegreeInfo(), true);
        }
    }

    /**
     * With an empty school name, the tip is shown and the student option is hidden, leaving only
     * anonymous. The selection comes from RoleType.get(roleId): STUDENT's value checks the student
     * box and unchecks the other, and a value that matches neither role leaves both unchecked. An
     * empty role name starts an asynchronous nickname fetch, which fills in the text and roleData
     * later.
     */
    private void updateViews() {

        textNoneSchoolTip.setVisibility(TextUtils.isEmpty(roleData.getSchoolName()) ? View.VISIBLE : View.GONE);
        checkboxStudentRole.setVisibility(TextUtils.isEmpty(roleData.getSchoolName()) ? View.GONE : View.VISIBLE);

        checkboxStudentRole.setSelect(RoleType.get(roleData.getRoleId()) == RoleType.STUDENT);
        checkboxAnonymousRole.setSelect(RoleType.get(roleData.getRoleId()) == RoleType.ANONYMOUS);
        textAnonymousName.setText(roleData.getRoleName());
        textSchoolName.setText(roleData.getSchoolName());
        if(TextUtils.isEmpty(roleData.getRoleName())) {
            fetchRandomNickName();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only when the stored user info now holds a non-empty school name, for example after a
     * school is added. It then forces the student role and redraws, which also shows the student
     * option and hides the tip. An event without a school leaves everything unchanged.
     */
    public void onEventMainThread(UserInfoUpdateEvent event) {
        RegisterSchoolRequest.SchoolInfo schoolInfo =  FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData().getSchoolInfo();
        if(schoolInfo != null && !TextUtils.isEmpty(schoolInfo.getName())) {
            roleData.setRoleId(RoleType.STUDENT.getValue());
            roleData.setSchoolName(schoolInfo.getName());
            updateViews();
        }
    }

    /**
     * A null title bar is ignored. Otherwise the right text becomes the "complete" label and gets
     * the throttled complete action.
     */
    public void setupTitleBar(CustomTitleBarItem itemTitleBarView) {

        if (itemTitleBarView != null) {
            itemTitleBarView.getRightText().setText(R.string.text_complete);
            FeedViewUtils.setIntervalClickListener(itemTitleBarView.getRightText(),1000L,SchoolChooseRoleCompleteAction.create(this));

        }
    }

    /**
     * Does nothing if the activity is gone or finishing. The submit request is only queued, and
     * the result is set and the activity finished straight away, without waiting for the server to
     * reply.
     */
    static void onCompleteClick(SchoolBibiChooseRoleFragment fragment, Void v) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.submitRole(fragment.roleData.getRoleId(), fragment.roleData.getRoleName());
            Intent intent = new Intent();
            // Uses the same "key_role_data" key that loadRoleData reads, so the caller gets the
            // data back in the format it sent.
            intent.putExtra("key_role_data", JsonUtils.getPlainGson().toJson(fragment.roleData));
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }

    /**
     * Falls back to a new, empty SchoolBibiRoleData when there is no live activity. Otherwise it
     * parses the JSON extra supplied by the starting intent.
     */
    private SchoolBibiRoleData loadRoleData() {

        if(getActivity() == null || getActivity().isFinishing()) {
            return new SchoolBibiRoleData();
        }
        else {
            String json =  getActivity().getIntent().getStringExtra("key_role_data");
            return JsonUtils.getPlainGson().fromJson(json,SchoolBibiRoleData.class);
        }
    }

    /**
     * Asynchronous. The reply is applied only if it holds a non-empty string and the activity is
     * still alive. Both the label and roleData's name are set, so the name shown is the name that
     * gets submitted.
     */
    final void fetchRandomNickName(){
        bibiService.getBibiRandomNickName().enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object originResponse) {
                onNickNameLoaded((SimpleStringDataResponse) originResponse);
            }

            public void onNickNameLoaded(SimpleStringDataResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getData())
                        && getActivity() != null && !getActivity().isFinishing()) {
                    textAnonymousName.setText(response.getData());
                    roleData.setRoleName(response.getData());
                }
            }
        });
    }

    /**
     * A nickname is sent only for the anonymous role. A student role posts a null nickname, even
     * if roleData holds a name.
     */
    private void submitRole(int roleId, String nickName) {
        BibiRolePostRequest rolePostRequest = new BibiRolePostRequest(roleId);
        rolePostRequest.setNickName(RoleType.get(roleId) == RoleType.ANONYMOUS ? nickName : null);
        CommonPostBody commonPostBody = new CommonPostBody(rolePostRequest);
        bibiService.submitSchoolBibiRole(commonPostBody).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object originResponse) {
                onSubmitted((CommonResponse) originResponse);
            }

            public void onSubmitted(CommonResponse originResponse) {

            }
        });
    }

}
