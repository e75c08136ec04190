/*
 * Runs the phone-number step shared by the register, reset-password, alter-password and bind-phone
 * flows. submit stores the number and password, requests the phone-state permission and then asks
 * the server whether the number is registered. handlePhoneCheckResult chooses by flow type and
 * that answer: request a verify code, open profile completion, or show a toast or dialog. Code
 * requests go through VerifyCodeViewModel, and its LiveData observer opens VerifyCodeCheckActivity
 * with the returned send type. If a countdown for that number is still running, no request is made
 * and the check screen opens at once. phoneNumber, password, remainingSeconds and sendType are
 * fields so these later callbacks can read them.
 */
package com.lorrofen.flow.login.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.http.ServerUrls;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.login.request.VerifyCodeRequest;
import com.lorrofen.flow.data.model.login.response.CheckPhoneNumResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.VerifyCodeType;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.activity.VerifyCodeCheckActivity;
import com.lorrofen.flow.login.helper.VerifyCodeHelper;
import com.lorrofen.flow.login.viewmodel.VerifyCodeViewModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

public class RegisterOrResetPwdFragment extends AbstractLoginRegisterFragment {
    /**
     * Seconds left on an earlier code countdown for this number, passed on to the check screen; 0
     * means a fresh code must be requested.
     */
    private int remainingSeconds;
    private String phoneNumber;
    private String password;
    //获取验证码接口返回的发送方式
    int sendType;
    private VerifyCodeViewModel verifyCodeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls clear on the shared VerifyCodeHelper singleton, whose getRemainingTime is read
        // later in handlePhoneCheckResult.
        VerifyCodeHelper.getInstance().clear();
        initViewModel();
    }

    @Override
    protected void submit(String phoneNumber, String password) {
        // Stored in fields because openVerifyCodeCheck runs later from the LiveData observer or
        // the countdown branch, and it reads these values.
        this.phoneNumber = phoneNumber;
        this.password = password;
        showProgressDialog(ResourceUtils.getString(R.string.text_loading));
        // A repeated tap within the fast-click window stops here, before any permission request or
        // server check.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The flag stays set while the permission prompt is open; both callbacks below clear it.
        setRequestingPermission(true);
        PermissionHelper.requestPhoneState(new PermissionHelper.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                setRequestingPermission(false);
                // The detector's result is ignored; once it reports, the phone check runs either
                // way.
                emulatorDetector.setCallback(result -> {
                    checkPhoneNum3(phoneNumber);
                    KeyboardUtils.hideSoftInput(getActivity(), editTextPassword);
                });
                // check is called only after the callback is set, so the result is never delivered
                // before a listener exists.
                emulatorDetector.check();
            }

            @Override
            public void onRequestPermissionFailure() {
                setRequestingPermission(false);
                // A denied permission still continues the flow, just without the emulator check.
                checkPhoneNum3(phoneNumber);
                KeyboardUtils.hideSoftInput(getActivity(), editTextPassword);
            }
        }, new RxPermissions(getActivity()));
    }

    private void initViewModel() {
        verifyCodeViewModel = ViewModelProviders.of(this)
                .get(VerifyCodeViewModel.class);
        // The observer is tied to this fragment's lifecycle. A null result or missing data is
        // ignored, so no check screen opens. The sendType is stored so a later countdown reopen
        // reuses it.
        verifyCodeViewModel.getRequestVerifyCodeResult().observe(this, result -> {
            if (result != null && result.data != null && result.data.getData() != null) {
                sendType = result.data.getData().getSendType();
                openVerifyCodeCheck(sendType);
            }
        });
    }

    final void openVerifyCodeCheck(int sendType) {
        VerifyCodeCheckActivity.start(getActivity(), phoneNumber, password, countryCode, remainingSeconds, type, sendType);
        //只有修改密码和绑定手机号时关闭当前页面
        if (type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD || type == RegisterOrResetPwdActivity.Type.BIND_PHONE) {
            // Only these two flows close this page; register and reset flows leave it on the back
            // stack under the check screen.
            ActivityLauncher.finishActivity(getActivity());
        }
    }

    private void checkPhoneNum3(final String phoneNumber) {
        // The lookup uses the entered number plus the current country code; the answer comes back
        // on the listener below.
        FlowApplication.getHttpManager().getUserService().checkPhoneNum(phoneNumber, ResourceUtils.toStringSafe(countryCode)).enqueue(new RepeatLoginResponseListener() {
            @Override
            public void success(Object data) {
                checkPhoneNumResult((CheckPhoneNumResponse) data);
            }

            public void checkPhoneNumResult(CheckPhoneNumResponse checkPhoneNumResponse) {
                dismissProgressDialog();
                // ret works as "number already registered": bind and register flows go on only
                // when it is false, and password flows only when it is true.
                handlePhoneCheckResult(checkPhoneNumResponse.getData().isRet(), phoneNumber);
            }

            @Override
            public void failure(int errorCode) {
                // A failed lookup only hides the progress dialog; nothing else happens here.
                dismissProgressDialog();
            }
        });
    }

    private void handlePhoneCheckResult(boolean ret, String phoneNumber) {
        // The password is re-read from the field when the answer arrives, not taken from the value
        // passed to submit.
        String strPassword = editTextPassword.getText().toString().trim();
        if (!ret && type == RegisterOrResetPwdActivity.Type.BIND_PHONE) {
            // The countdown is keyed by countryCode followed by phoneNumber. If it is above 0,
            // requestVerifyCode reopens the check screen instead of sending another code.
            remainingSeconds = VerifyCodeHelper.getInstance().getRemainingTime(countryCode + phoneNumber);
            requestVerifyCode(phoneNumber, countryCode, remainingSeconds);
        } else if (!ret && type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE) { //注册，走手机号+验证码流程
            remainingSeconds = VerifyCodeHelper.getInstance().getRemainingTime(countryCode + phoneNumber);
            requestVerifyCode(phoneNumber, countryCode, remainingSeconds);
        } else if (!ret && type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_NUM) { //注册，走手机号+密码注册流程
            // Password registration skips the code step and goes straight to profile completion
            // with the entered number and password.
            PerfectInfoActivity.launch(getActivity(), phoneNumber, strPassword, countryCode, 1);
        } else if (ret && (type == RegisterOrResetPwdActivity.Type.REST_PASSWORD || type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD)) {
            // Password flows force 0, so they always request a new code whatever countdown is
            // running.
            remainingSeconds = 0;
            requestVerifyCode(phoneNumber, countryCode, remainingSeconds);
        } else {
            // Every other pairing ends here. For example, REST_PASSWORD with ret false shows the
            // unregistered tip, and BIND_PHONE with ret true shows a toast.
            showPhoneNumStatusDialog(type, phoneNumber);
        }
    }

    private void requestVerifyCode(String phoneNumber, String countryCode, int remainingSeconds) {
        // Reopens the check screen with the sendType from the last response this fragment saw, or
        // 0 if none came yet.
        if (remainingSeconds > 0) {
            openVerifyCodeCheck(sendType);
        } else {
            // The result arrives through the observer set up in initViewModel, which then opens
            // the check screen.
            verifyCodeViewModel.requestVerifyCode2(
                    new CommonPostBody(new VerifyCodeRequest(phoneNumber, countryCode, getVerifyCodeType(), null)));
        }
    }

    /**
     * 获取验证码类型
     */
    public int getVerifyCodeType() {
        // Stays 0 for REGISTER_BY_PHONE_NUM, which never requests a code.
        int verifyCodeType = 0;
        if (type == RegisterOrResetPwdActivity.Type.REST_PASSWORD || type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
            verifyCodeType = VerifyCodeType.TYPE_RESET_PASS.getType();
        } else if (type == RegisterOrResetPwdActivity.Type.BIND_PHONE) {
            verifyCodeType = VerifyCodeType.TYPE_BIND_PHONE.getType();
        } else if (type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE) {
            verifyCodeType = VerifyCodeType.TYPE_REGISTER.getType();
        }
        return verifyCodeType;
    }

    private void showPhoneNumStatusDialog(RegisterOrResetPwdActivity.Type type, String phoneNumber) {
        // Register flows get the "already registered" tip with a go-to-login action; the others
        // get the "not registered" tip with a go-to-register action.
        int msgStringId = type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_NUM
                || type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE ?
                R.string.text_phone_num_registered_tip : R.string.text_phone_num_unRegister_tip;
        int actionStringId = type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_NUM
                || type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE ?
                R.string.text_goto_login : R.string.text_goto_register;
        // Guards both the toast and the dialog when the fragment is detached or its activity is
        // closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (type == RegisterOrResetPwdActivity.Type.BIND_PHONE) { //手机号已注册,toast提示，直接返回
            ToastUtils.show(ResourceUtils.getString(R.string.text_phone_has_register));
        } else {
            new FlowAlertDialog.AlertDialogBuilder(getActivity())
                    .setCancelable2(false)
                    .setMessageRes(msgStringId)
                    .setNegativeTextRes(R.string.text_cancel)
                    .setPositiveTextRes(actionStringId)
                    .setPositiveListener((dialog, action) -> {
                        // Non-register flows start the register-by-code flow on top of this page.
                        // Register flows open login with the number filled in and close this page.
                        if (type != RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_NUM
                                && type != RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE) {
                            RegisterOrResetPwdActivity.start(getActivity(), RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE);
                        } else {
                            // source is read again from the current activity's intent when the
                            // button is pressed.
                            LoginActivity.start(getActivity(), phoneNumber, countryCode, getActivity().getIntent().getStringExtra("source"));
                            ActivityLauncher.finishActivity(getActivity());
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    protected void initViews() {
        // Register flows keep this default title, and only the listed types change it.
        int title = R.string.text_your_phone_number;
        switch (type) {
            case BIND_PHONE:
                title = R.string.text_bind_phone;
                break;
            case REST_PASSWORD:
            case ALTER_PASSWORD:
                title = R.string.text_reset_password;
                break;
        }
        // Shown only for ALTER_PASSWORD; its click handler in initListeners opens the change-phone
        // web page.
        textPhoneNumberCanUse.setVisibility(type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD ? View.VISIBLE : View.GONE);

        textMainTitle.setText(title);
        editTextPhoneNumber.setHint(R.string.text_input_phone);
        editTextPassword.setHint(R.string.text_input_password);
        textSubmit.setText(R.string.text_next);
        editTextPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            // The analytics event fires only when getVerifyCodeType yields the register code type,
            // and only when the field gains focus.
            if (hasFocus && VerifyCodeType.TYPE_REGISTER.getType() == getVerifyCodeType()) {
                FlowUBCLogin.eventLoginClick("number", "mobile");
            }
        });
        editTextPassword.setOnClickListener(view -> {
            // This event fires on a click of the password field, not on focus.
            if (VerifyCodeType.TYPE_REGISTER.getType() == getVerifyCodeType()) {
                FlowUBCLogin.eventLoginClick("password", "mobile");
            }
        });
    }

    @Override
    protected void initListeners() {
        initInputWatchers();
        textPhoneNumberCanUse.setOnClickListener(view -> {
            UserInfoDataEntity userInfoData = FlowApplication.getUserInfoDataProvider().getUserInfoData();
            // Builds the change-phone page URL with the user's nick id, or an empty id when no
            // user info is loaded.
            String url = ServerUrls.getWebUrl(true, false) + "/web/change-phone/index.html#/?flowId="
                    + (userInfoData == null ? "" : userInfoData.getNickId());
            SimpleShareWebViewActivity.launch(getActivity(), url);
        });
    }

    @Override
    protected void restoreAreaFromIntent() {
        // Runs the base restore first; the lines below then override the phone field's enabled
        // state.
        super.restoreAreaFromIntent();
        if (type == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_NUM) {
            editTextPhoneNumber.setEnabled(false);
        }
        // In every flow except ALTER_PASSWORD, the phone number stays editable.
        editTextPhoneNumber.setEnabled(type != RegisterOrResetPwdActivity.Type.ALTER_PASSWORD);
        //修改密码时密码输入框获取焦点
        if (type == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
            // When altering a password the number field is disabled, so focus goes straight to the
            // password field.
            editTextPassword.requestFocus();
        }
    }
}
