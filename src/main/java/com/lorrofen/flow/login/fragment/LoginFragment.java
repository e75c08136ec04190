/*
 * Runs phone-and-password login for this fragment. Each submit first asks the user service whether
 * the number is registered, then either shows a dialog that leads to registration or calls
 * LoginManager to log in. Login success opens the main tab screen and notifies NimHelper; error
 * code 80009 offers a password reset. The countryCode and countryName fields from the parent
 * fragment supply the area code for both requests and for the registration screen.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.PhoneZoneEntity;
import com.lorrofen.flow.data.model.login.response.CheckPhoneNumResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.login.helper.PhoneZoneHelper;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NimHelper;

/**
 * 登录页面
 */
public class LoginFragment extends AbstractLoginRegisterFragment {

    @Override
    protected void submit(String phoneNumber, String password) {
        // The loading indicator stays up until one of the paths dismisses it: the unregistered
        // branch, login success or login error.
        showLoading(ResourceUtils.getString(R.string.text_loading));
        checkPhoneNum2(phoneNumber, password);

    }

    /**
     * 检查手机号码是否已注册
     */
    private void checkPhoneNum2(final String phoneNumber, final String password) {
        // Sends a null countryCode through toStringSafe rather than passing it raw to the request.
        FlowApplication.getHttpManager().getUserService().checkPhoneNum(phoneNumber, ResourceUtils.toStringSafe(countryCode)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object originalResponse) {
                handleCheckResult((CheckPhoneNumResponse) originalResponse);
            }

            public void handleCheckResult(CheckPhoneNumResponse response) {
                boolean phoneNumAvailable = false;
                // The number counts as unregistered only when both response and data are present
                // and isRet() is false; a null response or null data falls through to a normal
                // login attempt.
                if (response != null && response.getData() != null && !response.getData().isRet()) {
                    phoneNumAvailable = true;
                }
                if (!phoneNumAvailable) {
                    loginByPhone(phoneNumber, password);
                } else {
                    dismissLoading();
                    showUnregisteredDialog(phoneNumber);
                }
            }

            @Override
            public void failure(int statusCode) {
                // A failed check does not block the user: the login is still tried and its own
                // error callback handles the outcome.
                loginByPhone(phoneNumber, password);
            }
        });
    }

    /**
     * 提示没有注册对话框
     */
    private void showUnregisteredDialog(final String phoneNumber) {
        // Both dialogs check for a live, non-finishing activity first, because the callback can
        // arrive after the screen has gone.
        if (getActivity() != null && !getActivity().isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(getActivity())
                    .setCancelable2(false)
                    .setMessageRes(R.string.text_phone_num_unRegister_tip)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_goto_register)
                    .setPositiveListener((dialog, action) -> RegisterOrResetPwdActivity.start(getActivity(),
                            RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE, phoneNumber, countryCode, countryName))
                    .build()
                    .show();
        }
    }

    /**
     * 通过手机号码登录
     *
     * @param phoneNumber 手机号码
     * @param password    密码
     */
    private void loginByPhone(String phoneNumber, String password) {
        // The country code is passed as a string, the same way as in the registration check.
        LoginManager.newInstance().login2(phoneNumber, password, ResourceUtils.toStringSafe(countryCode),
                ignored -> {
                    dismissLoading();
                    // Opens the main screen before NimHelper.onUserLogin runs, in the same
                    // callback that cleared the loading state.
                    MainTabActivity.launch(getActivity(), true);
                    NimHelper.onUserLogin();
                },
                errorCode -> {
                    // 80009: 该手机号需要修改密码
                    if (errorCode.intValue() == Integer.parseInt("80009")) {
                        // For any other error code no dialog opens; only the loading indicator is
                        // cleared.
                        showPasswordErrorDialog();
                    }
                    dismissLoading();
                });
        // Runs right after the login request is queued, not in a callback, so the keyboard hides
        // whether or not login later succeeds.
        KeyboardUtils.hideSoftInput(getActivity(), editTextPassword);
    }

    /**
     * 提示修改密码对话框
     */
    final void showPasswordErrorDialog() {
        // Unlike the unregistered dialog, the reset screen opens without the entered phone number
        // or area code.
        if (getActivity() != null && !getActivity().isFinishing()) {
            new FlowAlertDialog.AlertDialogBuilder(getActivity())
                    .setCancelable2(false)
                    .setMessageRes(R.string.text_phone_num_unPassword_tip)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(R.string.text_change_pass)
                    .setPositiveListener((dialog, action) -> RegisterOrResetPwdActivity.start(getActivity(),
                            RegisterOrResetPwdActivity.Type.REST_PASSWORD))
                    .build()
                    .show();
        }
    }

    @Override
    protected void initViews() {
        textMainTitle.setText(R.string.text_account_login);
        editTextPhoneNumber.setHint(R.string.text_input_phone);
        editTextPassword.setHint(R.string.text_input_password);
        // These settings reuse the shared login/register layout: the forgot-password link is shown
        // and the phone-availability label is hidden.
        textForgotPassword.setVisibility(View.VISIBLE);
        textSubmit.setText(R.string.text_login);
        textPhoneNumberCanUse.setVisibility(View.GONE);
        editTextPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Logs the click event only when the field gains focus, not when it loses it.
                FlowUBCLogin.eventLoginClick("number", "login");
            }
        });
        editTextPassword.setOnClickListener(view -> FlowUBCLogin.eventLoginClick("password", "login"));
    }

    @Override
    protected void initListeners() {
        initInputWatchers();
        initCountryCode();
        textForgotPassword.setOnClickListener(view -> {
            FlowUBCLogin.eventLoginClick("forget", "login");
            RegisterOrResetPwdActivity.start(getActivity(), RegisterOrResetPwdActivity.Type.REST_PASSWORD);
        });
    }

    /**
     * 初始化CountryCode
     */
    private void initCountryCode() {
        try {
            // An activity can preselect an area code through the "page_area_code" intent extra; if
            // it is empty, the current code is kept.
            String pageAreaCodeId = getActivity().getIntent().getStringExtra("page_area_code");

            if (ResourceUtils.isNotEmpty(pageAreaCodeId)) {
                PhoneZoneEntity.DataBean.AllBean phoneZone = PhoneZoneHelper.getInstance().findByCountryCode(pageAreaCodeId);
                // Any exception in this lookup, including a missing activity or a failed zone
                // lookup, is caught below, so setAreaCodeAndName is skipped rather than crashing
                // the screen.
                setAreaCodeAndName(phoneZone.getCountryCode(), phoneZone.getCountryName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
