/*
 * Screen where the user enters a six-digit code sent by SMS or voice, or passes a captcha first,
 * to register, reset or change a password, or bind a phone. initView reads the phone number, area
 * code, password, code mode, page type and remaining countdown from the host activity's intent,
 * then shows either the digit box or the voice-code field. Resend taps and captcha results ask the
 * view model for a new code. A completed or submitted code goes to the view model's check, and a
 * passing result branches by page type into a password reset, a phone bind or profile completion.
 * The countdown's remaining time is saved under area code plus phone number on pause and on the
 * back icon.
 */
package com.lorrofen.flow.login.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.verificationsdk.ui.IActivityCallback;
import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CryptoUtils;
import com.lorrofen.flow.common.HashUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.widget.CountDownTextView;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.VerificationCodeInput;
import com.lorrofen.flow.data.event.BindPhonePasswordSuccessEvent;
import com.lorrofen.flow.data.event.BindPhoneSuccessEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.login.request.BindPhoneRequest;
import com.lorrofen.flow.data.model.login.request.CheckVerifyCodeRequest;
import com.lorrofen.flow.data.model.login.request.ResetPasswordRequest;
import com.lorrofen.flow.data.model.login.request.VerifyCodeRequest;
import com.lorrofen.flow.data.model.login.response.BindAccountResponse;
import com.lorrofen.flow.data.model.login.response.ResetPasswordResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.VerifyCodeType;
import com.lorrofen.flow.data.persistence.provider.UserInfoDataProvider;
import com.lorrofen.flow.filterutils.AppResources;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.login.activity.LoginActivity;
import com.lorrofen.flow.login.activity.PerfectInfoActivity;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;
import com.lorrofen.flow.login.helper.LoginManager;
import com.lorrofen.flow.login.helper.VerifyCodeHelper;
import com.lorrofen.flow.login.viewmodel.VerifyCodeViewModel;
import com.lorrofen.flow.utils.ActivityLauncher;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class VerifyCodeCheckFragment extends AsyncLoadFragment {

    /**
     * The fields are package-private so the ViewBinder can assign them. They stay null until
     * ButterKnife.bind runs at the start of initView.
     */
    @Bind(R.id.text_submit)
    TextView textSubmit;
    @Bind(R.id.image_submit)
    ImageView imageSubmit;
    @Bind(R.id.tv_verify_code_title)
    TextView tvTitle;
    @Bind(R.id.layout_submit)
    LinearLayout layoutSubmit;
    @Bind(R.id.text_verify_code_tip)
    TextView textVerifyCodeTip;
    @Bind(R.id.text_code_timeout_tip)
    CountDownTextView textCodeTimeoutTip;
    @Bind(R.id.layout_verify_code_box)
    LinearLayout layoutVerifyCodeBox;
    @Bind(R.id.verification_code_input)
    VerificationCodeInput verificationCodeInput;
    @Bind(R.id.layout_verify_voice)
    View viewVoiceVerify;
    @Bind(R.id.et_voice_verify)
    EditText etVoiceVerify;
    @Bind(R.id.tv_get_voice_verify)
    TextView tvGetVoiceVerify;

    /**
     * These are copies of the intent extras taken in initView. remainTime only seeds the first
     * countdown; after that, the live value is kept by textCodeTimeoutTip.
     */
    private String areaCode;
    private String phoneNumber;
    private String password;
    private RegisterOrResetPwdActivity.Type pageType;
    private int remainTime;

    /**
     * Modes 2 and -1 select the voice input and any other value selects the digit box. A missing
     * extra defaults to 2.
     */
    int verifyCodeMode;
    /**
     * Assigned in initViewModel. Its two result streams drive handleCheckResult and the reactions
     * to a resend request.
     */
    VerifyCodeViewModel viewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops running once the fragment is destroyed.
        textCodeTimeoutTip.cancelCountDown();
    }

    @Override
    public void onPause() {
        // Records the remaining countdown whenever the screen is left, not only through the back
        // icon.
        saveVerifyCodeState();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_code_check;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Binding comes first because initPageContent touches the views. The extras are read
        // before initPageContent because it uses remainTime, verifyCodeMode and pageType.
        ButterKnife.bind(this, rootView);
        // A missing extra gives 0, which initPageContent passes to startCountDown unchanged.
        remainTime = getActivity().getIntent().getIntExtra("key_remain_time", 0);
        areaCode = getActivity().getIntent().getStringExtra("key_area_code");
        phoneNumber = getActivity().getIntent().getStringExtra("key_phone_number");
        verifyCodeMode = getActivity().getIntent().getIntExtra("key_verify_code", 2);
        pageType = (RegisterOrResetPwdActivity.Type) getActivity().getIntent().getSerializableExtra("page_type");
        password = getActivity().getIntent().getStringExtra("key_password");
        initPageContent(getActivity().getIntent());
        initViewModel();
        bindListeners();
    }

    @Override
    protected void onLazyInit() {
        // The voice-code link starts grey and unclickable. The countdown end listener set in
        // showVoiceVerify turns it blue and clickable again.
        tvGetVoiceVerify.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
        tvGetVoiceVerify.setClickable(false);
    }

    private void initPageContent(final Intent intent) {
        // Submit stays disabled until updateSubmitState sees input.
        layoutSubmit.setEnabled(false);
        final String phoneNum = intent.getStringExtra("key_phone_number");
        // For example, area extra "1" and phone "5550100" produce "+1", and both values are
        // formatted into the tip text.
        final String countryCode = "+" + intent.getStringExtra("key_area_code");
        String verifyCodeTip = ResourceUtils.getFormattedString(R.string.text_verify_code_tip, countryCode, phoneNum);
        textVerifyCodeTip.setText(verifyCodeTip);
        textCodeTimeoutTip.startCountDown(remainTime);
        // The back icon saves the countdown before finishing the activity. The throttled listener
        // keeps fast repeated taps from running this more than once.
        FeedViewUtils.setThrottledClickListener(getTitleBar().getLeftIcon(), aVoid -> {
            saveVerifyCodeState();
            ActivityLauncher.finishActivity(getActivity());
        });
        // modes 2 and -1 use the voice verification layout
        if (verifyCodeMode != 2 && verifyCodeMode != -1) {
            showVerifyCodeBox();
        } else {
            showVoiceVerify();
        }
        // Mode -1 also opens the captcha at once, on top of the voice layout, and a code is
        // requested only after it returns a session id.
        if (verifyCodeMode == -1) {
            startCaptchaVerify();
        }
        // The button label reads "complete" only for ALTER_PASSWORD and "next" for every other
        // page type.
        textSubmit.setText(ResourceUtils
                    .getString(pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD ? R.string.text_complete : R.string.text_next));
    }

    private void showVerifyCodeBox() {
        tvTitle.setText(ResourceUtils.getString(R.string.text_verify_code_check));
        layoutVerifyCodeBox.setVisibility(View.VISIBLE);
        viewVoiceVerify.setVisibility(View.GONE);
    }

    private void showVoiceVerify() {
        tvTitle.setText(ResourceUtils.getString(R.string.text_voice_verify));
        layoutVerifyCodeBox.setVisibility(View.GONE);
        viewVoiceVerify.setVisibility(View.VISIBLE);
        // With a null end string and this listener, a finished countdown re-enables the voice-code
        // link instead of showing a closing label.
        textCodeTimeoutTip.setEndString(null);
        textCodeTimeoutTip.setCountDownEndListener(() -> {
            tvGetVoiceVerify.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
            tvGetVoiceVerify.setClickable(true);
        });
    }

    final void saveVerifyCodeState() {
        VerifyCodeHelper verifyCodeHelper = VerifyCodeHelper.getInstance();
        // The key is the two strings joined, for example "1" + "5550100" gives "15550100". The
        // remaining time is stored under it and written out by save.
        String key = areaCode + phoneNumber;
        int remainTime = textCodeTimeoutTip.getRemainVerifyTime();
        verifyCodeHelper.putVerifyCode(key, remainTime);
        verifyCodeHelper.save();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(VerifyCodeViewModel.class);
        // Both observers are tied to the fragment's lifecycle. They ignore any result whose
        // resource, data or inner payload is null.
        viewModel.getCheckVerifyCodeResult().observe(this, resource -> {
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                handleCheckResult(resource.data);
            }
        });
        viewModel.getRequestVerifyCodeResult().observe(this, resource -> {
            if (resource != null && resource.data != null && resource.data.getData() != null) {
                // Restores submit clicks, which onCodeComplete turns off for the bind and
                // password-change pages.
                layoutSubmit.setClickable(true);
                // send type 2 shows the voice code tip, -1 asks for the captcha first
                if (resource.data.getData().getSendType() == 2) {
                    // The dialog cannot be cancelled by the user. An empty negative text leaves
                    // only the positive button, which just dismisses it.
                    new FlowAlertDialog.AlertDialogBuilder(getActivity()).setCancelable2(false)
                            .setMessage(ResourceUtils.getString(R.string.text_verify_code_voice_tip))
                            .setTitle(ResourceUtils.getString(R.string.text_voice_verify)).setNegativeText("")
                            .setPositiveText(ResourceUtils.getString(R.string.text_understand)).setTypeface(Typeface.DEFAULT_BOLD)
                            .setPositiveListener((dialog, action) -> dialog.dismiss())
                            .build().show();
                } else if (resource.data.getData().getSendType() == -1) {
                    startCaptchaVerify();
                }
            }
        });
        // Reports that the page was entered, once per initView.
        PageUserActionStatisticsData.PageType type = PageUserActionStatisticsData.PageType.NEW_VERIFY_CODE_PAGE;
        FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE, type);
    }

    final void startCaptchaVerify() {
        // Opens the captcha screen. In onResult, a non-empty sessionID triggers a new code request
        // that carries it; a missing or empty id sends nothing.
        VerifyActivity.startSimpleVerifyUI(getActivity(), VerifyType.NOCAPTCHA, "0335", null, new IActivityCallback() {
            @Override
            public void onNotifyBackPressed() {

            }

            @Override
            public void onResult(int i, Map map) {
                String sessionId = (String) map.get("sessionID");
                if (StringUtils.isNotEmpty(sessionId))
                    viewModel.requestVerifyCode2(buildVerifyCodeRequest(phoneNumber, areaCode, sessionId));
            }
        });
    }

    private void handleCheckResult(SimpleBooleanResponse simpleResponse) {
        // A wrong code shows an error and clears both the digit box and the voice field, so the
        // user starts again from an empty input.
        if (!simpleResponse.getData().isRet()) {
            ToastUtils.show(R.string.text_code_error);
            verificationCodeInput.clearAll();
            etVoiceVerify.setText(null);
        } else {
            RegisterOrResetPwdActivity.Type pageType
                = (RegisterOrResetPwdActivity.Type) getActivity().getIntent().getSerializableExtra("page_type");
            if (pageType == RegisterOrResetPwdActivity.Type.REST_PASSWORD || pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
                resetPassword2();
            } else if (pageType == RegisterOrResetPwdActivity.Type.BIND_PHONE) {
                bindPhone();
            } else {
                String phoneNumber = getActivity().getIntent().getStringExtra("key_phone_number");
                String password = getActivity().getIntent().getStringExtra("key_password");
                String areaCode = getActivity().getIntent().getStringExtra("key_area_code");
                // Any page type other than reset, change and bind is treated as registration. The
                // phone number, password and area code go to the profile completion screen.
                PerfectInfoActivity.launch(getActivity(), phoneNumber, password, areaCode, 2);
                PageUserActionStatisticsData.PageType type = PageUserActionStatisticsData.PageType.LEAVE_NEW_VERIFY_CODE_PAGE;
                FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.ENTER_PAGE, type);
            }
        }
    }

    private void bindPhone() {
        // Sends the area code, phone number and encrypted password built by buildBindPhoneRequest.
        // Both success and failure dismiss the progress dialog.
        FlowApplication.getHttpManager().getUserService().requestBindPhone(buildBindPhoneRequest())
                .enqueue(new RepeatLoginResponseListener<BindAccountResponse>() {
            @Override
            public void success(BindAccountResponse response) {
                handleBindResponse(response);
            }

            private void handleBindResponse(BindAccountResponse response) {
                dismissProgressDialog();
                // An empty response only closes the dialog, with no message and the screen left
                // open.
                if (response == null || response.getData() == null) {
                    return;
                }
                // A check result of 0 means success. Any other value shows the "phone already
                // registered" message and keeps the screen open.
                if (response.getData().getCheckResult() == 0) {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_bind_success));
                    if (response.getData().getUserDetail() != null) {
                        LoginManager.newInstance().saveUserInfo(response.getData().getUserDetail());
                        BindPhoneSuccessEvent bindPhoneSuccessEvent = new BindPhoneSuccessEvent();
                        // The event carries the phone and area code returned by the server, not
                        // the values the user typed.
                        bindPhoneSuccessEvent.setPhoneNum(response.getData().getUserDetail().getPhone());
                        bindPhoneSuccessEvent.setAreaCode(response.getData().getUserDetail().getAreaCode());
                        EventBus.getDefault().post(bindPhoneSuccessEvent);
                    }
                    // The response can arrive after the fragment has detached, when getActivity
                    // returns null.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_phone_has_register));
                }
            }

            @Override
            public void failure(int failCode) {
                dismissProgressDialog();
            }
        });
    }

    private void resetPassword2() {
        Intent intent = getActivity().getIntent();
        String phoneNumber = intent.getStringExtra("key_phone_number");
        String password = intent.getStringExtra("key_password");
        String areaCode = intent.getStringExtra("key_area_code");
        // The password is encrypted with the public key before it goes into the request. The
        // plaintext stays in pw for the local hash below.
        String encryptedPassword = CryptoUtils.encryptWithPublicKey(getActivity().getApplicationContext(), password);
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(phoneNumber, encryptedPassword, areaCode);
        String pw = password;
        String phone = phoneNumber;
        String area = areaCode;
        // The response handler reads pageType from the field, while handleCheckResult reads it
        // from the intent. Both come from the same extra.
        FlowApplication.getHttpManager().getUserService().resetPassword(new CommonPostBody(resetPasswordRequest))
                .enqueue(new RepeatLoginResponseListener<ResetPasswordResponse>() {
            @Override
            public void success(ResetPasswordResponse response) {
                handleResetResponse(response);
            }

            private void handleResetResponse(ResetPasswordResponse resetPasswordResponse) {
                if (resetPasswordResponse == null || resetPasswordResponse.getData() == null) {
                    return;
                }
                // A false result only shows a failure message and keeps the user on this screen.
                if (!resetPasswordResponse.getData().isRet()) {
                    ToastUtils.show(R.string.text_reset_password_fail);
                } else if (pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
                    UserInfoDataProvider userInfoDataProvider = FlowApplication.getUserInfoDataProvider();
                    UserInfoDataEntity userInfoDataEntity = userInfoDataProvider.getUserInfoData();
                    // The local profile stores a hash of the new plaintext password, which is
                    // different from the encrypted value sent to the server.
                    userInfoDataEntity.setPassword(HashUtils.hash(pw));
                    userInfoDataProvider.updateUserInfoData(userInfoDataEntity);
                    ActivityLauncher.finishActivity(getActivity());
                    ToastUtils.show(R.string.text_alert_password_success);
                    BindPhonePasswordSuccessEvent successEvent = new BindPhonePasswordSuccessEvent();
                    // Listeners receive modifySuccess set to true when the password change has
                    // succeeded.
                    successEvent.modifySuccess = true;
                    EventBus.getDefault().post(successEvent);
                } else {
                   ToastUtils.show(R.string.text_reset_password_success);
                    // After a reset, the login screen opens pre-filled with the same phone number
                    // and area code.
                    LoginActivity.launchWithFlags(getActivity(), phone, area, true);
                }
            }
        });
    }

    private void bindListeners() {
        etVoiceVerify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the voice field drives submit state here. The digit box uses its own
                // listener below, and whitespace-only input counts as empty.
                boolean empty = TextUtils.isEmpty(etVoiceVerify.getText().toString().trim());
                updateSubmitState(empty);
            }
        });
        layoutSubmit.setOnClickListener(view -> {
            String verifyCodeText;
            if (verifyCodeMode != 2 && verifyCodeMode != -1) {
                verifyCodeText = verificationCodeInput.getVerifyCodeText();
            } else {
                verifyCodeText = etVoiceVerify.getText().toString();
            }
            // Exactly six characters are required. For example, "12345" shows the length error and
            // sends nothing.
            if (!TextUtils.isEmpty(verifyCodeText) && verifyCodeText.length() == 6) {
                checkVerifyCode(verifyCodeText);
            } else {
                ToastUtils.show(R.string.text_verify_code_length_error);
            }
        });
        textCodeTimeoutTip.setOnClickListener(view -> {
            // Resend by the countdown text works only while the view is enabled. It restarts the
            // countdown, then requests a new code with no captcha session id.
            if (textCodeTimeoutTip.isEnabled()) {
                textCodeTimeoutTip.startCountDown(0);
                String phoneNum = getActivity().getIntent().getStringExtra("key_phone_number");
                String area = getActivity().getIntent().getStringExtra("key_area_code");
                viewModel.requestVerifyCode2(buildVerifyCodeRequest(phoneNum, area, null));
            }
        });
        tvGetVoiceVerify.setOnClickListener(view -> {
            // The link is greyed out and made unclickable before the request, so only one voice
            // resend is sent per countdown until the end listener re-enables it.
            if (tvGetVoiceVerify.isClickable()) {
                textCodeTimeoutTip.startCountDown(0);
                tvGetVoiceVerify.setTextColor(ResourceUtils.getColor(R.color.cool_grey));
                tvGetVoiceVerify.setClickable(false);
                String phoneNum = getActivity().getIntent().getStringExtra("key_phone_number");
                String area = getActivity().getIntent().getStringExtra("key_area_code");
                viewModel.requestVerifyCode2(buildVerifyCodeRequest(phoneNum, area, null));
            }
        });
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.OnCodeListener() {
            @Override
            public void onCodeChanged() {
                // Any edit to a filled box disables submit again until the code is complete.
                updateSubmitState(true);
            }

            @Override
            public void onCodeComplete(String code) {
                // A complete code is checked at once, without pressing submit, and only when the
                // network is available. Otherwise just a network error is shown.
                updateSubmitState(false);
                if (NetworkUtils.isNetworkAvailable(ContextHolder.getContext())) {
                    if (pageType == RegisterOrResetPwdActivity.Type.BIND_PHONE
                            || pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
                        // On the bind and password-change pages, submit clicks stay blocked until
                        // a resend result sets them clickable again.
                        layoutSubmit.setClickable(false);
                    }
                    checkVerifyCode(code);
                } else {
                    ToastUtils.show(R.string.text_net_error);
                }
            }
        });
    }

    private void checkVerifyCode(String code) {
        // Does nothing when the fragment is detached. The last argument is 2 for reset and change
        // pages and 1 for all others.
        if (getActivity() != null) {
            String phoneNumber = getActivity().getIntent().getStringExtra("key_phone_number");
            CheckVerifyCodeRequest verifyCodeRequest = new CheckVerifyCodeRequest(code, phoneNumber,
                    pageType == RegisterOrResetPwdActivity.Type.REST_PASSWORD
                            || pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD ? 2 : 1);
            viewModel.checkVerifyCode2(new CommonPostBody(verifyCodeRequest));
        }
    }

    private void updateSubmitState(boolean empty) {
        // Empty input gives grey text, the normal icon and a disabled layout. Otherwise the text
        // turns blue, the icon switches to selected and the layout is enabled.
        textSubmit.setTextColor(ResourceUtils.getColor(empty ? R.color.cool_grey : R.color.mid_blue));
        imageSubmit.setImageResource(empty ? R.drawable.icon_next_normal : R.drawable.icon_next_selected);
        layoutSubmit.setEnabled(!empty);
    }

    final CommonPostBody buildVerifyCodeRequest(String phoneNumber, String areaCode, String sessionId) {
        // sessionId is null for plain resends and carries the captcha session after a captcha. The
        // code type comes from getVerifyCodeType.
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest(phoneNumber, areaCode, getVerifyCodeType(), sessionId);
        return new CommonPostBody(verifyCodeRequest);
    }

    private int getVerifyCodeType() {
        // A page type matching none of the branches, including null, leaves the type at 0.
        int type = 0;
        if (pageType == RegisterOrResetPwdActivity.Type.REST_PASSWORD ||
                pageType == RegisterOrResetPwdActivity.Type.ALTER_PASSWORD) {
            type = VerifyCodeType.TYPE_RESET_PASS.getType();
        } else if (pageType == RegisterOrResetPwdActivity.Type.BIND_PHONE) {
            type = VerifyCodeType.TYPE_BIND_PHONE.getType();
        } else if (pageType == RegisterOrResetPwdActivity.Type.REGISTER_BY_PHONE_CODE) {
            type = VerifyCodeType.TYPE_REGISTER.getType();
        }
        return type;
    }

    private CommonPostBody buildBindPhoneRequest() {
        // Uses the area code, phone number and password fields read from the intent in initView,
        // and encrypts the password with the public key as resetPassword2 does.
        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
        bindPhoneRequest.setPhoneNum(phoneNumber);
        bindPhoneRequest.setAreaCode(areaCode);
        String encrypedPassword = CryptoUtils.encryptWithPublicKey(AppResources.getAppContext(), password);
        bindPhoneRequest.setPassword(encrypedPassword);
        return new CommonPostBody(bindPhoneRequest);
    }

}
